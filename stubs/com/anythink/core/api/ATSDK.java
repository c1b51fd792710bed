// Stand-in for the TopOn ad SDK's ATSDK (com.anythink, not served): init without a server.
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

/** SDK entry point. None of these calls has a callback, and the stand-in's ads need no setup. */
public final class ATSDK {

    private ATSDK() {
    }

    public static void init(Context context, String appId, String appKey) {
    }

    /** Segment values for the server's targeting; the stand-in has no server. */
    public static void initCustomMap(Map<String, String> customMap) {
    }

    /** Logs the integration state in the real SDK; the stand-in has nothing to check. */
    public static void integrationChecking(Context context) {
    }
}
