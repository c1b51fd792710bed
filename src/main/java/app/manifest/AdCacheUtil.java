package app.manifest;

import android.app.Activity;

import app.ad.channel.AdFactory;
import app.ads.mediation.adapter.CacheAdLoader;

/**
 * Preloads an ad of an ad code into the cache, and tells whether one is ready, through the ad
 * cache ({@link AdFactory#createBridge}). One pair per ad type of QfqAdLoader: 0 feed, 1 splash,
 * 3 interaction, 4 reward video, 5 full-screen video, 6 express banner (the draw ad).
 */
public class AdCacheUtil {

    public static void cacheAdType0(Activity activity, String code) {
        AdFactory.createBridge(activity).loadExpressFeed(code, null);
    }

    public static void cacheAdType1(Activity activity, String code) {
        AdFactory.createBridge(activity).loadSplash(code, null);
    }

    public static void cacheAdType3(Activity activity, String code) {
        AdFactory.createBridge(activity).loadInteraction(code, null);
    }

    public static void cacheAdType4(Activity activity, String code) {
        AdFactory.createBridge(activity).loadRewardVideo(code, null);
    }

    public static void cacheAdType5(Activity activity, String code) {
        AdFactory.createBridge(activity).loadFullScreen(code, null);
    }

    public static void cacheAdType6(Activity activity, String code) {
        AdFactory.createBridge(activity).loadExpressBanner(code, null);
    }

    public static boolean isAdCachedType0(Activity activity, String code) {
        return AdFactory.createBridge(activity).isNativeReady(code);
    }

    public static boolean isAdCachedType1(Activity activity, String code) {
        return AdFactory.createBridge(activity).isSplashReady(code);
    }

    /** The cache API has no interaction check; interstitials are cached under ad type 3. */
    public static boolean isAdCachedType3(Activity activity, String code) {
        return new CacheAdLoader(activity).hasCache(code, 3);
    }

    public static boolean isAdCachedType4(Activity activity, String code) {
        return AdFactory.createBridge(activity).isRewardReady(code);
    }

    public static boolean isAdCachedType5(Activity activity, String code) {
        return AdFactory.createBridge(activity).isFullScreenReady(code);
    }

    public static boolean isAdCachedType6(Activity activity, String code) {
        return AdFactory.createBridge(activity).isDrawReady(code);
    }
}
