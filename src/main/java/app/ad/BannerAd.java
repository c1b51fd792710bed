package app.ad;

/**
 * Loads and shows a reward video.
 */
public interface BannerAd {

    /**
     * The flag is the adapter's own option (e.g. keep the cached ad).
     */
    void show(RewardAdListener listener, boolean flag);

    void setRewardListener(RewardAdListener listener);

    interface RewardAdListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onRewardVerify();

        void onSkippedVideo();

        void onDownloadFinished();

        void onInstalled();

        /**
         * A failed load or show: channel is the network that failed, backupChannel the one to
         * retry with (null when there is none).
         */
        void onError(int code, String message, String channel, String backupChannel);

        /** An app download of the ad failed. */
        void onError(int code, String message);

        /** The video was closed; data is the network's unit id when known. */
        void onVideoComplete(String data);
    }
}
