/*
 * Stand-in for AntiFake's EmulatorDetectUtil (a native check, not served): tells an emulator from
 * a device by the build properties that Android's emulators report.
 */
package com.snail.antifake.jni;

import android.content.Context;
import android.os.Build;

/** Emulator detection. */
public class EmulatorDetectUtil {

    /** True when the build properties are those of an emulator image. */
    public static boolean isEmulator(Context context) {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || "goldfish".equals(Build.HARDWARE)
                || "ranchu".equals(Build.HARDWARE)
                || Build.PRODUCT.contains("sdk");
    }
}
