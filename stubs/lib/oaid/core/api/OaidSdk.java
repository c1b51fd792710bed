/*
 * Stand-in for the device-id (OAID) SDK behind lib.oaid.core.api, which can't be had here. It
 * reports OAID as supported and answers each lookup with an error: this device has no OAID.
 */
package lib.oaid.core.api;

import android.content.Context;

/**
 * Looks up the device's OAID; the answer comes through the callback.
 */
public class OaidSdk {

    public static boolean isSupported(Context context) {
        return context != null;
    }

    public static void getOaid(Context context, OaidCallback callback) {
        callback.onOAIDGetError(new IllegalStateException("no OAID on this device"));
    }
}
