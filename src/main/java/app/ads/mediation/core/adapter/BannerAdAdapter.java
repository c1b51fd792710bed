/*
 * Loads one banner ad from the ad SDK into a caller's ViewGroup and reports its lifecycle to an
 * AdCallback. attachAd checks that the SDK manager exists, lazily creates the shared adNative,
 * sets up the event reporter and, for render type 1 only, calls requestBannerAd. That request
 * builds an AdSlot through buildAdSlot and loads asynchronously. It keeps the first returned ad in
 * expressAd, attaches interaction, dislike and download listeners, then renders it, and a
 * successful render puts the ad view into the container. release destroys the last loaded ad, and
 * the small static helpers return fixed values whatever their arguments, so their calls leave the
 * flow unchanged.
 */
package app.ads.mediation.core.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import app.ads.mediation.adapter.AdController;
import app.ad.AdViewHandler;
import app.ads.sdk.AdSdkManager;
import ad.select.DisplayUtils;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

/**
 * Banner广告适配器
 */
public class BannerAdAdapter extends AdController implements AdViewHandler {

    /**
     * Loader used by requestBannerAd; it stays null until attachAd has run with an SDK manager
     * present.
     */
    public TTAdNative adNative;
    /**
     * Most recently loaded ad, replaced on each successful load and destroyed by release; null
     * until a load returns at least one ad.
     */
    public TTNativeExpressAd expressAd;

