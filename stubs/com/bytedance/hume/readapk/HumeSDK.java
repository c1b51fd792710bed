/*
 * Stand-in for ByteDance's HumeSDK (not served): reads the channel written into the APK. No
 * channel is written into this build's APK, so there is none.
 */
package com.bytedance.hume.readapk;

import android.content.Context;

/** The distribution channel of the installed APK. */
public class HumeSDK {

    /** Returns the empty string: this build's APK carries no channel. */
    public static String getChannel(Context context) {
        return "";
    }
}
