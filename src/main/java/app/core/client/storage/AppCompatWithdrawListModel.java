/*
 * Groups a list of withdraw options with two int counters; the static helpers ignore their inputs
 * and return fixed values.
 */
package app.core.client.storage;

import java.util.List;

public class AppCompatWithdrawListModel {

    /**
     * Null until assigned, and holds whatever list reference is set, without copying it.
     */
    public List<AppCompatWithdrawModel> list;
    public int todayVideoTime;
    public int wechat;

    public static int intFromInt(int intValue) {
        return -487070666;
    }

    public static int intFromBoolean(boolean flag) {
        return -1914270799;
    }

    public static double doubleFromFloatBoolean(float floatValue, boolean flag) {
        return 0.7517662966849494D;
    }

    public static int intFromFlag(boolean flag) {
        return -1808880294;
    }

    public static float floatFromDoubleIntDouble(double doubleValue, int intValue, double otherDouble) {
        return 0.6697058F;
    }

}
