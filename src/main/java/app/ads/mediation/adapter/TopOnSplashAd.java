/*
 * Adapts an ATSplashAd to the app's splash loader by registering itself with an AdCacheTrigger as
 * the delegate that supplies loadAdAsync and showAd. show stores the container that loadAdAsync
 * later sizes and posts load errors onto, so a load started after show uses the real container
 * while an earlier preload falls back to display metrics. Load results go to the trigger's
 * AdLoadCallback through a load-time listener. At display time showAd swaps that listener by
 * reflection for one that forwards show, click and dismiss events to the caller's
 * SplashAdListener, and the shown flag limits display to once per instance.
 */
package app.ads.mediation.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashExListener;
import com.anythink.splashad.api.IATSplashEyeAd;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import app.ad.AdLoadable;
import app.ad.SplashAdLoader;
import app.callback.AdCallback;
import ad.select.AdLog;
import ad.select.DeviceUtils;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

/**
 * 开屏广告
 */
public class TopOnSplashAd extends AdController implements SplashAdLoader, AdLoadable, AdCacheTrigger.AdDelegate<ATSplashAd, SplashAdLoader.SplashAdListener> {

    /**
     * Keyed by the slot's channel, the type value 1 and the ad id; it receives this object as
     * delegate in both show and setAdCallback.
     */
    public AdCacheTrigger cache;
    public ATSplashAd splashAd;
    /**
     * Null until show runs; loadAdAsync and its error callbacks check it before use.
     */
    public ViewGroup container;
    /**
     * Once true, later showAd calls return at once, and only then does the show listener forward
     * onAdShow.
     */
    public boolean shown;

