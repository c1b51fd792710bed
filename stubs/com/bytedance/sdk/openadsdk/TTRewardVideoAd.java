// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): it does no ad serving.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * A reward video: showing it reports it shown, the reward verified, then closed. The app's slots
 * carry no reward name or amount, so the reward is one plain unit.
 */
public final class TTRewardVideoAd {
    static final String REWARD_NAME = "reward";
    static final int REWARD_AMOUNT = 1;

    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Nothing is downloaded here, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity) {
        StandIn.post(() -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onRewardVerify(true, REWARD_AMOUNT, REWARD_NAME, 0, null);
                listener.onAdClose();
            }
        });
    }

    /** What happens to a shown reward video. */
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMessage);

        void onSkippedVideo();
    }
}
