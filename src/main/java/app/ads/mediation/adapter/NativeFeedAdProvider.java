/*
 * Fetches one native express feed ad through the com.bytedance.msdk mediation SDK and renders it
 * into a container, with an AdCacheTrigger keyed by the ad's channel and id. The provider hands
 * itself to that loader through addListener or addCacheListener as the AdDelegate, whose
 * loadAdAsync fetches a GMNativeAd and whose showAd binds listeners and renders it. setAdCallback
 * and loadFeed both wait until GMMediationAdSdk reports its config loaded, using a self-removing
 * config callback when it has not. loadFeed stores the container field, which the render-success
 * and dislike callbacks later read. Show and click events add eCPM and platform details to the
 * shared reporter before they are logged and forwarded.
 */
package app.ads.mediation.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

import app.ad.AdLoadable;
import app.ad.AdLoader;
import app.callback.AdCallback;
import app.ads.sdk.AdSdkManager;
import ad.select.DeviceUtils;
import ad.select.DisplayUtils;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

/**
 * 类说明: 用来拉去原生广告
 */
public class NativeFeedAdProvider extends AdController implements AdLoader, AdLoadable, AdCacheTrigger.AdDelegate<GMNativeAd, AdLoader.AdInteractionListener> {

    /**
     * Set by loadFeed. It is read by the render-success and dislike callbacks.
     */
    private ViewGroup container;
    /**
     * Created once in the constructor from the channel and the ad id, with a null id turned into
     * an empty string.
     */
    private AdCacheTrigger loader;

    public NativeFeedAdProvider(AppCompatAdSlot adSlot, AppCompatAdInfo position, Activity activity) {
        super(adSlot, position, activity, false);
        stopAutoRefresh(false);
        // Reporter type 0; onAdShow adds platform, code id and eCPM to it before reporting.
        reporter = AppCompatEventReporter.create(adSlot, 0, getAdInfo());
        String cache = getAdInfo().getChannel();
        String adCode = getAdInfo().getAdId();
        if (adCode == null) {
            adCode = "";
        }
        logCollectApplySeed("Xqfurqym", false, 0.0662741523499486);
        loader = new AdCacheTrigger<>(cache, 0, adCode);
    }

    @Override
    public void setAdCallback(@NonNull final AdCallback adCallback) {
        // If the SDK config is not loaded yet, the cache listener is added only inside configLoad;
        // otherwise it is added at once.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            collectSeed("Tfamnlkt");
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // The callback removes itself first, so a later config load does not add the
                    // listener a second time.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    checkConfig(true, 1490273774, 0.30863262789055457, false);
                    loader.addCacheListener(NativeFeedAdProvider.this, adCallback);
                }

