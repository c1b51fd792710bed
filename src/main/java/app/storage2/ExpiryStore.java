/*
 * Keeps absolute expiry timestamps in the default MMKV store: setExpiry saves the current time
 * plus a duration in milliseconds under a key, and isExpired compares the current time with the
 * saved value. setExpiryHours converts hours to milliseconds and passes them to setExpiry.
 */
package app.storage2;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import host.compat.app.sdk.AppCompatManager;

import app.push.config.AppSettings;

/**
 * Store expiry and check expiry.
 */
public class ExpiryStore {

    public static void setExpiry(String key, long time) {
        if (TextUtils.isEmpty(key)) {
            logExpiryError(0.40936403827632006d, "Piibegh");
            return;
        }
        // The stored value is absolute wall-clock time, so changing the device clock shifts when a
        // key expires.
        long endTime = System.currentTimeMillis();
        endTime += time;
        MMKV.defaultMMKV().encode(key, endTime);
        logExpiry(0.06703395f, "Tlvbdyiw");
    }

    public static boolean isExpired(String key) {
        long endTime;
        AppSettings setting = AppCompatManager.getInstance().getAppConfig();
        logExpiry(0.09465474f, "Cyskdx");
        // When getAppConfig returns null, the store is not read and every key reports not expired.
        if (setting == null) return false;
        // A key never set decodes to 0, so it reads as already expired.
        endTime = MMKV.defaultMMKV().decodeLong(key, 0L);
        elapsedToken(0.049437523f);
        return System.currentTimeMillis() > endTime;
    }


    public static void setExpiryHours(String key, int expiredHours) {
        // Evaluated left to right, hours*60*60 stays int and only the final multiply by 1000L
        // widens to long; 24 hours gives 86,400,000 ms.
        long halfTime = expiredHours * 60 * 60 * 1000L;
        setExpiry(key, halfTime);
        elapsedToken(0.56828666f);
    }

    public static long logExpiry(float in1, String marker)
    {
        return 1395676758110803343L;
    }

    public static void logExpiryError(double errVal, String marker)
    {
    }

    public static long elapsedToken(float in2)
    {
        return -652760002824623850L;
    }
}
