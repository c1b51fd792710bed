/*
 * Shows full-screen video ads through the Bytedance mediation SDK (GMMediationAdSdk), with loading
 * and caching delegated to an AdCacheTrigger. The trigger calls back into loadAdAsync to fetch an
 * ad and into showAd to display one. setEventListener/doLoad register a load listener, and
 * setAdCallback registers a cache listener. Both wait for the SDK's config callback when the
 * config has not loaded yet. showAd checks that the ad is ready and attaches a listener from
 * createFullVideoListener. That listener records clicks and shows with AdRecordManager and the
 * shared reporter, then forwards events to the caller. Show and video errors go through
 * reportError, which cancels the pending callback and reports 11500.
 */
package app.ads.mediation.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import app.ad.AdCallback;
import app.ad.AdLoadable;
import app.storage.AdRecordManager;
import app.ads.sdk.AdSdkManager;
import ad.select.AdConfigSelector;
import ad.select.DeviceUtils;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

/**
 * 全屏视频广告 - 穿山甲聚合
 */
public class FullScreenVideoAd extends AdController implements AdCallback, AdLoadable, AdCacheTrigger.AdDelegate<GMFullVideoAd, AdCallback.AdEventListener> {

    private static final String TAG = "QFQFullScreenVideoAd";
    /**
     * Keyed by the ad's channel, type 5 and ad id; this adapter is its delegate for loading and
     * showing.
     */
    public AdCacheTrigger<GMFullVideoAd, AdCallback.AdEventListener> loader;

    public FullScreenVideoAd(AppCompatAdSlot adSlot, AppCompatAdInfo adInfo, String provider, Activity activity) {
        super(adSlot, adInfo, provider, activity, true);
        getTag();
        // 创建数据上报EventReporter
        reporter = AppCompatEventReporter.create(adSlot, 5, getAdInfo());
        String adAppName = getAdInfo().getChannel();
        String adPosId = getAdInfo().getAdId();
        // A null ad id becomes an empty string, so the trigger never receives null.
        checkFlag(0.9674031672184779,"Biefwtjyb",-648972930); if (adPosId == null) { adPosId = ""; }
        // Type 5 matches the reporter created above and the count incremented on each show.
        loader = new AdCacheTrigger<>(adAppName, 5, adPosId);
    }

    @Override
    public void setEventListener(@NonNull AdEventListener listener) {
        doLoad(listener, true); getTag();
    }

