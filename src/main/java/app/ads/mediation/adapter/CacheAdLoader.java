/*
 * Prepares ad requests for several formats on behalf of one Activity and answers whether an ad for
 * a code id is already cached. Each load method builds an AppCompatAdSlot from the code id plus a
 * size or interaction type. It then obtains a loader from AdManager or AdFactory. If that loader
 * implements AdLoadable, the method attaches an AdCallback that relays success and errors to the
 * caller's AdCacheCallback; otherwise it reports error 500 at once. The readiness checks all go
 * through hasCache, which resolves the code id to a configured channel and ad id and asks
 * AdCacheTrigger about that key.
 */
package app.ads.mediation.adapter;

import android.app.Activity;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;

import app.ad.AdCacheApi;
import app.ad.AdLoadable;
import app.ad.AdManager;
import app.ad.BannerAd;
import app.ad.BannerAdLoader;
import app.ad.DrawAdLoader;
import app.ad.AdLoader;
import app.ad.SplashAdLoader;
import app.callback.AdCallback;
import app.ad.channel.AdFactory;
import ad.select.AdConfigSelector;

/**
 * 广告缓存加载实现
 * <p>
 * 实现缓存广告的加载与缓存状态检查
 * 支持多种广告类型：开屏、Banner、插屏、激励视频等
 */
public class CacheAdLoader implements AdCacheApi {

    /**
     * The Activity passed to every loader factory call. For the banner and feed requests it is
     * also the source of screen width and density.
     */
    public final Activity activity;


    /**
     * 构造函数
     */
    public CacheAdLoader(Activity activity) {
        this.activity = activity;


    }

    /**
     * 预加载开屏广告
     */
    @Override
    public AdCacheApi loadSplash(String codeId, AdCacheCallback callback) {
        // 构建开屏广告Slot
        AppCompatAdSlot slot = new AppCompatAdSlot.Builder()
                .adCode(codeId)
                .adViewAcceptedSize(1080, 1920)
                .build();

        // 创建开屏加载器
        SplashAdLoader loader = AdManager.getInstance().createSplashAdLoader(slot, activity);

        // 设置回调
        if (loader instanceof AdLoadable) {
            ((AdLoadable) loader).setAdCallback(new AdCallback() {
                // Forwards a successful request to the caller's callback. Every relay checks for
                // null, so callers may pass a null callback and simply get no notifications.
                @Override
                public void onSuccess() {
                    // 请求成功回调
                    if (callback != null)
                        callback.onSuccess();
                }

                @Override
                public void onError(int code, String msg) {
                    // 请求失败回调
                    if (callback != null)
                        callback.onError(code, msg);
                }
            });
        } else {
            // 开屏加载器未实现AdLoadable接口，返回错误
            if (callback != null)
                callback.onError(500, "未实现缓存加载");
        }

        // Returns this instance so calls can be chained. The outcome of the request reaches the
        // caller only through the callback.
        return this;
    }

    /**
     * 预加载Banner广告
     */
    @Override
    public AdCacheApi loadExpressBanner(String codeId, AdCacheCallback callback) {

        // Banner and feed setup runs inside a try, unlike the splash, full screen, reward and
        // interaction requests. Any Throwable from display metrics, slot building or the factory
        // becomes an error 500 for the callback.
        try {
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            // Converts a 76 dp horizontal margin to pixels, rounding to nearest: at density 3.0,
            // 76 × 3.0 + 0.5 = 228.5, which truncates to 228.
            int padding = (int) (76 * activity.getResources().getDisplayMetrics().density + 0.5f);
            // The requested width is the screen width minus that margin, e.g. 1080 − 228 = 852
            // pixels.
            int adWidth = width - padding;

            // Only the width is fixed here; the height argument passed to the slot is 0.
            AppCompatAdSlot slot = new AppCompatAdSlot.Builder()
                    .adCode(codeId)
                    .adViewAcceptedSize(adWidth, 0)
                    .build();

            // 创建Banner加载器
            BannerAdLoader loader = AdFactory.createDrawAd(slot, activity);

            // 设置回调
            if (loader instanceof AdLoadable) {
                ((AdLoadable) loader).setAdCallback(new AdCallback() {
                    @Override
                    public void onSuccess() {
                        // 请求成功回调
                        if (callback != null)
                            callback.onSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // 请求失败回调
                        if (callback != null)
                            callback.onError(code, msg);
                    }
                });
            } else {
                // Banner加载器未实现AdLoadable接口
                if (callback != null)
                    callback.onError(500, "未实现缓存加载");
            }

        } catch (Throwable e) {
            // Errors as well as exceptions land here. String.valueOf(e) yields the throwable's
            // class name and message as the error text.
            if (callback != null)
                callback.onError(500, String.valueOf(e));
        }

        return this;
    }

