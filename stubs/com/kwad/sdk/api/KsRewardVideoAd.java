// Stand-in for the Kuaishou ad SDK's KsRewardVideoAd (com.kwad, not served): a placeholder video page.
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.components.ad.reward.KSRewardVideoActivityProxy;

/** A loaded reward video ad. Showing it opens the stand-in's video page, KsVideoActivity. */
public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;

    KsRewardVideoAd() {
    }

    /** A loaded ad stays playable. */
    public boolean isAdEnable() {
        return true;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** A null config shows the video in portrait. */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        KSRewardVideoActivityProxy.show(activity, listener, config != null && config.isShowLandscape());
    }

    /** Callbacks while a reward video plays. */
    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }
}
