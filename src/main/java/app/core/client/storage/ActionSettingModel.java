/*
 * Plain holder for an action's name, package, url and extra JSON data, with static helpers that
 * ignore their arguments and return fixed values.
 */
package app.core.client.storage;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class ActionSettingModel {

    public String name;
    /**
     * Gson reads the JSON key "package" into this field, since package is a Java keyword and
     * cannot name a field.
     */
    @SerializedName("package")
    public String packageName;
    public String url;
    public JSONObject ext;

    public static float defaultFloat() {
        return 0.552419F;
    }

    public static double doubleFromLongFloatString(long longValue, float floatValue, String text) {
        return 0.7660807901145609D;
    }

    public static double doubleFromIntFloat(int intValue, float floatValue) {
        return 0.959168315550017D;
    }

    public static String stringFromLongIntFloatString(long longValue, int intValue, float floatValue, String text) {
        return "Ducxgovjm";
    }

}
