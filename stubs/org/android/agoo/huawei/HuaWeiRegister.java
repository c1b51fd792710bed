/*
 * Stand-in for Umeng push's Huawei vendor channel register (the vendor's push service is not
 * available here): a plain stand-in that registers nothing.
 */
package org.android.agoo.huawei;

import android.app.Application;

/** Registers the Huawei push channel. */
public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
