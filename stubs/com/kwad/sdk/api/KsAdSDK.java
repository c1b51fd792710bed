// Stand-in for the Kuaishou ad SDK's KsAdSDK (com.kwad, not served): init without a server.
package com.kwad.sdk.api;

import android.content.Context;

/** SDK entry point. The load manager exists once init has run, as callers check. */
public final class KsAdSDK {
    private static KsLoadManager loadManager;

    private KsAdSDK() {
    }

    public static void init(Context context, SdkConfig config) {
        if (loadManager == null) {
            loadManager = new KsLoadManager();
        }
    }

    /** Null until init has run. */
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
