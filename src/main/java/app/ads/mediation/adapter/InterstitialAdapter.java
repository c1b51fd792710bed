/*
 * Loads and shows interstitial full-screen ads through the mediation SDK, with an AdCacheTrigger
 * deciding when to load and show. show and setAdCallback both wait until the mediation config has
 * loaded, then hand their listener to the trigger. Through the AdDelegate methods, the trigger
 * then calls loadAdAsync, which builds the slot and passes back a ready ad, and showAd, which
 * attaches a listener from createListener and shows the ad. The constructor creates the reporter
 * and the trigger, and later shows write platform, code and ecpm values into that same reporter.
 * Every failure reaches the listener through reportError with code 11300.
 */
package app.ads.mediation.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

import app.ad.AdLoadable;
import app.ad.DrawAdLoader;
import app.callback.AdCallback;
import app.ads.sdk.AdSdkManager;
import ad.select.DeviceUtils;
import app.storage.AdRecordManager;

/**
 * 插屏/全屏广告适配器
 */
public class InterstitialAdapter extends AdController
        implements DrawAdLoader, AdLoadable,
        AdCacheTrigger.AdDelegate<GMInterstitialFullAd, DrawAdLoader.InterstitialListener> {

    // ==================== 缓存触发器 ====================
    public AdCacheTrigger cacheTrigger;

    /**
     * The 3 passed to both the reporter and the cache trigger is the ad type of this adapter. The
     * false flag goes to AdController unchanged.
     */
    public InterstitialAdapter(AppCompatAdSlot adSlot, AppCompatAdInfo adInfo, Activity activity) {
        // One reporter is created per adapter and reused by every show through this adapter.
        super(adSlot, adInfo, activity, false);
        reporter = AppCompatEventReporter.create(adSlot, 3, getAdInfo());
        // A null ad id is turned into an empty string for the trigger key.
        cacheTrigger = new AdCacheTrigger(getAdInfo().getChannel(),
                3, getAdInfo().getAdId() != null ? getAdInfo().getAdId() : "");
    }

    // ==================== 展示广告 ====================

    @Override
    public void show(ViewGroup container, @NonNull final InterstitialListener listener) {
        // Each call whose config is not loaded registers its own callback, and that callback
        // unregisters itself on first delivery. The listener is queued only once the config is
        // available.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    // InterstitialAdapter.this is required because a bare this here would be the
                    // config callback.
                    cacheTrigger.addListener(InterstitialAdapter.this, listener);
                }
            });
        } else {
            cacheTrigger.addListener(this, listener);
        }
    }

    /**
     * 构建 GMAdSlotInterstitialFull 广告位对象。
     */
    public final GMAdSlotInterstitialFull buildSlot(AppCompatAdSlot adSlot) {
        // The download type is 0 only when adPopConfirm is 0; any other value, for example 2,
        // gives 1.
        return new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)   // 插屏图片规格
                .setVolume(0.5f)
                .setOrientation(1)
                .setUserID(AdSdkManager.getInstance().getDeviceId())
                .setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0
                        ? 0
                        : 1)
                .build();
    }

    // ==================== AdLoadable ====================

    @Override
    public void setAdCallback(@NonNull final AdCallback callback) {
        // This uses the same wait-for-config pattern as show, but it queues a cache listener
        // instead of a show listener.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            // The callback removes itself before queueing, so a later config reload does not add
            // the cache listener twice.
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    cacheTrigger.addCacheListener(InterstitialAdapter.this, callback);
                }
            });
        } else {
            // This branch runs when the config is already loaded and queues the cache listener at
            // once.
            cacheTrigger.addCacheListener(InterstitialAdapter.this, callback);
        }
    }

    @Override
    public void reportError(int code, String message, InterstitialListener listener) {
        // The code argument is ignored: the event is always logged, and the listener, when
        // present, always receives 11300.
        logEvent("QFQInteractionAd", "onError", message);
        if (listener != null) {
            listener.onError(11300, message);
        }
    }

    // ==================== Listener 工厂 ====================

    /**
     * 创建插屏广告展示监听器。
     *
     * @param listener 业务层插屏监听器
     */
    public final GMInterstitialFullAdListener createListener(final GMInterstitialFullAd fullAd, final InterstitialListener listener) {
        // A new listener is built for each show and captures that ad and the business listener;
        // both callers pass the same ad they show.
        return new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                String requestId = null;
                String ecpm = null;
                // With no ecpm info, requestId and ecpm stay null and are still passed to
                // recordShow and reportAdEvent.
                GMAdEcpmInfo showEcpm = fullAd.getShowEcpm();
                if (showEcpm != null) {
                    String platform = DeviceUtils.getAdChannelCode(showEcpm.getAdNetworkPlatformName(), showEcpm.getCustomAdNetworkPlatformName());
                    // Platform and code id are set only for a non-empty channel code, but
                    // requestId and ecpm are read whenever ecpm info exists.
                    if (!DeviceUtils.isNullOrEmpty(platform)) {
                        // 上报平台和代码位信息
                        reporter.platform(platform).codeId(showEcpm.getAdNetworkRitId()).extValue("csj_un");
                    }
                    requestId = showEcpm.getRequestId();
                    ecpm = showEcpm.getPreEcpm();

                    reporter.ecpm(ecpm);
                }
                AdRecordManager.getInstance().recordShow(requestId, 2, ecpm);
                reportAdEvent("QFQInteractionAd", "onAdShow", "", requestId);
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onInterstitialFullShowFail(@NonNull AdError adError) {
                // 广告展示失败
                String msg = String.format("onInterstitialShowFail,%d,%s", adError.code, adError.message);
                reportError(11300, msg, listener);
            }

            @Override
            public void onInterstitialFullClick() {
                // 广告的点击回调
                logEvent("QFQInteractionAd", "onAdClicked", "");
                String requestId = null;
                GMAdEcpmInfo showEcpm = fullAd.getShowEcpm();
                if (showEcpm != null) {
                    requestId = showEcpm.getRequestId();
                }
                // The click is recorded with a null requestId when no ecpm info is available.
                AdRecordManager.getInstance().recordClick(requestId, 2);
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialFullClosed() {
                // 广告关闭，销毁当前广告对象
                if (fullAd != null) {
                    // The ad is destroyed before onDismiss, so the caller must not reuse it after
                    // dismissal.
                    fullAd.destroy();
                }
                if (listener != null) {
                    listener.onDismiss();
                }
            }

            // These callbacks and the ones below, except onVideoError, are empty, so opens, skips,
            // rewards and completion reach neither the reporter nor the listener.
            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onVideoError() {
                // 视频播放出错，按错误上报
                reportError(11300, "onVideoError", listener);
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {
            }

            @Override
            public void onVideoComplete() {
            }
        };
    }

    // ==================== 展示 ====================

    /**
     * 展示插屏广告。
     */
    @Override
    public void showAd(GMInterstitialFullAd externalAd, InterstitialListener listener) {
        // A null ad or an ad that is not ready is reported as an error and nothing is shown.
        if (externalAd == null || !externalAd.isReady()) {
            reportError(11300, "TTInterstitialAd is not isReady", listener);
            return;
        }
        GMInterstitialFullAdListener adListener = createListener(externalAd, listener);
        // The listener is attached before showAd, so the show event is not missed.
        externalAd.setAdInterstitialFullListener(adListener);
        externalAd.showAd(getActivity());
    }

    // ==================== AdCacheTrigger.AdDelegate 实现 ====================
    // 这些方法由 AdCacheTrigger 调用，用于驱动 SDK 操作。

    /**
     * SDK 异步拉取一条插屏广告，成功后通过 callback 返回 GMInterstitialFullAd。
     */
    @Override
    public void loadAdAsync(AdCacheTrigger.AdLoadCallback<GMInterstitialFullAd> callback) {
        // A missing activity is reported as a load error, because the ad constructor needs one.
        if (getActivity() == null) {
            if (callback != null) {
                callback.onLoadError(11300, "activity is null");
            }
            return;
        }

        // Each load creates a new ad object for the configured ad id.
        final GMInterstitialFullAd fullAd = new GMInterstitialFullAd(getActivity(), getAdInfo().getAdId());
        fullAd.loadAd(buildSlot(adSlot), new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                if (callback != null) {
                    String msg = String.format("onInterstitialLoadFail,%d,%s", adError.code, adError.message);
                    callback.onLoadError(11300, msg);
                }
            }

            @Override
            public void onInterstitialFullCached() {
                // Success is reported only from the cached event and only for a ready ad, together
                // with its ad id.
                if (fullAd != null && fullAd.isReady()) {
                    if (callback != null) {
                        callback.onLoadSuccess(getAdInfo().getAdId(), fullAd);
                    }
                } else {
                    if (callback != null) {
                        callback.onLoadError(11300, "QFQInteractionAd Not Ready Error");
                    }
                }

            }

            @Override
            public void onInterstitialFullAdLoad() {
            }
        });
    }
}
