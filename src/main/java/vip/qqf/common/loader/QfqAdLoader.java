package vip.qqf.common.loader;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The ad service the host app hands to the SDK part (QfqSdkInfo): caches and shows each kind of
 * ad by position id (ad type 0 feed, 1 splash, 3 interaction, 4 reward, 5 full-screen, 6 banner).
 */
public interface QfqAdLoader {

    boolean isAdCached(Activity activity, int adType, String positionId);

    void cacheAd(Activity activity, int adLoadType, String positionId);

    void loadSplash(Activity activity, ViewGroup container, String positionId, QfqSplashGoCallback callback);

    void loadInteraction(Activity activity, int adType, String positionId, QfqInteractionCallback listener);

    void loadMobadCpuAd(Activity activity, ViewGroup container, String positionId, QfqCpuAdCallback callback);

    void loadVideo(Activity activity, int adType, String positionId, QfqVideoCallback callback);

    void loadVideo(Activity activity, int adType, String positionId, QfqVideoCallback2 listener);

    void loadVideoWithDialog(Activity activity, int adType, String positionId, String alertTitle, int timer, String alertText, QfqVideoCallback callback);

    void loadVideoWithDialog(Activity activity, int adType, String positionId, String alertTitle, String alertText, QfqVideoCallback callback);

    void loadFeed(Activity activity, ViewGroup container, String positionId, QfqFeedCallback listener);

    void loadFeed(Activity activity, ViewGroup container, int adType, String positionId, QfqFeedCallback listener);

    void loadFeed(Activity activity, ViewGroup container, String positionId);

    void loadNativeFeed(Activity activity, int adType, ViewGroup container, String positionId, QfqFeedCallback listener);

    void loadNativeFeed(Activity activity, int userAdType, ViewGroup container, int targetWidthDp, int height, String userPositionId, QfqFeedCallback listener);

    interface QfqSplashGoCallback {
        void onError();

        void onClick();

        void onClose();
    }

    interface QfqInteractionCallback {
        void onAdShow();

        void onFinish();
    }

    interface QfqCpuAdCallback {
        void onAdError(int code, String message);

        void onAdShow();
    }

    /** finished: the video played to its reward. */
    interface QfqVideoCallback {
        void onFinish(boolean finished);
    }

    interface QfqVideoCallback2 {
        void onAdShow();

        void onFinish(boolean finished);
    }

    interface QfqFeedCallback {
        void onAdShow();

        void onAdError(int code, String message);
    }
}
