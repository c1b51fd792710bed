// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): it does no ad serving.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** The SDK's manager after init; it hands out loaders. */
public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