    /**
     * 预加载插屏广告
     */
    @Override
    public AdCacheApi loadFullScreen(String codeId, AdCacheCallback callback) {
        // 构建插屏广告Slot
        AppCompatAdSlot.Builder builder = new AppCompatAdSlot.Builder().adCode(codeId);

        // Full screen, like splash and reward, asks for a fixed 1080 × 1920 size whatever the
        // device's actual screen is.
        AppCompatAdSlot s = builder.adViewAcceptedSize(1080, 1920)
                .build();

        // 使用工厂方法创建插屏广告实例
        app.ad.AdCallback loader = AdFactory.createFullscreenAd(s, activity);

        // 设置回调
        if (loader instanceof AdLoadable) {
            ((AdLoadable) loader).setAdCallback(new AdCallback() {
                @Override
                public void onSuccess() {
                    // 请求成功回调
                    if (callback != null)
                        callback.onSuccess();
                }

                @Override
                public void onError(int code, String msg) {
                    // 请求失败回调
                    if (callback != null)
                        callback.onError(code, msg);
                }
            });
        } else {
            // 插屏加载器未实现AdLoadable接口
            if (callback != null)
                callback.onError(500, "未实现缓存加载");
        }

        return this;
    }

    /**
     * 预加载信息流广告
     */
    @Override
    public AdCacheApi loadExpressFeed(String codeId, AdCacheCallback callback) {

        try {
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            float density = activity.getResources().getDisplayMetrics().density;
            // Same 76 dp margin and rounding as the banner request; only the factory call that
            // follows differs.
            int padding = (int) (76 * density + 0.5f);
            int adWidth = width - padding;


            AppCompatAdSlot slot = new AppCompatAdSlot.Builder()
                    .adCode(codeId)
                    .adViewAcceptedSize(adWidth, 0)
                    .build();

            // 创建信息流加载器
            AdLoader loader = AdFactory.createFeedAd(slot, activity);

            // 设置回调
            if (loader instanceof AdLoadable) {
                ((AdLoadable) loader).setAdCallback(new AdCallback() {
                    @Override
                    public void onSuccess() {
                        // 请求成功回调
                        if (callback != null)
                            callback.onSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // 请求失败回调
                        if (callback != null)
                            callback.onError(code, msg);
                    }
                });
            } else {
                // 信息流加载器未实现AdLoadable接口
                if (callback != null)
                    callback.onError(500, "未实现缓存加载");
            }

        } catch (Throwable e) {
            // Feed setup failures are reported the same way as banner ones: code 500 with the
            // throwable's text.
            if (callback != null)
                callback.onError(500, String.valueOf(e));
        }

        return this;
    }