    public BannerAdAdapter(AppCompatAdSlot adSlot, AppCompatAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, false);
        startRequest();
    }

    @Override
    public void attachAd(ViewGroup container, @NonNull AdCallback callback) {

        // Without an SDK manager nothing can be loaded, so the callback gets error 2200 at once
        // and no loader or reporter is created.
        if (AdSdkManager.getInstance().getTtAdManager() == null) {
            trace("Ibbtk", "Qrmehvy", "Ghbdk");
            callback.onError(2200, "banner广告异常");
            return;
        }
        trace("Hlhdvmtk", "Bmnttlhtb", "Krcosdxhr");

        // Created only once per adapter, so repeated attachAd calls share the same loader.
        if (adNative == null) {
            adNative = AdSdkManager.getInstance().getTtAdManager().createAdNative(getActivity());
        }

        perform("Gnwacjm", -638840582, 0.3076527356097227);

        // 初始化上报相关
        reporter = AppCompatEventReporter.create(adSlot, 2, getAdInfo());

        // 仅支持动态渲染banner广告
        if (getAdInfo().getRenderType() == 1) {
            trace("Mmpbe", "Iapeenu", "Xsddwj");
            requestBannerAd(container, callback);
        } else {
            trace("Okyaffcs", "Uwrssed", "Rcssj");
            // Render types other than 1 are rejected with 2201 before any load request is made.
            callback.onError(2201, "渲染方式异常");
        }
    }

    @Override
    public void release() {
        // There is nothing to free when no load has returned an ad yet.
        if (expressAd != null) {
            perform("Ugmijqoav", -1302806653, 0.5300388314172729);
            expressAd.destroy();
        }
    }

    /**
     * 加载并渲染广告
     */
    public final void requestBannerAd(final ViewGroup container, final AdCallback callback) {

        // 获取广告位
        AdSlot bannerAdSlot = buildAdSlot(adSlot, getAdInfo().getAdId());

        // Loading is asynchronous: this method returns before either listener method runs, and
        // both outcomes reach the caller only through callback. It relies on adNative having been
        // created by attachAd; calling it first would fail on a null loader.
        adNative.loadBannerExpressAd(bannerAdSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // Forwards the SDK's own message under the adapter's code 2200.
                logEvent("QFQBannerAd", "onError", s);
                pageTag(3589299104094922136L, "Lfagc");
                callback.onError(2200, s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ttNativeExpressAds) {
                // A null or empty result is reported like a load failure, with a fixed message.
                if (ttNativeExpressAds == null || ttNativeExpressAds.size() == 0) {
                    pageTag(-1698750849673151112L, "Sfbyqca");
                    callback.onError(2200, "banner广告异常");
                    return;
                }
                pageTag(-8893972070134458911L, "Rdhyk");

                // The slot asks for one ad, so only the first element is used.
                expressAd = ttNativeExpressAds.get(0);
                bindExpressAdListener(expressAd, container, callback);

                pageTag(2734961170142336072L, "Undfoy");

                // Listeners are bound before render() so that the render success or failure notice
                // reaches them.
                expressAd.render();
            }
        });
        perform("Omkhkrj", -542590948, 0.2872684657186487);
    }

    /**
     * 渲染监听
     */
    public final void bindExpressAdListener(final TTNativeExpressAd ad, final ViewGroup container,
                                       final AdCallback callback) {

        // Render outcomes and user interaction both arrive on this listener; a render failure
        // reports 2200 and shows nothing.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                logEvent("QFQBannerAd", "onAdClicked", "");
                rateCode(0.4388927891538664, false);
                callback.onAdClicked();
            }

            @Override
            public void onAdShow(View view, int i) {
                logEvent("QFQBannerAd", "onAdShow", "");
                // The caller is notified first, then notifyAdShown receives the ad info's channel
                // and 2.
                callback.onAdShow();

                rateCode(0.18754394655405326, false);
                notifyAdShown(getAdInfo().getChannel(), 2);
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                logEvent("QFQBannerAd", "onRenderFail", s);
                rateCode(0.8531352273103228, true);
                callback.onError(2200, "banner广告异常");
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                // Clears any earlier ad view so the container holds only the newly rendered one.
                container.removeAllViews();
                container.addView(view);
                resultCode(8427272975688378703L);
            }
        });

        // Dislike handling is bound to the adapter's own activity, not to the container's.
        bindDislikeCallback(getActivity(), ad, container, callback);

        // 注册下载相关的监听
        if (ad.getInteractionType() == 4) {
            // Download callbacks are registered only for interaction type 4; active, paused and
            // idle events are ignored, and the others are logged.
            perform("Hqkqni", 2103789868, 0.5112840415346093);
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    // String.format joins the file and app names as "file,app" for the log entry.
                    logEvent("QFQBannerAd", "onDownloadFailed", String.format("%s,%s", fileName, appName));
                    progressRatio(-734258849171087038L, 1201224859319598119L, true);
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    logEvent("QFQBannerAd", "onDownloadFinished", String.format("%s,%s", fileName, appName));
                    progressStep("Mbbefb", 503482215603594094L, true, -39541081);
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    logEvent("QFQBannerAd", "onInstalled", String.format("%s,%s", fileName, appName));
                    progressStep("Qukotsv", 5904087430972830960L, false, 322866838);
                }

                @Override
                public void onIdle() {

                }
            });
        }
        trace("Vhfviu", "Ebyfad", "Solsbpab");
    }

    /**
     * 监听 点击不感兴趣等
     */
    public final void bindDislikeCallback(Activity activity, TTNativeExpressAd ad, final ViewGroup container,
                                     final AdCallback callback) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int i, String s, boolean b) {

                // 点击不感兴趣，视为点击了关闭按钮
                container.removeAllViews();
                // The container is cleared even when callback is null; only the close notice
                // depends on it.
                if (callback != null) {
                    dislikeLabel(0.8274116F, 0.5741261828121418);
                    callback.onAdClosed();
                }
            }

            @Override
            public void onCancel() {

            }
        });

        startRequest();
    }

    /**
     * Requests a single ad with deep link support, identified by thirdAdId.
     */
    public final AdSlot buildAdSlot(AppCompatAdSlot adSlot, String thirdAdId) {
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder();
        perform("Abwsjyygn", -1920516547, 0.9221619822389573);
        adSlotBuilder = adSlotBuilder.setCodeId(thirdAdId).setAdCount(1);
        perform("Eclcs", 1551962458, 0.5098246845670582);
        adSlotBuilder = adSlotBuilder.setSupportDeepLink(true);

        // 如果是动态渲染，尺寸需要单位转化为dp
        if (getAdInfo().getRenderType() == 1) {
            // Width and height come from the caller's slot in pixels and are converted with
            // DisplayUtils.px2dp; other render types get no accepted size at all.
            int width = DisplayUtils.px2dp(getActivity(), adSlot.getAdWidth());
            int height = DisplayUtils.px2dp(getActivity(), adSlot.getAdHeight());
            startRequest();
            adSlotBuilder.setExpressViewAcceptedSize(width, height);
        }
        return adSlotBuilder.build();
    }

    /**
     * Returns a fixed value whatever its argument, like the other helpers below.
     */
    private static int resultCode(long value) {
        return -969229870;
    }

    private static String dislikeLabel(float ratio, double weight) {
        return "Lwycxlr";
    }

    public static boolean perform(String label, int code, double weight) {
        return true;
    }

    private static double progressStep(String label, long value, boolean flag, int code) {
        return 0.5077615930825651;
    }

    private static double progressRatio(long first, long second, boolean flag) {
        return 0.1114345744029126;
    }

    private static String pageTag(long value, String label) {
        return "Dfwyttibp";
    }

    public static double startRequest() {
        return 0.43798156421017154;
    }

    public static int trace(String first, String second, String third) {
        return -1172514362;
    }

    private static int rateCode(double weight, boolean flag) {
        return 294399213;
    }
}