    public TopOnSplashAd(AppCompatAdSlot slot, AppCompatAdInfo info, String code, Activity activity) {
        super(slot, info, code, activity, false);
        shown = false;
        reporter = AppCompatEventReporter.create(slot, 1, getAdInfo());
        String channel = getAdInfo().getChannel();
        String adId = getAdInfo().getAdId();
        // A null ad id is replaced before it reaches the cache trigger.
        if (adId == null) adId = "";
        cache = new AdCacheTrigger<>(channel, 1, adId);
    }
    @Override
    public void showAd(ATSplashAd ad, SplashAdListener listener) {
        // Guards against a second display of the same instance, since the flag is never reset.
        if (shown) return;

        // replace the SDK's listener with one bound to this show call
        try {
            // The field name must match the SDK class's declared field; if the lookup or write
            // fails, the stack trace is printed and the ad is shown anyway, without the caller's
            // listener attached this way.
            Field field = ad.getClass().getDeclaredField("mListener");
            field.setAccessible(true);
            ATSplashExListener exListener = createListener(listener);
            field.set(ad, exListener);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        AdLog.debug("Splash_TopOn", "showAd in");
        ad.show(getActivity(), container);
        // Set only after show is called, so onAdShow fired from inside show would not yet reach
        // the caller.
        shown = true;
    }

    @Override
    public void show(ViewGroup container, @NonNull SplashAdListener listener) {
        // Defaults isGroMore to true, which leaves the cache trigger's state in place instead of
        // destroying it first.
        show(container, listener, true);
    }

    @Override
    public void setAdCallback(@NonNull AdCallback callback) {
        cache.addCacheListener(this, callback);
    }

    @Override
    public void show(ViewGroup vg, @NonNull SplashAdListener listener, boolean isGroMore) {
        logEvent("QFQSplashAd", "OnAdRequest", "");
        this.container = vg;
        // An invisible container ends the request with error 12100 and no listener is registered.
        if (vg.getVisibility() != View.VISIBLE) {
            listener.onError(12100, "启动图容器必须可见", getChannelName());
            return;
        }
        // destroy runs only when isGroMore is false, before the new listener is added.
        if (!isGroMore)
            cache.destroy();
        cache.addListener(this, listener);
    }

    @Override
    public void reportError(int code, String msg, SplashAdListener listener) {
        logEvent("QFQSplashAd", "onError", msg);
        if (listener != null) listener.onError(12100, msg, getChannelName());
    }
    /**
     * Load callbacks are left empty because this listener is installed only after loading has
     * finished.
     */
    public final ATSplashExListener createListener(SplashAdListener listener) {
        return new ATSplashExListener() {
            @Override
            public void onAdLoaded(boolean b) {

            }

            @Override
            public void onNoAdError(AdError adError) {

            }

            @Override
            public void onAdLoadTimeout() {

            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                AdLog.debug("QfqAdInfo","AdId:"+getAdInfo().getAdId()+" splash:"+atAdInfo);
                AdLog.debug("Splash_TopOn", "onAdShow");
                if (atAdInfo != null) {

                    int firmId = atAdInfo.getNetworkFirmId();
                    String dsp = DeviceUtils.getAdPlatformName(firmId);
                    // Platform, placement id and eCPM are reported only when the network firm id
                    // maps to a non-empty platform name.
                    if (!DeviceUtils.isNullOrEmpty(dsp)) {
                        reporter.platform(dsp).codeId(atAdInfo.getNetworkPlacementId())
                                .extValue("top_un");
                        reporter.ecpm(String.valueOf(atAdInfo.getEcpm()));
                    }
                }
                logEvent("QFQSplashAd", "onAdShow", "");

                // The caller receives onAdShow with a null argument, not the SDK's ad info.
                if (listener != null && shown) {
                    listener.onAdShow(null);
                }
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                logEvent("QFQSplashAd", "onAdClicked", "");
                if (listener != null) listener.onAdClicked();
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, IATSplashEyeAd iaSplashEyeAd) {
                AdLog.debug("Splash_TopOn", "onAdDismiss");
                logEvent("QFQSplashAd", "onAdTimeOver", "");
                // Dismissal is reported to the caller as a timeout, whatever caused it.
                if (listener != null) listener.onTimeout();
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        };
    }

    @Override
    public void loadAdAsync(AdCacheTrigger.AdLoadCallback<ATSplashAd> callback) {
        AdLog.debug("Splash_TopOn", "loadAdAsync");
        // The instance is kept in splashAd, and onAdLoaded hands that field back, so a later load
        // replaces the ad passed to the next success. 10000 is the SDK's fetch-timeout argument.
        splashAd = new ATSplashAd(getActivity(), getAdInfo().getAdId(), new ATSplashExListener() {
            @Override
            public void onAdLoaded(boolean b) {
                if (callback != null) {
                    callback.onLoadSuccess(getAdInfo().getAdId(), splashAd);
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                if (callback != null) {
                    final String errorMessage = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                    // With a container, the error is posted to its message queue; otherwise it is
                    // delivered on the SDK's callback thread.
                    if (container != null){
                        container.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onLoadError(12100, errorMessage);
                                }
                            }
                        });
                    }else {
                        if (callback != null) {
                            callback.onLoadError(12100, errorMessage);
                        }
                    }
                }
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {

            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {

            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, IATSplashEyeAd iaSplashEyeAd) {

            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onAdLoadTimeout() {
                if (container != null){
                    container.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onLoadError(12100, "topon 超时");
                            }
                        }
                    });
                }else {
                    if (callback != null) {
                        callback.onLoadError(12100, "topon 超时");
                    }
                }
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        }, 10000, null);
        // A preload through setAdCallback runs before show has set the container; it is then
        // sized from the display alone.
        ViewGroup.LayoutParams layoutParams = container != null ? container.getLayoutParams() : new ViewGroup.LayoutParams(0, 0);
        // When a container exists, its own layout params are overwritten to the full display size.
        // For example, a 1080×2340 display sends key_width 1080 and key_height 2340.
        layoutParams.width = getActivity().getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getActivity().getResources().getDisplayMetrics().heightPixels;
        Map<String, Object> localParams = new HashMap<>();
        localParams.put("key_width", layoutParams.width); //开屏容器宽
        localParams.put("key_height", layoutParams.height); //开屏容器高
        // 点击确认
        localParams.put("ad_click_confirm_status", true);
        splashAd.setLocalExtra(localParams);
        // Extras must be set before loadAd so that the size and click-confirm flag apply to this
        // request.
        splashAd.loadAd();
    }
}
