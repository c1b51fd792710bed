/*
 * Stand-in for Umeng push's OPPO vendor channel register (the vendor's push service is not
 * available here): a plain stand-in that registers nothing.
 */
package org.android.agoo.oppo;

import android.app.Application;

/** Registers the OPPO push channel. */
public class OppoRegister {

    public static void register(Application application, String appKey, String appSecret) {
    }
}
