// Stand-in for the GDT ad SDK's GDTAdSdk (com.qq.e, not served): init without a server.
package com.qq.e.comm.managers;

import android.content.Context;

/** SDK entry point. */
public final class GDTAdSdk {

    private GDTAdSdk() {
    }

    /** Nothing to set up: the stand-in's ads need no app id and the call has no callback. */
    public static void init(Context context, String appId) {
    }
}