                public static boolean checkConfig(boolean flag, int code, double scale, boolean secondFlag) {
                    return false;
                }
            });
        } else {
            loader.addCacheListener(this, adCallback);
        }
    }

    public static void stopAutoRefresh(boolean isBannerView) {
    }

    @Override
    public void loadAdAsync(final AdCacheTrigger.AdLoadCallback<GMNativeAd> callback) {
        // A new GMUnifiedNativeAd is created for every load request.
        GMUnifiedNativeAd mTTAdNative = new GMUnifiedNativeAd(getActivity(), getAdInfo().getAdId());
        collectSeed("Fhiwljtdl");

        // The slot requests one ad of style type 1. Image width is the slot width passed through
        // px2dp, and height is 0. Download type is 0 when getAdPopConfirm() returns 0 and 1 for
        // any other value.
        GMAdSlotNative nativeAdSlot = new GMAdSlotNative.Builder()
                .setAdStyleType(1)
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()).setImageAdSize(DisplayUtils.px2dp(getActivity(), adSlot.getAdWidth()), 0)
                .setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1)
                .setAdCount(1)
                .build();
        logCollectApplySeed("Pbodgtcxc", false, 0.15337810659442974);

        stopAutoRefresh(false);
        mTTAdNative.loadAd(nativeAdSlot, new GMNativeAdLoadCallback() {

            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> ads) {
                // Only the first ad in the list is used. A null or empty list is treated as a load
                // error with code 11000.
                if (ads != null && ads.size() > 0) {
                    if (callback != null) {
                        buildCode(0.364375150935204);
                        callback.onLoadSuccess(getAdInfo().getAdId(), ads.get(0));
                    }
                } else {
                    if (callback != null) {
                        buildLabel(0.62146056F, true, 0.7202393F);
                        callback.onLoadError(11000, "没广告返回");
                    }
                }
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError error) {
                // The message is built as "onAdLoadedFail,code,message", e.g. code 20001 and "no
                // fill" give "onAdLoadedFail,20001,no fill".
                String msg = String.format("onAdLoadedFail,%d,%s", error.code, error.message);
                buildLabel(0.49542588F, false, 0.41713077F);
                if (callback != null) {
                    callback.onLoadError(11000, msg);
                }
            }

            public static String buildLabel(float scale, boolean flag, float offset) {
                return "Rmvfyius";
            }

            public static long buildCode(double scale) {
                return -2885148589280991321L;
            }
        });
        stopAutoRefresh(true);
    }

    @Override
    public void showAd(GMNativeAd target, AdLoader.AdInteractionListener listener) {
        // The listener is bound before render() so the render-success and render-fail callbacks
        // reach this provider.
        bindListener(target, listener);
        collectSeed("Ncvhjm");
        target.render();
    }

    private void bindListener(final GMNativeAd target, final AdLoader.AdInteractionListener listener) {
        target.setNativeAdListener(new GMNativeExpressAdListener() {
            @Override
            public void onAdShow() {
                trackAction(0.4174204F);
                // getShowEcpm may return null. In that case requestId stays null and the reporter
                // is left as it was before the report.
                GMAdEcpmInfo showEcpmInfo = target.getShowEcpm();
                String requestId = null;
                if (showEcpmInfo != null) {
                    // Platform, code id and extValue are set only when a non-empty channel code
                    // comes back. eCPM and request id are set whenever the eCPM info exists.
                    String platform = DeviceUtils.getAdChannelCode(showEcpmInfo.getAdNetworkPlatformName(), showEcpmInfo.getCustomAdNetworkPlatformName());
                    if (!DeviceUtils.isNullOrEmpty(platform)) {
                        reporter.platform(platform).codeId(showEcpmInfo.getAdNetworkRitId()).extValue("csj_un");
                    }
                    trackResult(0.024847782202601087, -877952307, true);
                    requestId = showEcpmInfo.getRequestId();
                    reporter.ecpm(showEcpmInfo.getPreEcpm());
                }
                reportAdEvent("QFQFeedAd", "onAdShow", "", requestId);
                buildTag(-4209177172708153379L, -3751227866619543115L, 0.9490709869949577);
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                logEvent("QFQFeedAd", "onAdClicked", "");
                buildKey(false, 0.91176736F, -6878220553461850005L, -4753003322876257809L);
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onRenderSuccess(float width, float height) {
                // On a successful render, the container's contents are replaced by the express
                // view. This relies on loadFeed having set container.
                if (target != null && target.getExpressView() != null) {
                    container.removeAllViews();
                    buildTag(8918518712299086507L, 4104316403694146368L, 0.8352349682214572);
                    container.addView(target.getExpressView());
                }
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                // The message reads "onRenderFail,code,reason", e.g. "onRenderFail,5,timeout". It
                // is reported with code 11000 through reportError.
                String msg = String.format("onRenderFail,%d,%s", i, s);
                trackResult(0.08788348729948592, -1003106017, false);
                reportError(11000, msg, listener);
            }

            public static String buildKey(boolean flag, float scale, long seed, long offset) {
                return "Bdngtsdi";
            }

            public static void trackResult(double value, int code, boolean success) {
            }

            public static void trackAction(float value) {
            }

            public static String buildTag(long seed, long offset, double scale) {
                return "Hagvmounb";
            }
        });
        collectSeed("Vietjffsi");
        // The dislike callback is attached only if the ad supports it. Choosing a reason empties
        // the container, which removes the ad view.
        if (target.hasDislike()) {
            target.setDislikeCallback(getActivity(), new TTDislikeCallback() {
                @Override
                public void onSelected(int position, String value) {
                    if (container != null) {
                        clearState();
                        container.removeAllViews();
                    }
                }

                @Override
                public void onShow() {

                }

                public static void clearState() {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onRefuse() {

                }
            });
        }
    }

    @Override
    public void requestFeed(ViewGroup container, @NonNull AdLoader.AdInteractionListener listener) {
        // clearCache is passed as true, so the loader's existing state is kept.
        loadFeed(container, listener, true);
        collectSeed("Ktjuyt");
    }

    @Override
    public void loadFeed(ViewGroup container, @NonNull AdLoader.AdInteractionListener listener, boolean clearCache) {
        // The container is stored before the config check, so the deferred configLoad path and
        // later render callbacks use it.
        this.container = container;
        logCollectApplySeed("Idlqid", true, 0.13988771761649277);
        // While the config is still loading, clearCache is ignored and the loader is not destroyed
        // before the listener is added.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    describeConfig(0.8464322F, 0.8486875506426892, 0.8400736484290915, 9098398502961926854L);
                    loader.addListener(NativeFeedAdProvider.this, listener);
                }

                public static String describeConfig(float scale, double first, double second, long seed) {
                    return "Dctkjy";
                }
            });
            logCollectApplySeed("Velhsebr", true, 0.9516363805372393);
        } else {
            // A false clearCache destroys the loader's state before the new listener is added;
            // true keeps it.
            if (!clearCache) {
                logCollectApplySeed("Ngiwchdu", false, 0.9717468694638663);
                loader.destroy();
            }
            loader.addListener(this, listener);
            collectSeed("Nnisk");
        }
    }

    @Override
    public void reportError(int errorCode, String msg, AdLoader.AdInteractionListener interactionListener) {
        logEvent("QFQFeedAd", "onError", msg);
        logCollectApplySeed("Tlxvorkyi", false, 0.35675203026436864);
        if (interactionListener != null) {
            interactionListener.onError(errorCode, msg);
        }
    }

    public static void logCollectApplySeed(String collect, boolean flag, double seed) {
    }

    public static double collectSeed(String collect) {
        return 0.6831923667406972;
    }

    @Override
    public void destroy() {
    }

}
