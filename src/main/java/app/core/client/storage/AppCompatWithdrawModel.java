/*
 * One withdraw option with a status code, message, coin amount and view-count flag as public
 * fields. The static helpers ignore their arguments: the void ones do nothing and the others
 * return constants.
 */
package app.core.client.storage;

public class AppCompatWithdrawModel {
    public int status;
    public String message;
    public int coin;
    public boolean isMeetViewCount;

    public static void acceptLongLongFloat(long longValue, long otherLong, float floatValue) {

    }

    public static String defaultString() {
        return "Xipeom";
    }

    public static void acceptInt(int intValue) {

    }

    public static String stringFromIntFloatLongBoolean(int intValue, float floatValue, long longValue, boolean flag) {
        return "Knlpbfnxv";
    }

    public static double doubleFromLongFloatBooleanFloat(long longValue, float floatValue, boolean flag, float otherFloat) {
        return 0.8974393423026812D;
    }

}
