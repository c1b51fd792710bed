// Stand-in for the Kuaishou ad SDK's KsLoadManager (com.kwad, not served): loads without a server.
package com.kwad.sdk.api;

import com.kwad.sdk.StubAds;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads ads. Each load answers on the main looper with the result and the loaded ads, one per
 * requested count and at least one; an ad-unit id of 0 or less (none) answers onError instead.
 */
public class KsLoadManager {

    KsLoadManager() {
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        StubAds.post(() -> {
            if (scene.getPosId() <= 0) {
                listener.onError(StubAds.EMPTY_ID_CODE, StubAds.EMPTY_ID_MESSAGE);
                return;
            }
            List<KsRewardVideoAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, scene.getAdNum()); i++) {
                ads.add(new KsRewardVideoAd());
            }
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        StubAds.post(() -> {
            if (scene.getPosId() <= 0) {
                listener.onError(StubAds.EMPTY_ID_CODE, StubAds.EMPTY_ID_MESSAGE);
                return;
            }
            List<KsFullScreenVideoAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, scene.getAdNum()); i++) {
                ads.add(new KsFullScreenVideoAd());
            }
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        StubAds.post(() -> {
            if (scene.getPosId() <= 0) {
                listener.onError(StubAds.EMPTY_ID_CODE, StubAds.EMPTY_ID_MESSAGE);
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        StubAds.post(() -> {
            if (scene.getPosId() <= 0) {
                listener.onError(StubAds.EMPTY_ID_CODE, StubAds.EMPTY_ID_MESSAGE);
                return;
            }
            List<KsFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, scene.getAdNum()); i++) {
                ads.add(new KsFeedAd());
            }
            listener.onFeedAdLoad(ads);
        });
    }

    /** Load callbacks of feed ads. */
    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }

    /** Load callbacks of reward video ads. */
    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> list);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    /** Load callbacks of full-screen video ads. */
    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> list);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    /** Load callbacks of splash ads. */
    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }
}
