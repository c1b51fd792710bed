/*
 * Implements QfqAdLoader by forwarding each request to AdCacheUtil or AppCompatAdLoaderUtil and
 * adapting that library's callbacks to the Qfq callback types. Cache queries and cache requests
 * pick an AdCacheUtil method by numeric ad type and catch any Throwable, so callers get false or
 * nothing rather than an exception. The load methods keep no state of their own. Most wrap the
 * caller's callback so that a null callback is tolerated, and they pass on only what the Qfq
 * interface carries, such as the load result.
 */
package app.loader;

import android.app.Activity;
import android.view.ViewGroup;

import ran9.afwe7.knaarwnb.ad.AppCompatAdLoaderUtil;

import app.ad.DrawAdLoader;

import app.manifest.AdCacheUtil;

import ad.nativebinding.AdInteractionAdapter;
import ad.nativebinding.CompletableCallback;

import vip.qqf.common.loader.QfqAdLoader;

public class AdLoaderImpl implements QfqAdLoader {

    public AdLoaderImpl() {
    }

    @Override
    public boolean isAdCached(Activity activity, int adType, String positionId) {
        try {
            switch (adType) {
                case 0:
                    return AdCacheUtil.isAdCachedType0(activity, positionId);
                case 1:
                    return AdCacheUtil.isAdCachedType1(activity, positionId);
                case 3:
                    return AdCacheUtil.isAdCachedType3(activity, positionId);
                case 4:
                    return AdCacheUtil.isAdCachedType4(activity, positionId);
                case 5:
                    return AdCacheUtil.isAdCachedType5(activity, positionId);
                case 6:
                    return AdCacheUtil.isAdCachedType6(activity, positionId);
                default:
                    return false;
            }

        } catch (Throwable e) {
            String message = "check ad cached error:" + e;
        }
        return false;
    }

    @Override
    public void cacheAd(Activity activity, int adLoadType, String positionId) {
        try {
            switch (adLoadType) {
                case 0:
                    AdCacheUtil.cacheAdType0(activity, positionId);
                    break;
                case 1:
                    AdCacheUtil.cacheAdType1(activity, positionId);
                    break;
                case 3:
                    AdCacheUtil.cacheAdType3(activity, positionId);
                    break;
                case 4:
                    AdCacheUtil.cacheAdType4(activity, positionId);
                    break;
                case 5:
                    AdCacheUtil.cacheAdType5(activity, positionId);
                    break;
                case 6:
                    AdCacheUtil.cacheAdType6(activity, positionId);
                    break;
            }
        } catch (Throwable e) {
            String message = "cacheAd error:" + e;
        }

    }

    /**
     * Hands the splash callback straight to showSplashAd with no wrapping, so how a null callback
     * is handled is up to that method.
     */
    @Override
    public void loadSplash(Activity activity, ViewGroup container, String positionId, QfqSplashGoCallback callback) {

        AppCompatAdLoaderUtil.showSplashAd(activity,container,positionId,callback);
    }

    /**
     * Shows an interstitial through showInteractionAd, passing true as its fourth argument. The
     * library listener is mapped onto listener: onAdShow is forwarded, clicks are not, and both an
     * error and a dismissal end in onFinish, so the caller sees onFinish in either case and never
     * receives the error code.
     */
    @Override
    public void loadInteraction(Activity activity, int adType, String positionId, QfqInteractionCallback listener) {
        AppCompatAdLoaderUtil.showInteractionAd(

                activity,
                adType,
                positionId,
                true,
                new DrawAdLoader.InterstitialListener() {
                    @Override
                    public void onAdShow() {
                        if(listener != null) {
                            listener.onAdShow();
                        }
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        if(listener != null) {
                            listener.onFinish();
                        }
                    }

                    @Override
                    public void onDismiss() {
                        if(listener != null) {
                            listener.onFinish();
                        }
                    }
                });
    }

    /**
     * Passes the content-ad callback through unchanged to loadCpuAd.
     */
    @Override
    public void loadMobadCpuAd(Activity activity, ViewGroup container, String positionId, QfqCpuAdCallback callback) {
        AppCompatAdLoaderUtil.loadCpuAd(
                activity,
                container,
                positionId,
                callback
        );
    }

    /**
     * Wraps callback in a lambda that forwards only loadResult. The library's message is dropped,
     * and a null callback means the result is ignored.
     */
    @Override
    public void loadVideo(Activity activity, int adType, String positionId, QfqVideoCallback callback) {
        AppCompatAdLoaderUtil.loadVideoAd(

                activity,
                adType,
                positionId,
                (loadResult, message) -> {

                    if (callback != null) {
                        callback.onFinish(loadResult);
                    }
                });
    }

