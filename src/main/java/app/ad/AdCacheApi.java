package app.ad;

/**
 * Preloads ads into the cache by ad code and tells whether one is ready.
 */
public interface AdCacheApi {

    AdCacheApi loadSplash(String codeId, AdCacheCallback callback);

    AdCacheApi loadExpressBanner(String codeId, AdCacheCallback callback);

    AdCacheApi loadFullScreen(String codeId, AdCacheCallback callback);

    AdCacheApi loadExpressFeed(String codeId, AdCacheCallback callback);

    AdCacheApi loadRewardVideo(String codeId, AdCacheCallback callback);

    AdCacheApi loadInteraction(String codeId, AdCacheCallback callback);

    boolean isSplashReady(String codeId);

    boolean isBannerReady(String codeId);

    boolean isFullScreenReady(String codeId);

    boolean isNativeReady(String codeId);

    boolean isRewardReady(String codeId);

    boolean isDrawReady(String codeId);

    interface AdCacheCallback {
        void onSuccess();

        void onError(int code, String msg);
    }
}
