// Stand-in for the TopOn ad SDK's ATRewardVideoAd (com.anythink, not served): plain callbacks.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.StubAds;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;

import java.util.Map;

/**
 * A reward video ad. load answers on the main looper: the ad is ready and onRewardedVideoAdLoaded
 * is called (onRewardedVideoAdFailed for an empty placement id); show reports the play start,
 * then the play end, the reward and the close. Callbacks go to the listener set at that moment.
 */
public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoExListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        this.listener = listener;
    }

    /** The stand-in grants every reward itself, so the user id for the reward callback is not used. */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready);
    }

    public void load() {
        StubAds.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onRewardedVideoAdFailed(StubAds.emptyIdError());
            } else {
                ready = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        ATAdInfo info = new ATAdInfo(placementId);
        StubAds.post(() -> {
            listener.onRewardedVideoAdPlayStart(info);
            StubAds.post(() -> {
                listener.onRewardedVideoAdPlayEnd(info);
                listener.onReward(info);
                listener.onRewardedVideoAdClosed(info);
            });
        });
    }
}
