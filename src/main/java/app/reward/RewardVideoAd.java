package app.reward;

import android.app.Activity;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;

/**
 * Shows a reward video for a third-party ad id, with results delivered to the listener that was
 * set.
 */
public interface RewardVideoAd {

    void showRewardVideo(Activity activity, String thirdAdId, AppCompatAdInfo adInfo);

    void setRewardListener(RewardVideoListener rewardListener);

    /**
     * App install, download finish, completion and close arrive as separate callbacks; the msg values
     * pass through unchanged.
     */
    interface RewardVideoListener {
        void onInstalled(String msg);

        void onDownloadFinished(String msg);

        void onAdClose();

        void onVideoComplete();

        void onAdShow();

        void onAdClicked();

        void onError(int errorCode, String message);
    }
}
