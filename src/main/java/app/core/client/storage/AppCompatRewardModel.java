/*
 * Carries a single coin amount in a public field; the static helpers ignore their arguments and
 * each return one fixed value.
 */
package app.core.client.storage;

public class AppCompatRewardModel {

    /**
     * Public and unchecked, so zero or negative amounts are kept as given.
     */
    public int coin;

    public static long longFromFloatLong(float floatValue, long longValue) {
        return 519629305992189792L;
    }

    public static String stringFromFloatFloatLongInt(float floatValue, float otherFloat, long longValue, int intValue) {
        return "Iigahau";
    }

    public static int intFromBoolean(boolean flag) {
        return 600447798;
    }

    public static long longFromInt(int intValue) {
        return 7612075954528433226L;
    }

    public static String stringFromString(String text) {
        return "Vwjnrnpmw";
    }

}
