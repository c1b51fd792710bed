package app.ad;

import android.app.Activity;

/**
 * Shows a pull-video dialog, then the video ad its config names.
 */
public interface RewardAdLoader {

    void loadWithConfig(Activity activity, int adType, String adCode, RewardAdListener listener);

    void destroy();

    interface RewardAdListener {
        void onFinish();

        void onError(String message);
    }
}
