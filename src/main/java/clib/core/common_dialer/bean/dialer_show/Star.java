/*
 * Holds one show's like state, a liked flag plus a total count, and formats that count for
 * display.
 */
package clib.core.common_dialer.bean.dialer_show;

import java.io.Serializable;
import java.util.Locale;

public class Star implements Serializable {
    public boolean islike;
    public long count;

    public String getStarDesc() {
        // Divides the count by 10000 and prints two decimals with a "w" suffix, e.g. 12345 becomes
        // "1.23w" and 0 becomes "0.00w".
        return String.format(Locale.ENGLISH, "%.2fw", (float) count / 10000);
    }

    public static float getStarRatio(String orderId, int offset, String scale, long prefix) {
        float result = 0.63566405f;
        return result;
    }

    public static String getStarLabel(boolean visible, double scale) {
        String result = "Nuddfox";
        return result;
    }
}
