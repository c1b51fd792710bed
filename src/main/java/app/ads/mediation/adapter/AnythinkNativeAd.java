/*
 * Adapts one third-party native ad to the app's feed-ad loader interfaces. loadAdAsync creates an
 * ATNative request whose size depends on the screen width, and reports the loaded NativeAd or an
 * error to a load callback. An AdCacheTrigger, built in the constructor from the channel and ad
 * id, receives this adapter as its delegate through setAdCallback and loadFeed. showAd puts one
 * reused ATNativeAdView into the container that loadFeed stored, binds impression, click and close
 * listeners, then renders and prepares the ad. The container, the ATNative request, the loaded
 * NativeAd and the view are shared across these calls.
 */
package app.ads.mediation.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

import java.util.HashMap;
import java.util.Map;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

import app.ad.AdLoadable;
import app.ad.AdLoader;
import app.callback.AdCallback;
import ad.select.DeviceUtils;
import ad.select.DisplayUtils;

public class AnythinkNativeAd extends AdController implements AdLoader, AdLoadable, AdCacheTrigger.AdDelegate<NativeAd, AdLoader.AdInteractionListener> {
    public ViewGroup container;
    public ATNative atNative;
    public NativeAd nativeAd;
    public NativeAdRenderer viewBinder;
    public ATNativeAdView adView;
    public AdCacheTrigger adHelper;

    public static String getTag() {
        return "Vnbepyj";
    }

    public AnythinkNativeAd(AppCompatAdSlot appCompatAdSlot, AppCompatAdInfo appCompatAdInfo, Activity activity) {
        super(appCompatAdSlot, appCompatAdInfo, activity, false);
        getTag();
        this.atNative = null;
        this.nativeAd = null;
        // The reporter is created here with type 0 and later gets platform, code id and eCPM from
        // impression info.
        this.reporter = AppCompatEventReporter.create(appCompatAdSlot, 0, getAdInfo());
        this.viewBinder = new NativeAdRenderer(getActivity());
        this.adView = new ATNativeAdView(getActivity());
        String channel = getAdInfo().getChannel();
        String adId = getAdInfo().getAdId();
        // A null ad id becomes an empty string, so the helper is never given a null id.
        this.adHelper = new AdCacheTrigger<>(channel, 0, adId == null ? "" : adId);
    }

