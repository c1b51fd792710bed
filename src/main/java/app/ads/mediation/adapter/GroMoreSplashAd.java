/*
 * Loads and shows a splash ad through the GroMore mediation SDK, sending both cache requests and
 * show requests through an AdCacheTrigger to which this class hands itself as the AdDelegate.
 * setAdCallback adds a cache callback and show adds a show listener. When forced waterfall is on
 * and the mediation config has not loaded, either one waits until the SDK reports the config as
 * loaded. loadAdAsync builds and requests a GMSplashAd, and showAd binds the SDK events to the
 * caller's listener and then renders the ad. The container saved by show is shared: showAd renders
 * into it and a failed load posts its error onto it.
 */
package app.ads.mediation.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import app.ad.AdLoadable;
import app.ad.SplashAdLoader;
import app.callback.AdCallback;
import app.ads.sdk.AdSdkManager;
import ad.select.AdConfigSelector;
import ad.select.DeviceUtils;
import ad.select.DisplayUtils;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

/**
 * Implements the AdDelegate hooks with GMSplashAd as the ad type and SplashAdListener as the
 * listener type, so loadAdAsync, showAd and reportError below are the methods the loader field is
 * given to work with.
 */
public class GroMoreSplashAd extends AdController implements SplashAdLoader, AdLoadable, AdCacheTrigger.AdDelegate<GMSplashAd, SplashAdLoader.SplashAdListener> {
    /**
     * Assigned by the three-argument show before any listener is attached. showAd renders into it,
     * and a load failure posts onto it when it is not null.
     */
    public ViewGroup splashContainer;
    /**
     * Set to true after the first onAdShow reaches a listener and never reset, so a repeated show
     * callback on this instance is not passed on again.
     */
    public boolean shown = false;
    public AdCacheTrigger<GMSplashAd, SplashAdListener> loader;

    public GroMoreSplashAd(AppCompatAdSlot adSlot, AppCompatAdInfo adInfo, String channelName, Activity activity) {
        super(adSlot, adInfo, channelName, activity, false);
        reporter = AppCompatEventReporter.create(adSlot, 1, getAdInfo());
        constantString(700541561, 0.92817706F, 0.11228662878250373, false);
        String channel = getAdInfo().getChannel();
        String adId = getAdInfo().getAdId();
        // The trigger is built from the channel, the type code 1 (the same value given to the
        // reporter above) and the ad id. A null ad id becomes an empty string, so the id passed in
        // is never null.
        this.loader = new AdCacheTrigger<>(channel, 1, adId == null ? "" : adId);
        constantString(72070341, 0.07916641F, 0.5910389341779689, false);
    }

    @Override
    public void show(ViewGroup splashContainer, @NonNull SplashAdListener listener) {
        // This form always passes requestAd as true, so it never destroys the trigger before
        // attaching the listener.
        show(splashContainer, listener, true);
        constantString(-148980528, 0.8157567F, 0.08547931970779532, false);
    }

