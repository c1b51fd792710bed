// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): it does no ad serving.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.sdk.openadsdk.StandIn;

import java.util.ArrayList;
import java.util.List;

/** Loads native ads of one ad unit: one per requested count, or an error for an empty id. */
public class GMUnifiedNativeAd {
    private final Activity activity;
    private final String adUnitId;

    public GMUnifiedNativeAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        StandIn.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdLoadedFail(new AdError(StandIn.NO_AD_UNIT, StandIn.NO_AD_UNIT_MESSAGE));
                return;
            }
            List<GMNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) {
                ads.add(new GMNativeAd(activity, adUnitId, slot));
            }
            callback.onAdLoaded(ads);
        });
    }
}
