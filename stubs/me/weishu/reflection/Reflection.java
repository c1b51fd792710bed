/*
 * Stand-in for FreeReflection's Reflection (a native hack that lifts Android's hidden-API limits,
 * not served): nothing here calls hidden APIs, so unseal does nothing.
 */
package me.weishu.reflection;

import android.content.Context;

/** Lifts the hidden-API limits for the app. */
public class Reflection {

    public static void unseal(Context context) {
    }
}