    /**
     * Uses a CompletableCallback so that the caller also hears onComplete, reported as
     * listener.onAdShow, in addition to the final onResult, which becomes onFinish(loadResult).
     */
    @Override
    public void loadVideo(Activity activity, int adType, String positionId, QfqVideoCallback2 listener) {
        AppCompatAdLoaderUtil.loadVideoAd(
                activity,
                adType,
                positionId,
                new CompletableCallback() {
                    @Override
                    public void onComplete() {
                        if(listener != null) {
                            listener.onAdShow();
                        }
                    }

                    @Override
                    public void onResult(boolean loadResult, String message) {
                        if(listener != null) {
                            listener.onFinish(loadResult);
                        }
                    }
                });
    }

    /**
     * Loads a video through loadVideoWithTextInfo with the alert title, text and timer passed as
     * given, and reports only loadResult to callback, which may be null.
     */
    @Override
    public void loadVideoWithDialog(Activity activity, int adType, String positionId, String alertTitle, int timer, String alertText, QfqVideoCallback callback) {
        AppCompatAdLoaderUtil.loadVideoWithTextInfo(
                activity,
                adType,
                positionId,
                alertTitle,
                timer,
                alertText,
                (loadResult, message) -> {
                    if (callback != null) {
                        callback.onFinish(loadResult);
                    }
                });
    }

    /**
     * Works like the overload that takes a timer, but calls loadVideoWithTexts, so no timer value
     * is supplied.
     */
    @Override
    public void loadVideoWithDialog(Activity activity, int adType, String positionId, String alertTitle, String alertText, QfqVideoCallback callback) {
        AppCompatAdLoaderUtil.loadVideoWithTexts(
                activity,
                adType,
                positionId,
                alertTitle,
                alertText,
                (loadResult, message) -> {
                    if (callback != null) {
                        callback.onFinish(loadResult);
                    }
                });
    }

    /**
     * Loads a feed through loadDefaultFeed with an AdInteractionAdapter whose super calls run
     * first. Show and error events are then forwarded to listener when it is not null. Other
     * adapter events keep the adapter's own behaviour and reach no listener.
     */
    @Override
    public void loadFeed(Activity activity, ViewGroup container, String positionId, final QfqFeedCallback listener) {
        AppCompatAdLoaderUtil.loadDefaultFeed(
                activity,
                container,
                positionId,
                new AdInteractionAdapter() {
                    @Override
                    public void onAdShow() {
                        super.onAdShow();
                        if(listener != null) {
                            listener.onAdShow();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        super.onError(errorCode, message);
                        if(listener != null) {
                            listener.onAdError(errorCode, message);
                        }
                    }
                });
    }

    /**
     * Builds exactly the same loadDefaultFeed request as the overload without adType; the adType
     * argument is not read in this body.
     */
    @Override
    public void loadFeed(Activity activity, ViewGroup container, int adType, String positionId, final QfqFeedCallback listener) {
        AppCompatAdLoaderUtil.loadDefaultFeed(
                activity,
                container,
                positionId,
                new AdInteractionAdapter() {
                    @Override
                    public void onAdShow() {
                        super.onAdShow();
                        if(listener != null) {
                            listener.onAdShow();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        super.onError(errorCode, message);
                        if(listener != null) {
                            listener.onAdError(errorCode, message);
                        }
                    }
                });
    }

    /**
     * Delegates with a null listener, which the adapter's null checks turn into a load with no
     * caller notifications.
     */
    @Override
    public void loadFeed(Activity activity, ViewGroup container, String positionId) {
        loadFeed(activity,container,positionId,null);
    }

    /**
     * Delegates to the seven-argument overload with zero width and zero height.
     */
    @Override
    public void loadNativeFeed(Activity activity, int adType, ViewGroup container,
                               String positionId, QfqFeedCallback listener) {
        loadNativeFeed(activity,adType,container,0,0,positionId,listener);
    }

    /**
     * Passes all arguments, listener included, unchanged to AppCompatAdLoaderUtil.loadNativeFeed.
     */
    @Override
    public void loadNativeFeed(Activity activity, int userAdType, ViewGroup container,
                               int targetWidthDp, int height, String userPositionId, QfqFeedCallback listener) {

        AppCompatAdLoaderUtil.loadNativeFeed(
                activity,
                userAdType,
                container,
                targetWidthDp,
                height,
                userPositionId,
                listener
        );
    }
}
