/*
 * Stand-in for Umeng push's vivo vendor channel register (the vendor's push service is not
 * available here): a plain stand-in that registers nothing.
 */
package org.android.agoo.vivo;

import android.app.Application;

/** Registers the vivo push channel. */
public class VivoRegister {

    public static void register(Application application) {
    }
}