    /**
     * 预加载激励视频
     */
    @Override
    public AdCacheApi loadRewardVideo(String codeId, AdCacheCallback callback) {
        // 构建激励视频Slot
        AppCompatAdSlot.Builder builder = new AppCompatAdSlot.Builder().adCode(codeId);
        // The reward slot uses the same fixed 1080 × 1920 size. The loader counts only if it also
        // implements AdLoadable.
        AppCompatAdSlot s = builder.adViewAcceptedSize(1080, 1920)
                .build();

        // 使用工厂方法创建激励视频广告实例
        BannerAd loader = AdFactory.createAdForChannel(s, activity);

        // 设置回调
        if (loader instanceof AdLoadable) {
            ((AdLoadable) loader).setAdCallback(new AdCallback() {
                @Override
                public void onSuccess() {
                    // 请求成功回调
                    if (callback != null)
                        callback.onSuccess();
                }

                @Override
                public void onError(int code, String msg) {
                    // 请求失败回调
                    if (callback != null)
                        callback.onError(code, msg);
                }
            });
        } else {
            // 激励视频加载器未实现AdLoadable接口
            if (callback != null)
                callback.onError(500, "未实现缓存加载");
        }

        return this;
    }

    /**
     * 预加载互动广告
     */
    @Override
    public AdCacheApi loadInteraction(String codeId, AdCacheCallback callback) {
        // 构建互动广告Slot
        AppCompatAdSlot.Builder builder = new AppCompatAdSlot.Builder().adCode(codeId);
        // The interaction slot sets interactionType 1 and no accepted view size.
        AppCompatAdSlot s = builder.interactionType(1)
                .build();

        // 使用工厂方法创建互动广告实例
        DrawAdLoader loader = AdFactory.createEnteractionAd(s, activity);

        // 设置回调
        if (loader instanceof AdLoadable) {
            ((AdLoadable) loader).setAdCallback(new AdCallback() {
                @Override
                public void onSuccess() {
                    // 请求成功回调
                    if (callback != null)
                        callback.onSuccess();
                }

                @Override
                public void onError(int code, String msg) {
                    // 请求失败回调
                    if (callback != null)
                        callback.onError(code, msg);
                }
            });
        } else {
            // 互动广告加载器未实现AdLoadable接口
            if (callback != null)
                callback.onError(500, "未实现缓存加载");
        }

        return this;
    }

    /**
     * 检查开屏广告是否已缓存
     */
    @Override
    public boolean isSplashReady(String codeId) {
        // Each readiness check maps to the ad type of its cache key: splash 1, banner 2,
        // full screen 5, native and Draw 0, reward 4.
        return hasCache(codeId, 1);
    }

    /**
     * 检查Banner广告是否已缓存
     */
    @Override
    public boolean isBannerReady(String codeId) {
        return hasCache(codeId, 2);
    }

    /**
     * 检查插屏广告是否已缓存
     */
    @Override
    public boolean isFullScreenReady(String codeId) {
        return hasCache(codeId, 5);
    }

    /**
     * 检查信息流广告是否已缓存
     */
    @Override
    public boolean isNativeReady(String codeId) {
        return hasCache(codeId, 0);
    }

    /**
     * 检查激励视频是否已缓存
     */
    @Override
    public boolean isRewardReady(String codeId) {
        return hasCache(codeId, 4);
    }

    /**
     * 检查Draw广告是否已缓存
     */
    @Override
    public boolean isDrawReady(String codeId) {
        // Uses type 0 like isNativeReady, so both checks give the same answer for one code id.
        return hasCache(codeId, 0);
    }

    /**
     * 检查指定广告渠道+类型+AdId是否已有缓存。
     */
    public final boolean hasCache(String codeId, int adType) {
        // Resolves the configured channel and ad id for this code id and ad type. The returned
        // config is dereferenced directly, so the selector must return one.
        AppCompatAdInfo config = AdConfigSelector.loadAdInfo(codeId, adType);
        String channel = config.getChannel();
        String adId = config.getAdId();
        // A null ad id is replaced by an empty string, so the cache lookup always receives a
        // non-null id.
        return AdCacheTrigger.isCached(channel, adType, adId == null ? "" : adId);
    }
}
