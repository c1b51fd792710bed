// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): it does no ad serving.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry of the mediation SDK. Initialize brings up the bundled Pangle SDK; once it answers success
 * the config counts as loaded and each registered callback hears configLoad.
 */
public final class GMMediationAdSdk {
    private static final List<GMSettingConfigCallback> callbacks = new CopyOnWriteArrayList<>();
    private static volatile boolean configLoaded;

    private GMMediationAdSdk() {
    }

    /** A null config or an empty app id loads no config. */
    public static void initialize(Context context, GMAdConfig config) {
        if (config == null || TextUtils.isEmpty(config.appId)) {
            return;
        }
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(config.appId).build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                configLoaded = true;
                for (GMSettingConfigCallback callback : callbacks) {
                    callback.configLoad();
                }
            }

            @Override
            public void fail(int code, String message) {
            }
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        callbacks.add(callback);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        callbacks.remove(callback);
    }
}