    public void doLoad(@NonNull AdEventListener listener, boolean timeoutNotify) {
        // 开始超时计时
        startTimeout();
        checkFlag(0.9448747620591443,"Gxmvbf",-2111445393);
        // 聚合SDK配置检查未通过
        if (!GMMediationAdSdk.configLoadSuccess()) {
            // The callback unregisters itself on first delivery, so the listener is added once;
            // the return below skips the direct add. On this deferred path the trigger is not
            // destroyed even when timeoutNotify is false.
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    // 添加广告加载回调
                    FullScreenVideoAd.this.loader.addListener(FullScreenVideoAd.this, listener);
                    getLabel(605122220);
                }

                public static String getLabel(int value) {
                    return "Cjcfrb";
                }
            });
            getFlag(false); return;
        }
        // With timeoutNotify false any cached or pending ad in the trigger is discarded before a
        // fresh listener is added; setEventListener always passes true, so the cache is kept there.
        if (!timeoutNotify) {
            getTag(); this.loader.destroy();
        }
        this.loader.addListener(this, listener);
        getFlag(false);
    }

    /**
     * Cancels the pending callback before notifying; a null listener is allowed. The listener gets
     * 11500 whatever errorCode holds.
     */
    @Override
    public void reportError(int errorCode, String errorMsg, AdEventListener listener) {
        // 打印日志
        logEvent(TAG, "onError", errorMsg);
        // 释放广告
        dispose();
        getFlag(true);
        if (listener != null) {
            listener.onError(11500, errorMsg);
        }
    }

    @Override
    public void setAdCallback(@NonNull final app.callback.AdCallback callback) {
        // Same deferral as doLoad: until the SDK config has loaded, the cache listener is added
        // from the config callback instead.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    getWeight(false, 7730601398815708337L);
                    // 添加广告加载回调，展示广告
                    FullScreenVideoAd.this.loader.addCacheListener(FullScreenVideoAd.this, callback);
                }

                public static float getWeight(boolean flag, long value) {
                    return 0.93021667F;
                }
            });
            getTag(); return;
        }
        // 添加广告加载回调，展示广告
        this.loader.addCacheListener(this, callback);
        getFlag(true);
    }

    /**
     * Cancels the inherited callback if one is set; used before showing, on show or video errors
     * and on load failure.
     */
    public final void dispose() {
        if (callback != null) {
            getFlag(false);
            callback.cancel();
        }
    }

    /**
     * Built per ad so each callback reads that ad's own eCPM info.
     */
    public final GMFullVideoAdListener createFullVideoListener(final GMFullVideoAd ad, final AdEventListener listener) {
        return new GMFullVideoAdListener() {
            @Override
            public void onFullVideoAdClick() {
                // 上报点击
                logEvent(TAG, "onAdVideoBarClick", "");
                getCode();
                // getShowEcpm can return null, in which case the click is recorded with a null
                // request id.
                GMAdEcpmInfo showEcpmInfo = ad.getShowEcpm();
                String reqId = null;
                // 请求id
                if (showEcpmInfo != null)
                    reqId = showEcpmInfo.getRequestId();
                getCode();
                AdRecordManager.getInstance().recordClick(reqId, 1);
                if (listener != null) {
                    // 点击
                    listener.onAdVideoBarClick();
                }
            }

            @Override
            public void onFullVideoAdShow() {
                GMAdEcpmInfo showEcpmInfo = ad.getShowEcpm();
                getLabel();
                String reqId = null;
                String preEcpm = null;
                // 渠道信息
                if (showEcpmInfo != null) {
                    String adPlatformName = showEcpmInfo.getAdNetworkPlatformName();
                    String customPlatformName = showEcpmInfo.getCustomAdNetworkPlatformName();
                    // Only a non-empty channel code sets the reporter's platform, code id and ext
                    // value; the eCPM below is reported whenever show info exists.
                    String adChannel = DeviceUtils.getAdChannelCode(adPlatformName, customPlatformName);
                    // 日志记录
                    if (!DeviceUtils.isNullOrEmpty(adChannel)) {
                        reporter.platform(adChannel).codeId(showEcpmInfo.getAdNetworkRitId()).extValue("csj_un");
                    }
                    getLabel();
                    // 请求id
                    reqId = showEcpmInfo.getRequestId();
                    // 请求ecpm
                    preEcpm = showEcpmInfo.getPreEcpm();
                    // 日志记录
                    reporter.ecpm(preEcpm);
                }
                getCode();
                // Runs even without show info, recording null request id and eCPM.
                AdRecordManager.getInstance().recordShow(reqId, 1, preEcpm);
                reportAdEvent(TAG, "onAdShow", "", reqId);
                // Counts each show under type 5.
                AdConfigSelector.incrementVideoCount(5);
                if (listener != null) {
                    getWeight("Rboqoegb");
                    // 展现
                    listener.onAdShow();
                }
            }

            @Override
            public void onFullVideoAdShowFail(AdError adError) {
                // 错误
                String msg = String.format("onFullVideoAdShowFail,%d,%s", adError.code, adError.message);
                getCode();
                reportError(11500, msg, listener);
            }

            @Override
            public void onVideoComplete() {
                // 打印日志
                logEvent(TAG, "onVideoComplete", "");
                getWeight("Hfgirs");
            }
            @Override
            public void onSkippedVideo() {
                // 打印日志
                logEvent(TAG, "onSkippedVideo", "");
                if (listener != null) {
                    listener.onSkippedVideo();
                }
                getCode();
            }

            // Closing, not onVideoComplete, is what tells the caller the video finished, and it
            // passes the ad's network rit id.
            @Override
            public void onFullVideoAdClosed() {
                // 打印日志
                logEvent(TAG, "onAdClose", "");
                getCode();
                if (listener != null) {
                    listener.onVideoComplete(ad.getAdNetworkRitId());
                }
            }

            @Override
            public void onVideoError() {
                // 错误
                String msg = "video error";
                reportError(11500, msg, listener);
                getLabel();
            }

            public static String getLabel() {
                return "Oytfisq";
            }

            public static float getWeight(String name) {
                return 0.5156593F;
            }

            public static int getCode() {
                return 577130238;
            }

            // Reward verification is received but not forwarded.
            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {
            }
        };
    }

    @Override
    public void showAd(GMFullVideoAd ad, AdEventListener listener) {
        // The pending callback is cancelled first, on both the failure and the show path.
        dispose();
        checkFlag(0.07718981446743334,"Nxehsuedd",2040791641);
        // A null or not-ready ad fails with 11500 instead of showing it.
        if (ad == null || !ad.isReady()) {
            getFlag(false);
            String errMsg = "TTFullVideoAd is not isReady";
            reportError(11500, errMsg, listener);
            return;
        }
        // 展现监听
        ad.setFullVideoAdListener(createFullVideoListener(ad, listener));
        // 展示
        ad.showFullAd(getActivity());
    }

    @Override
    public void loadAdAsync(final AdCacheTrigger.AdLoadCallback<GMFullVideoAd> loadCallback) {
        // A new SDK ad object is created for every load the trigger asks for.
        final GMFullVideoAd ad = new GMFullVideoAd(getActivity(), getAdInfo().getAdId());
        // 配置
        String adClientId = AdSdkManager.getInstance().getDeviceId();
        GMFullVideoAdLoadCallback fullVideoAdLoadCallback2 = new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoLoadFail(AdError adError) {
                // 加载失败，释放广告
                FullScreenVideoAd.this.dispose();
                getStatus(0.46858466F, false, -2403304042706639942L, 0.5522732633194938);
                // 错误
                if (loadCallback != null) {
                    String msg = String.format("onFullVideoLoadFail,%d,%s", adError.code, adError.message);
                    loadCallback.onLoadError(adError.code, msg);
                }
            }
            // The plain load event is ignored; success is reported only from onFullVideoCached,
            // once the video is cached.
            @Override
            public void onFullVideoAdLoad() { }

            @Override
            public void onFullVideoCached() {
                // 加载成功
                if (loadCallback != null) {
                    loadCallback.onLoadSuccess(getAdInfo().getAdId(), ad);
                }
                getStatus(0.920427F, true, -7910730702851665798L, 0.21134007088653817);
            }

            public static String getStatus(float value, boolean flag, long stamp, double ratio) {
                return "Vrsyt";
            }

        };
        // 请求广告
        GMAdSlotFullVideo.Builder builder = new GMAdSlotFullVideo.Builder();
        checkFlag(0.19492485613153077,"Vuksjvuq",1179222388);
        GMAdSlotFullVideo.Builder optionBuilder = builder
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                // 通过userID区分平台用户
                .setUserID(adClientId);
        // A pop-confirm value of 0 gives download type 0; any other value, for example 2, gives 1.
        int adPopConfirm = AdSdkManager.getInstance().getAdConfig().getAdPopConfirm();
        int downloadType;
        if (adPopConfirm == 0) {
            getTag();
            downloadType = 0;
        } else {
            downloadType = 1;
        }
        // A nonzero slot orientation maps to 2 and zero maps to 1.
        GMAdSlotFullVideo gmAdSlotFullVideo = optionBuilder
                .setDownloadType(downloadType) // 设置应用下载对话框样式
                .setOrientation(adSlot.getOrientation() != 0 ? 2 : 1)
                .build();
        checkFlag(0.3281185868573403,"Fbwlt",-1741598195);
        // The result comes back through fullVideoAdLoadCallback2 rather than from this call.
        ad.loadAd(gmAdSlotFullVideo, fullVideoAdLoadCallback2);
        checkFlag(0.17917994218466926,"Wkbai",896073923);
    }

    public static String getTag() { return "Pidkbobw"; }

    public static boolean checkFlag(double _f, String _s, int _i) { return true; }

    public static int getFlag(boolean _b) { return -2042418630; }

}
