// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): it does no ad serving.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.sdk.openadsdk.StandIn;

/**
 * An interstitial of one ad unit. A load answers loaded, then cached; the ad is ready until shown
 * or destroyed. Showing it reports it shown, then closed.
 */
public class GMInterstitialFullAd {
    private final String adUnitId;
    private final GMAdEcpmInfo ecpm;
    private boolean ready;
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
        this.ecpm = new GMAdEcpmInfo(adUnitId);
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        StandIn.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onInterstitialFullLoadFail(new AdError(StandIn.NO_AD_UNIT, StandIn.NO_AD_UNIT_MESSAGE));
                return;
            }
            ready = true;
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        ready = false;
        StandIn.post(() -> {
            if (listener != null) {
                listener.onInterstitialFullShow();
                listener.onInterstitialFullClosed();
            }
        });
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ecpm;
    }

    public void destroy() {
        ready = false;
    }
}
