/*
 * One tab entry: id, texts, icon, an int action code and a nested action setting. matchFloatFloat
 * always returns true, and the other helpers ignore their inputs.
 */
package app.core.client.storage;

public class TabItemModel {

    public int id;
    public String subtitle;
    public String title;
    public String desc;
    public String icon;
    public int action;
    /**
     * Stays null when not set, so readers must check it before use.
     */
    public ActionSettingModel actionSetting;

    public static boolean matchFloatFloat(float floatValue, float otherFloat) {
        return true;
    }

    public static double doubleFromBooleanStringStringBoolean(boolean flag, String text, String otherText, boolean otherFlag) {
        return 0.39316564931979026D;
    }

    public static double doubleFromLongLong(long longValue, long otherLong) {
        return 0.9861709167260505D;
    }

    public static void acceptIntDouble(int intValue, double doubleValue) {

    }

}
