// Stand-in for the TopOn ad SDK's ATNative (com.anythink, not served): loads without a server.
package com.anythink.nativead.api;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.StubAds;

import java.util.Map;

/**
 * Loads a native ad. makeAdRequest answers on the main looper with onNativeAdLoaded, after which
 * getNativeAd returns the ad; an empty placement id answers onNativeAdLoadFail instead.
 */
public class ATNative {
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    /** The placeholder takes the size the app gives its view, so the size extras are not needed. */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        StubAds.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onNativeAdLoadFail(StubAds.emptyIdError());
                return;
            }
            nativeAd = new NativeAd(context, placementId);
            listener.onNativeAdLoaded();
        });
    }

    /** The loaded ad, or null before a load has succeeded. */
    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
