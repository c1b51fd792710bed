/*
 * Stand-in for the Umeng common SDK's UMConfigure (an analytics service that reports to Umeng's
 * hosts): a plain stand-in that accepts the set-up calls and sends nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

/** Umeng SDK set-up: key, channel and logging. */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
