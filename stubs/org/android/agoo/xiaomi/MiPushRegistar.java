/*
 * Stand-in for Umeng push's Xiaomi vendor channel register (the vendor's push service is not
 * available here): a plain stand-in that registers nothing.
 */
package org.android.agoo.xiaomi;

import android.app.Application;

/** Registers the Xiaomi push channel. */
public class MiPushRegistar {

    public static void register(Application application, String appId, String appKey) {
    }
}
