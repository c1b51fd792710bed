// Stand-in for the TopOn ad SDK's ATInterstitial (com.anythink, not served): plain callbacks.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.StubAds;
import com.anythink.core.api.ATAdInfo;

/**
 * An interstitial ad. load answers on the main looper: the ad is ready and onInterstitialAdLoaded
 * is called (onInterstitialAdLoadFail for an empty placement id); show reports the show, then the
 * close. Callbacks go to the listener set at that moment.
 */
public class ATInterstitial {
    private final String placementId;
    private ATInterstitialExListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void load() {
        StubAds.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onInterstitialAdLoadFail(StubAds.emptyIdError());
            } else {
                ready = true;
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        ATAdInfo info = new ATAdInfo(placementId);
        StubAds.post(() -> {
            listener.onInterstitialAdShow(info);
            StubAds.post(() -> listener.onInterstitialAdClose(info));
        });
    }
}