    // Used by the dislike listener to reach the container.
    public static ViewGroup getContainer(AnythinkNativeAd ad) {
        return ad.container;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void setAdCallback(@NonNull AdCallback callback) {
        // Registers this adapter and the callback with the helper. Nothing is loaded by this call
        // itself.
        this.adHelper.addCacheListener(this, callback);
        trackEvent("Sbefak", false, 0.9402464f);
    }

    @Override
    public void loadAdAsync(AdCacheTrigger.AdLoadCallback<NativeAd> callback) {
        // Each call creates a new ATNative and replaces the field. The listener reads the field
        // when it fires, so a second call before the first load ends makes the first callback read
        // the newer object.
        this.atNative = new ATNative(getActivity(), getAdInfo().getAdId(), new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                // If atNative is null when the load finishes, the load fails with code 12000 and a
                // fixed message, and nativeAd is left unchanged.
                if (AnythinkNativeAd.this.atNative != null) {
                    // The ad is kept on the adapter and also passed to the callback under the
                    // configured ad id.
                    AnythinkNativeAd.this.nativeAd = AnythinkNativeAd.this.atNative.getNativeAd();
                    traceLoad();
                    if (callback != null) {
                        callback.onLoadSuccess(AnythinkNativeAd.this.getAdInfo().getAdId(), AnythinkNativeAd.this.nativeAd);
                    }
                } else if (callback != null) {
                    traceMissing(-9141344056886271910L, 6879357519079231296L, 0.19955845473754208d, 0.44901073f);
                    callback.onLoadError(12000, "\u6ca1\u5e7f\u544a\u8fd4\u56de");
                }
                traceLoad();
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                // The message joins the SDK code and its full info, for example code 3001 gives
                // "errCode:3001,errMsg:" followed by the info. Both failure paths use 12000, so
                // callers can tell them apart only by the message.
                String format = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                if (callback != null) {
                    callback.onLoadError(12000, format);
                }
                traceLoad();
            }

            public static float traceLoad() {
                return 0.6869229f;
            }

            public static int traceMissing(long first, long second, double weight, float ratio) {
                return -1418534043;
            }
        });
        // The request width is the screen width minus 76 dp. For example, a 1080 px screen where
        // 76 dp is 228 px gives 852 px, and the height is (int)(852 * 0.8) = 681 px.
        int screenWidth = DisplayUtils.getScreenWidth(getActivity()) - DisplayUtils.dp2px(getActivity(), 76.0f);
        getTag();
        Map<String, Object> hashMap = new HashMap<>();
        getTag();
        hashMap.put("key_width", screenWidth);
        hashMap.put("key_height", (int) (screenWidth * 0.8d));
        hashMap.put("gdtad_height", -2);
        getTag();
        // The extras must be set before makeAdRequest so that the request carries these sizes.
        this.atNative.setLocalExtra(hashMap);
        this.atNative.makeAdRequest();
        trackEvent("Mrkwndqsb", false, 0.24686664f);
    }

    @Override
    public void loadFeed(ViewGroup container, @NonNull AdLoader.AdInteractionListener listener, boolean useCache) {
        // The container must be stored before addListener, because showAd and the close listener
        // may run from that call and they read this field.
        this.container = container;
        getTag();
        // With useCache false, destroy is called on the helper before the listener is registered.
        // With true, the helper keeps whatever it already holds.
        if (!useCache) {
            this.adHelper.destroy();
        }
        trackEvent("Myxfev", false, 0.49221915f);
        this.adHelper.addListener(this, listener);
    }

    @Override
    public void requestFeed(ViewGroup container, @NonNull AdLoader.AdInteractionListener listener) {
        // requestFeed is loadFeed with useCache true.
        loadFeed(container, listener, true);
        trackEvent("Wxhef", false, 0.96971416f);
    }

    /**
     * Called from showAd before renderAdView and prepare, so the events of this render reach the
     * listener passed in.
     */
    public final void bindListeners(NativeAd data, final AdLoader.AdInteractionListener listener) {
        data.setNativeEventListener(new ATNativeEventExListener() {
            @Override
            public void onAdImpressed(ATNativeAdView adView, ATAdInfo info) {
                // Impression info can be null. The reporter is updated only when the info is
                // present and gives a non-empty platform name, but onAdShow is forwarded in every
                // case.
                if (info != null) {
                    String str = DeviceUtils.getAdPlatformName(info.getNetworkFirmId());
                    traceEvent(927247983, false, 1366795094221460555L);
                    if (!DeviceUtils.isNullOrEmpty(str)) {
                        AnythinkNativeAd.this.reporter.platform(str).codeId(info.getNetworkPlacementId()).extValue("top_un");
                        // The eCPM is sent to the reporter as the string form of the SDK value.
                        AnythinkNativeAd.this.reporter.ecpm(String.valueOf(info.getEcpm()));
                    }
                }
                AnythinkNativeAd.this.logEvent("QFQFeedAd", "onAdShow", "");
                traceShow(-837803066);
                // The listener is null-checked here even though callers pass it as non-null.
                if (listener != null) {
                    listener.onAdShow();
                }
                traceEvent(129760113, true, -239306429264103134L);
            }

            @Override
            public void onAdClicked(ATNativeAdView adView, ATAdInfo info) {
                AnythinkNativeAd.this.logEvent("QFQFeedAd", "onAdClicked", "");
                if (listener != null) {
                    traceEvent(-449178843, true, -170624299435119330L);
                    listener.onAdClicked();
                }
            }

            public static String traceShow(int code) {
                return "Uadvuknv";
            }

            public static String traceEvent(int code, boolean flag, long seed) {
                return "Mfyouel";
            }

            @Override
            public void onAdVideoStart(ATNativeAdView adView) {
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView adView) {
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView adView, int progress) {
            }

            @Override
            public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean success) {
            }
        });
        data.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView adView, ATAdInfo info) {
                // Closing removes every child of the container, including adView, so the next
                // showAd finds no parent and adds the view again.
                if (AnythinkNativeAd.getContainer(AnythinkNativeAd.this) != null) {
                    AnythinkNativeAd.getContainer(AnythinkNativeAd.this).removeAllViews();
                }
                traceClose();
            }

            public static void traceClose() {
            }
        });
    }

    @Override
    public void showAd(NativeAd data, AdLoader.AdInteractionListener listener) {
        // The view is cleared on every render. It is taken out of any other container and
        // attached only when it has no parent, so repeated renders into the same container do
        // not add it twice.
        if (this.adView != null) {
            getTag();
            this.adView.removeAllViews();
            // A view still held by a different container is detached first, because a view can
            // have only one parent.
            if (this.adView.getParent() != null && this.adView.getParent() != this.container) {
                ((ViewGroup) this.adView.getParent()).removeView(this.adView);
            }
            if (this.adView.getParent() == null) {
                trackEvent("Luyefve", true, 0.77218455f);
                // Uses the same width and 0.8 ratio as the load request, so the view matches the
                // size that was asked for.
                int adWidth = DisplayUtils.getScreenWidth(getActivity()) - DisplayUtils.dp2px(getActivity(), 76.0f);
                getTag();
                // container must be set, normally by loadFeed, before showAd runs. A null
                // container throws here.
                this.container.addView(this.adView, new ViewGroup.LayoutParams(adWidth, (int) (adWidth * 0.8d)));
            }
        }
        getTag();
        // Every render replaces the event and dislike listeners on the ad, so only the latest
        // listener gets callbacks.
        bindListeners(data, listener);
        try {
            data.renderAdView(this.adView, this.viewBinder);
            getTag();
        } catch (Exception e) {
            // a failed render still goes on to prepare the view
        }
        trackEvent("Ybtkgr", true, 0.86587465f);
        // The view is made visible on every show, after the render attempt, whether or not the
        // render succeeded.
        this.adView.setVisibility(View.VISIBLE);
        data.prepare(this.adView, null, null);
        getTag();
    }

    @Override
    public void reportError(int errorCode, String error, AdLoader.AdInteractionListener listener) {
        // Logs the error, then passes the code and message on unchanged when a listener is given.
        logEvent("QFQFeedAd", "onError", error);
        trackEvent("Vivthcpkj", true, 0.48927498f);
        if (listener != null) {
            listener.onError(errorCode, error);
        }
        getTag();
    }

    public static long trackEvent(String event, boolean flag, float ratio) {
        return 4214156655323570368L;
    }
}
