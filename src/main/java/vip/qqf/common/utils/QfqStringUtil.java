/*
 * Wraps one shared Gson instance for JSON conversion and adds small string helpers. Parse and
 * serialize errors are swallowed and reported as null, so callers see null both for bad input and
 * for absent data.
 */
package vip.qqf.common.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Locale;

public class QfqStringUtil {
    private static final Gson gson = new GsonBuilder().create();

    @Nullable
    public static <T> T convertTo(Object object, Class<T> classOfT) {
        if (object == null || classOfT == null) {
            return null;
        }
        String string = toJson(object);
        return fromJson(string, classOfT);
    }

    public static String format(String src, Object... args) {
        // Locale.ENGLISH keeps digits and decimal points fixed regardless of the device locale;
        // for example, "%.1f" of 1.5 gives "1.5".
        return String.format(Locale.ENGLISH, src, args);
    }

    @Nullable
    public static <T> T fromJson(String json, Class<T> classOfT) {
        if (TextUtils.isEmpty(json) || classOfT == null) {
            return null;
        }
        T obj = null;
        try {
            obj = gson.fromJson(json, classOfT);
        } catch (Exception e) {

        }
        return obj;
    }

    public static boolean isStringEmpty(String string) {
        // Whitespace-only strings count as empty; for example, "  " returns true.
        return string == null || string.trim().length() == 0;
    }

    public static String prettyFormatJson(Object object) {
        if (object == null) {
            return null;
        }
        // A pretty-printing copy of the shared Gson is built on each call. Unlike toJson,
        // exceptions here are not caught.
        return gson.newBuilder().setPrettyPrinting().create().toJson(object);
    }

    @Nullable
    public static String toJson(Object src) {
        if (src == null) {
            return null;
        }
        String result = null;
        try {
            result = gson.toJson(src);
        } catch (Exception e) {

        }
        return result;
    }

    @Nullable
    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json) || type == null) {
            return null;
        }
        T result = null;
        try {
            result = gson.fromJson(json, type);
        } catch (Exception e) {
        }
        return result;
    }
}
