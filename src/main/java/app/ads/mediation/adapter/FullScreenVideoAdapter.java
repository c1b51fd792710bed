/*
 * Shows one full-screen video ad for a slot and relays its playback events to the caller's
 * AdEventListener. setEventListener is the entry point: it checks that the SDK manager has an ad
 * manager, creates a reporter, then takes a cached ad from AdVideoManager or starts the timeout
 * and loads one. Both paths end in showFullScreen, which reads the shared fullScreenAd field, so
 * that field must be set first. The inherited callback is cancelled on show, close, skip and load
 * error.
 */
package app.ads.mediation.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

import app.ad.AdCallback;
import app.callback.FullScreenVideoListener;
import app.ads.sdk.AdSdkManager;
import ad.select.AdVideoManager;

/**
 * 全屏视频广告适配器（Fullscreen Video Ad Adapter）
 *
 * 流程：
 * 1) 每次请求创建 reporter。
 * 2) 命中缓存后立即展示；未命中时发起请求，加载完成后展示。
 * 3) 关闭后再预加载一条。
 */
public class FullScreenVideoAdapter extends AdController implements AdCallback {

    /**
     * Holds the ad being shown; it is set by the cache pop or by the load callback, and read later
     * by showFullScreen and its UI-thread Runnable.
     */
    public TTFullScreenVideoAd fullScreenAd;

    public FullScreenVideoAdapter(AppCompatAdSlot adSlot, AppCompatAdInfo adInfo, Activity activity) {
        // The true flag goes to AdController unchanged.
        super(adSlot, adInfo, activity, true);
    }

    @Override
    public void setEventListener(@NonNull AdEventListener listener) {
        // ① 防御性检查：SDK 未就绪则直接回调错误
        if (AdSdkManager.getInstance().getTtAdManager() == null) {
            listener.onError(5200, "全屏广告异常");
            return;
        }

        // A new reporter is created on every setEventListener call, as type 5, before the cache lookup.
        reporter = AppCompatEventReporter.create(adSlot, 5, getAdInfo());

        // ② 缓存命中：直接展示
        fullScreenAd = AdVideoManager.getInstance().popFullScreenVideoAd(getAdInfo());
        // A null result is a cache miss, which falls through to a network load.
        if (fullScreenAd != null) {
            showFullScreen(listener);
            return;
        }

        // ③ 未命中：发起请求，加载完成后展示
        startTimeout();

        // The load uses the same slot, ad info and type 5 as the reporter; the anonymous listener
        // below captures the caller's listener for both outcomes.
        AdVideoManager.getInstance().loadAd(adSlot, getAdInfo(), 5,
                new FullScreenVideoListener() {
                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        fullScreenAd = ad;
                        // This can be called from whatever thread the loader uses, because
                        // showFullScreen posts the actual show to the UI thread.
                        showFullScreen(listener);
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (callback != null) {
                            // On a load error, callback.cancel runs before the error reaches the
                            // listener.
                            callback.cancel();
                        }
                        logEvent("QFQFullScreenVideoAd", "onError", message);
                        listener.onError(5200, message);
                    }
                });
    }

    /**
     * 展示全屏广告
     */
    public final void showFullScreen(@NonNull AdEventListener listener) {
        // The interaction listener is attached before the show is posted, so the first onAdShow
        // event already reaches it.
        fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                logEvent("QFQFullScreenVideoAd", "onAdShow", "");
                listener.onAdShow();
                if (callback != null) {
                    callback.cancel();
                }
                // The show is reported with the ad info's channel and type 5, after the caller has
                // been told.
                notifyAdShown(getAdInfo().getChannel(), 5);
            }

            @Override
            public void onAdVideoBarClick() {
                logEvent("QFQFullScreenVideoAd", "onAdVideoBarClick", "");
                listener.onAdVideoBarClick();
            }

            @Override
            public void onAdClose() {
                if (callback != null) {
                    callback.cancel();
                }
                logEvent("QFQFullScreenVideoAd", "onAdClose", "");
                // No reward or result is delivered; onVideoComplete always receives null.
                listener.onVideoComplete(null);
                // Starts another load for the same slot and type with a null listener, so nothing
                // in this adapter hears its result.
                AdVideoManager.getInstance().loadAd(adSlot, getAdInfo(), 5, null);
            }

            @Override
            public void onVideoComplete() {
                // Completion is only logged; the caller's onVideoComplete is sent from onAdClose
                // instead.
                logEvent("QFQFullScreenVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onSkippedVideo() {
                if (callback != null) {
                    callback.cancel();
                }
                logEvent("QFQFullScreenVideoAd", "onSkippedVideo", "");
                listener.onSkippedVideo();
            }
        });
        // The Runnable reads fullScreenAd when it runs, not when it is posted.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fullScreenAd.showFullScreenVideoAd(getActivity());
            }
        });
    }
}
