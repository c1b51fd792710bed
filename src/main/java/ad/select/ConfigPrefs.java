/*
 * Reads and writes ints and strings in the private "qfq_config" SharedPreferences file. Every
 * method opens that file from whichever context it is given on the first call, keeps it in a
 * static field, and reuses it on every later call.
 */
package ad.select;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigPrefs {
    public static SharedPreferences prefs;

    public static void saveInt(Context context, String key, int value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        // commit writes synchronously and its success result is not returned.
        prefs.edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        // Missing keys yield the caller's default.
        return prefs.getInt(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        return prefs.getString(key, defaultValue);
    }

    public static void saveString(Context context, String key, String value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        prefs.edit().putString(key, value).commit();
    }
}