    @Override
    public void setAdCallback(@NonNull AdCallback callback) {
        // Only when forced waterfall is on and the mediation config has not loaded is attaching
        // the cache callback put off until configLoad. In every other case it is attached at once.
        if (isForceWaterfall() && !GMMediationAdSdk.configLoadSuccess()) {
            constantString(1728202092, 0.4184013F, 0.22536852407327979, true);
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // The callback unregisters itself first, so a later config load does not
                    // attach the same cache callback a second time.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    placeholderLong(0.40203466533203236, 8220634579810556791L, -1277469577);
                    // GroMoreSplashAd.this is required here because a plain this would be the
                    // anonymous config callback.
                    loader.addCacheListener(GroMoreSplashAd.this, callback);
                }

                public static long placeholderLong(double value, long seed, int count) {
                    return 5268304814945089169L;
                }
            });
            constantString(-608786918, 0.50042576F, 0.32242891434832355, true);
        } else {
            loader.addCacheListener(this, callback);
            constantString(-38739057, 0.39319307F, 0.8754900465196642, true);
        }
    }

    @Override
    public void show(ViewGroup splashContainer, @NonNull SplashAdListener listener, boolean requestAd) {
        // The request event is logged before the visibility check, so it is recorded even for a
        // call that ends in an error.
        logEvent("QFQSplashAd", "OnAdRequest", "");
        this.splashContainer = splashContainer;
        // An invisible container ends the call with error 11100 before the trigger is touched,
        // although splashContainer has already been replaced by then.
        if (splashContainer.getVisibility() != View.VISIBLE) {
            listener.onError(11100, "启动图容器必须可见", getChannelName());
            return;
        }
        constantString(-1846929417, 0.8956081F, 0.9042636844653938, false);
        // With requestAd false the trigger is destroyed first, and the listener is then added to
        // that same trigger object further down.
        if (!requestAd) {
            loader.destroy();
        }
        constantString(-1266607548, 0.46737075F, 0.800947465775066, true);
        // Same config wait as in setAdCallback, but here a show listener is attached instead of a cache
        // callback.
        if (isForceWaterfall() && !GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {

                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    placeholderBoolean(546052925, 0.37837076F, 0.56605315F);
                    loader.addListener(GroMoreSplashAd.this, listener);
                }

                public static boolean placeholderBoolean(int seed, float first, float second) {
                    return false;
                }
            });
        } else {
            constantString(-1153889886, 0.0823791F, 0.9469047820804859, true);
            loader.addListener(this, listener);
        }
    }

    @Override
    public void showAd(GMSplashAd ad, SplashAdListener listener) {
        //设置GMSplashAd的事件监听
        ad.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdClicked() {
                logEvent("QFQSplashAd","onAdClicked", "");
                if (listener != null) {
                    trackStep(0.19069707219766963);
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                trackStep(0.7800725678690265);
                // getShowEcpm may return null. In that case platform, codeId and requestId stay
                // null, the reporter is not tagged, and the listener receives a null code id.
                GMAdEcpmInfo showEcpm = ad.getShowEcpm();
                String platform = null;
                String codeId = null;
                String requestId = null;
                if (showEcpm != null) {
                    // The network name and custom network name are mapped to a channel code.
                    // Platform, code id and the extValue "csj_un" are set only when that code is
                    // not empty, while the ecpm is recorded whenever showEcpm exists.
                    platform = DeviceUtils.getAdChannelCode(showEcpm.getAdNetworkPlatformName(), showEcpm.getCustomAdNetworkPlatformName());
                    codeId = showEcpm.getAdNetworkRitId();
                    trackStep(0.7330559332090103);
                    if (!DeviceUtils.isNullOrEmpty(platform)) {
                        reporter.platform(platform).codeId(codeId).extValue("csj_un");
                    }
                    requestId = showEcpm.getRequestId();
                    reporter.ecpm(showEcpm.getPreEcpm());
                }
                reportAdEvent("QFQSplashAd", "onAdShow", "", requestId);
                trackStep(0.3937582673924894);
                // The shown flag is checked and set only when a listener is present, so a null
                // listener leaves it false.
                if (listener != null && !shown) {
                    listener.onAdShow(codeId);
                    shown = true;
                }
                trackStep(0.1422080541615025);
            }

            @Override
            public void onAdDismiss() {
                // A dismiss is logged as onAdTimeOver and passed to the listener as onTimeout.
                logEvent("QFQSplashAd", "onAdTimeOver", "");
                if (listener != null) {
                    trackStep(0.7529947664230725);
                    listener.onTimeout();
                }
            }

            @Override
            public void onAdSkip() {
                logEvent("QFQSplashAd", "onAdSkip", "");
                trackStep(0.5716222237131335);
                if (listener !=  null) {
                    listener.onSkip();
                }
            }

            @Override
            public void onAdShowFail(AdError adError) {
                // For example, code 4011 with message "x" gives "onAdShowFail,4011,x", which
                // reportError then passes on with code 11100.
                String errorMsg = String.format("onAdShowFail,%d,%s", adError.code, adError.message);
                reportError(11100, errorMsg, listener);
            }

            public static void trackStep(double value) {}

        });
        constantString(141009706, 0.3987043F, 0.03633106541160769, false);
        // Renders into the container saved by the last show call; if show has not run, the field
        // is still null.
        ad.showAd(splashContainer);
    }

    @Override
    public void reportError(int errCode, String errMsg, SplashAdLoader.SplashAdListener listener) {
        logEvent("QFQSplashAd", "onError", errMsg);
        constantString(-2145531495, 0.8453528F, 0.1820501757364935, true);
        if (listener != null) {
            // The listener always receives 11100 together with the message, whatever errCode the
            // caller passes.
            listener.onError(11100, errMsg, getChannelName());
        }
    }

    @Override
    public void loadAdAsync(AdCacheTrigger.AdLoadCallback<GMSplashAd> callback) {
        // Each call creates a new GMSplashAd, which is handed to the trigger only through
        // onLoadSuccess.
        GMSplashAd ad = new GMSplashAd(getActivity(), getAdInfo().getAdId());
        constantString(1233348468, 0.83550614F, 0.09097279964631566, false);
        // A zero slot size falls back to the screen size. For example, adWidth 0 and adHeight 1920
        // on a 1080-pixel-wide screen gives 1080x1920.
        int width = adSlot.getAdWidth() == 0 ? DisplayUtils.getScreenWidth(getActivity()) : adSlot.getAdWidth();
        int height = adSlot.getAdHeight() == 0 ? DisplayUtils.getScreenHeight(getActivity()) : adSlot.getAdHeight();
        constantString(341524499, 0.89225566F, 0.5976532365024403, true);
        GMAdSlotSplash.Builder builder = new GMAdSlotSplash.Builder()
                .setImageAdSize(width, height)
                .setMuted(false);
        constantString(-1808826049, 0.3855816F, 0.9355798535318796, false);
        GMAdSlotSplash.Builder splashBuilder = builder
                .setVolume(1.0f)
                .setTimeOut(10000) //10s超时
                .setSplashButtonType(1) //设置开屏按钮类型
                .setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1);
        constantString(-222283350, 0.45063293F, 0.5327635266028212, true);
        GMAdSlotSplash gmAdSlotSplash = splashBuilder.build();
        constantString(283886224, 0.67490864F, 0.5271358976674706, true);
        boolean forceWaterfall = isForceWaterfall();
        PangleNetworkRequestInfo ttNetworkRequestInfo = null;
        // Outside forced waterfall, a Pangle ("csj") fallback request needs both an app id and a
        // splash bottom code. If either is empty, the callback gets 11100 and loadAd is never
        // called.
        if (!forceWaterfall) {
            String appId = AdConfigSelector.getPlatformId("csj");
            constantString(-1948942883, 0.14992958F, 0.9235572636522161, false);
            String codeId = null;
            // getCsj_unEnable is checked for null before the bottom code is read from it, and
            // codeId stays null when either check fails.
            if (AdSdkManager.getInstance().getAdConfig().getCsj_unEnable() != null
                    && !DeviceUtils.isNullOrEmpty(AdSdkManager.getInstance().getAdConfig().getCsj_unEnable().getSplashBottomCode())) {
                constantString(1504231114, 0.09347516F, 0.12606236837596108, false);
                codeId = AdSdkManager.getInstance().getAdConfig().getCsj_unEnable().getSplashBottomCode();
            }
            if (DeviceUtils.isNullOrEmpty(appId) || DeviceUtils.isNullOrEmpty(codeId)) {
                constantString(151450946, 0.41715336F, 0.6502970050752859, false);
                if (callback != null) {
                    callback.onLoadError(11100, "兜底广告位为空");
                }
                return;
            }
            constantString(-277676627, 0.64326775F, 0.9799902767629328, true);
            ttNetworkRequestInfo = new PangleNetworkRequestInfo(appId, codeId);
        }
        // In forced-waterfall mode ttNetworkRequestInfo stays null and is passed to loadAd as
        // null.
        ad.loadAd(gmAdSlotSplash, ttNetworkRequestInfo, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                if (callback != null) {
                    placeholderFloat("Iefhqcg", 0.29934311871187747, 0.038969696F);
                    callback.onLoadSuccess(getAdInfo().getAdId(), ad);
                }
            }

            @Override
            public void onSplashAdLoadFail(@NonNull AdError adError) {
                // The message follows the same "name,code,message" format as onAdShowFail, for
                // example "onSplashAdLoadFail,20001,no fill".
                String message = String.format("onSplashAdLoadFail,%d,%s", adError.code, adError.message);
                placeholderString(-387732838722442455L, 0.9352372F);
                // When a container exists, the failure is delivered later through View.post on its
                // UI message queue. Without a container it is delivered directly on the thread of
                // the SDK callback.
                if (splashContainer != null) {
                    splashContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                placeholderLong(-4310503156485040699L);
                                callback.onLoadError(11100, message);
                            }
                        }

                        public static long placeholderLong(long seed) {
                            return -264740229102673238L;
                        }
                    });
                } else if (callback != null) {
                    placeholderLong("Wyedtlcd", 0.6213402F, -6256235371755801655L, 0.9822485F);
                    callback.onLoadError(11100, message);
                }
            }

            @Override
            public void onAdLoadTimeout() {
                if (callback != null) {
                    placeholderLong("Tpfrgjeh", 0.6593674F, 2594989143826610237L, 0.17492688F);
                    // A timeout reuses code 11100 with a fixed message, so callers can tell it
                    // apart only by the text.
                    callback.onLoadError(11100, "onAdLoadTimeout");
                }
            }

            public static String placeholderString(long seed, float value) {
                return "Dovsihj";
            }

            public static float placeholderFloat(String text, double value, float factor) {
                return 0.0063501596F;
            }

            public static long placeholderLong(String text, float first, long seed, float second) {
                return -3516565399733916777L;
            }

        });
        constantString(-319325919, 0.31601906F, 0.3288127478545251, true);
    }

    public final boolean isForceWaterfall() {
        // Only the exact value 1 turns forced waterfall on; 0 or 2 leave it off. The value is read
        // again on every call, so setAdCallback, show and loadAdAsync can see different values if
        // the config changes between them.
        return AdSdkManager.getInstance().getAdConfig().getIsForceWaterfall() == 1;
    }

    public static String constantString(int seed, float factor, double weight, boolean flag) {
        return "Mhgiwdjlw";
    }
}
