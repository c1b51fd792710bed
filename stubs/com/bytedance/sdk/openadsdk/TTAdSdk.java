// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): it does no ad serving.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

/** Entry of the SDK: init brings up the one ad manager and answers success on the main looper. */
public final class TTAdSdk {
    private static TTAdManager adManager;

    private TTAdSdk() {
    }

    /** The manager, or null until init was called with an app id. */
    public static TTAdManager getAdManager() {
        return adManager;
    }

    /** An empty app id answers fail instead; the callback may be null. */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        boolean hasAppId = config != null && !TextUtils.isEmpty(config.appId);
        if (hasAppId && adManager == null) {
            adManager = new TTAdManager();
        }
        StandIn.post(() -> {
            if (callback == null) {
                return;
            }
            if (hasAppId) {
                callback.success();
            } else {
                callback.fail(StandIn.NO_AD_UNIT, "app id is empty");
            }
        });
    }

    /** Result of init. */
    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }
}
