// Stand-in for the GDT ad SDK's UnifiedInterstitialAD (com.qq.e, not served): plain callbacks.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.comm.StubAds;

/**
 * An interstitial ad. loadAD answers on the main looper with onADReceive (onNoAD for an empty
 * ad-unit id); show opens and exposes the ad, then closes it. The full-screen form loads and shows
 * the same way.
 */
public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StubAds.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(StubAds.emptyIdError());
            } else {
                listener.onADReceive();
            }
        });
    }

    public void show() {
        StubAds.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            StubAds.post(listener::onADClosed);
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void showFullScreenAD(Activity activity) {
        show();
    }
}
