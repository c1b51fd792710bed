// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): it does no ad serving.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.sdk.openadsdk.StandIn;

/**
 * A banner of one ad unit. Its view is the placeholder, sized as the slot asked; handing the view
 * out reports the banner shown, and a click on it reports the click.
 */
public class GMBannerAd {
    private final Activity activity;
    private final String adUnitId;
    private final GMAdEcpmInfo ecpm;
    private GMAdSlotBanner slot;
    private View bannerView;
    private GMBannerAdListener listener;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.ecpm = new GMAdEcpmInfo(adUnitId);
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        this.slot = slot;
        StandIn.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad(new AdError(StandIn.NO_AD_UNIT, StandIn.NO_AD_UNIT_MESSAGE));
            } else {
                callback.onAdLoaded();
            }
        });
    }

    /** Null before a load. */
    public View getBannerView() {
        if (bannerView == null && slot != null) {
            bannerView = StandIn.placeholder(activity, StandIn.px(activity, slot.getWidth()),
                    StandIn.px(activity, slot.getHeight()), () -> {
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }, null);
            StandIn.post(() -> {
                if (listener != null) {
                    listener.onAdShow();
                }
            });
        }
        return bannerView;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ecpm;
    }

    /** Takes the banner out of its container. */
    public void destroy() {
        if (bannerView != null && bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        bannerView = null;
    }
}
