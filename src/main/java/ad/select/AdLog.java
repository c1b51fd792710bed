/*
 * Gates logging on a debug flag: only error writes to the Android log, and only when debug is true
 * and the message is non-empty; the other helpers check the same condition and return without
 * output.
 */
package ad.select;

import android.text.TextUtils;
import android.util.Log;

public class AdLog {
    /**
     * A null or empty message gives false whatever debug is.
     */
    public static boolean isLoggable(boolean debug, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return false;
        }
        return debug;
    }

    public static void error(boolean debug, String tag, String msg) {
        if (isLoggable(debug, msg)) {
            Log.e(tag, msg);
        }
    }

    @SuppressWarnings("unused")
    public static void debug(String tag, String msg) {
        verbose(false, tag, msg);
    }

    @SuppressWarnings("unused")
    public static void verbose(boolean debug, String tag, String msg) {
        isLoggable(debug, msg);
    }

    @SuppressWarnings("unused")
    public static void info(boolean debug, String tag, String msg) {
        isLoggable(debug, msg);
    }

    @SuppressWarnings("unused")
    public static void warn(String tag, String msg) {
        info(false, tag, msg);
    }
}
