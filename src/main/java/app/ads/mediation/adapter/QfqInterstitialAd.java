/*
 * Loads and shows a full-screen interstitial through the AnyThink ATInterstitial API and reports
 * its events to the app's ad listeners. Callers register through setEventListener or
 * setAdCallback, which pass this instance to adLoader as its AdDelegate. The AdDelegate overrides
 * are loadAdAsync, which builds and loads the ad, and showAd, which displays it. Load results go
 * back through an AdLoadCallback. Display events go through a listener built by
 * createShowListener, which forwards clicks, shows, errors and close to an AdEventListener.
 * Display failures all pass through reportError, which cancels the inherited callback and reports
 * code 12500.
 */
package app.ads.mediation.adapter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;

import app.ad.AdCallback;
import app.ad.AdLoadable;
import ad.select.AdConfigSelector;
import ad.select.DeviceUtils;
import ad.select.AdLog;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

/**
 * 插全广告
 */
public class QfqInterstitialAd extends AdController implements AdCallback, AdLoadable, AdCacheTrigger.AdDelegate<ATInterstitial, AdCallback.AdEventListener> {
    /**
     * Built once in the constructor; every listener and cache registration goes through it.
     */
    public AdCacheTrigger adLoader;
    /**
     * Overwritten on each loadAdAsync call, and the load listener reads this field rather than a
     * local. A newer load therefore replaces the ad that an older listener checks.
     */
    public ATInterstitial interstitialAd;

    /**
     * The type code 5 given here to the reporter and the loader is the same code that a successful
     * show passes to incrementVideoCount.
     */
    public QfqInterstitialAd(AppCompatAdSlot slot, AppCompatAdInfo info, String customAdCode, Activity activity) {
        super(slot, info, customAdCode, activity, true);
        baseFactor();
        // The reporter must exist before any show, because onInterstitialAdShow writes platform
        // and eCPM data into it.
        reporter = AppCompatEventReporter.create(slot, 5, getAdInfo());
        String channel = getAdInfo().getChannel();
        String adId = getAdInfo().getAdId();
        baseFactor();
        // A null ad id becomes an empty string, so the loader never receives null.
        adLoader = new AdCacheTrigger(channel, 5, adId == null ? "" : adId);
    }

    @Override
    public void showAd(ATInterstitial ad, AdEventListener listener) {
        // Cancels any pending callback before this show starts.
        release();

        // A missing or not-ready ad is not shown silently: it goes to reportError, so the listener
        // gets onError with 12500.
        if (ad != null && ad.isAdReady()){
            baseFactor();
            // Replaces the load listener set in loadAdAsync, so from here on the events reach
            // createShowListener's handlers.
            ad.setAdListener(createShowListener(listener));
            ad.show(getActivity());
        } else {
            reportError(12500, "ATInterstitial is not isReady", listener);
        }
        baseFactor();
    }

    /**
     * A null callback is skipped. Called from showAd, reportError and, through cleanupAd, from a
     * failed load.
     */
    public final void release(){
        if (callback != null) {
            callback.cancel();
        }
        managerRequest(true, true);
    }

    /**
     * The listener may be null, and each forwarding handler checks for that. Load events are only
     * logged or ignored here, since the ad has already loaded.
     */
    public final ATInterstitialExListener createShowListener(final AdEventListener listener) {
        return new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
                AdLog.debug("InteractionAd_TAG", "onInterstitialAdLoaded");
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                logEvent("QFQFullScreenVideoAd", "onAdClicked", "");
                policyStatus("Oxubq");
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                AdLog.debug("QfqAdInfo", "fullscreen:" + entity);
                AdLog.debug("QfqAdInfo", "fullscreen adcode:" + adSlot.getAdCode() + " code:" + getAdInfo().getAdId());

                policyStatus("Epnfxy");

                // Platform, placement id and eCPM go into the reporter only when entity is
                // non-null and its network firm id maps to a non-empty platform name. Otherwise
                // the reporter keeps whatever it already held.
                if (entity != null) {
                    String adPlatform1 = DeviceUtils.getAdPlatformName(entity.getNetworkFirmId());
                    if (!DeviceUtils.isNullOrEmpty(adPlatform1)) {
                        reporter.platform(adPlatform1).codeId(entity.getNetworkPlacementId())
                                .extValue("top_un");
                        reporter.ecpm(String.valueOf(entity.getEcpm()));
                    }
                }

                timeFactor(-4257766157940477094L);

                logEvent("QFQFullScreenVideoAd", "onAdShow", "");

                // Counts one more shown video for type 5 before the listener is told.
                AdConfigSelector.incrementVideoCount(5);

                isTriggerEnabled(-927471506457126648L, "Axflxwbum", 1638674952662702870L, 1415910115);
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                // For example, code 4001 with info "timeout" gives "errCode:4001,errMsg:timeout".
                // adError is dereferenced without a null check.
                String errMsg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                policyStatus("Flmpvsrip");

                AdLog.debug("QfqAdInfo", "msg:" + errMsg);

                // reportError also releases the callback and sends this message to the listener
                // under code 12500.
                reportError(12500, errMsg, listener);
                policyStatus("Vqiybjw");
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                if (listener != null) {
                    scaleFactor(0.6012811918071209);
                    // Closing is reported as onVideoComplete with the configured ad id, not the
                    // placement id from entity. Nothing reaches the listener if it is null.
                    listener.onVideoComplete(getAdInfo().getAdId());
                }
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {
            }

            @Override
            public void onDownloadConfirm(Context activity, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            }

            // Fixed-value helpers without side effects.
            public static float scaleFactor(double value) {
                return 0.63037646F;
            }

            public static boolean isTriggerEnabled(long first, String key, long second, int flag) {
                return false;
            }

            public static int policyStatus(String key) {
                return 2086072716;
            }

            public static float timeFactor(long value) {
                return 0.03768748F;
            }
        };
    }

    @Override
    public void setEventListener(AdEventListener listener) {
        // Always passes enableCache true, so this path never destroys the loader's contents.
        requestAdInternal(listener, true);
    }

    @Override
    public void reportError(int code, String message, AdEventListener listener) {
        logEvent("QFQFullScreenVideoAd", "onError", message);

        managerRequest(false, true);

        release();
        if (listener != null) {
            listener.onError(12500, message);
        }
        managerRequest(true, false);
    }

    @Override
    public void setAdCallback(@NonNull app.callback.AdCallback callback) {
        // Registers an app.callback.AdCallback, a different type from the app.ad.AdCallback this
        // class implements, as a cache listener on adLoader.
        adLoader.addCacheListener(this, callback);
        managerRequest(false, true);
    }

    /**
     * Starts the timeout before registering. When enableCache is false, adLoader is destroyed
     * first, dropping what it held, and only then is this instance added as delegate with the
     * listener.
     */
    public void requestAdInternal(final AdEventListener listener, boolean enableCache) {
        startTimeout();

        managerRequest(true, true);

        if (!enableCache){
            adLoader.destroy();
        }
        baseFactor();
        adLoader.addListener(this, listener);
    }




    /**
     * 广告数据加载
     */
    @Override
    public void loadAdAsync(AdCacheTrigger.AdLoadCallback<ATInterstitial> callback) {
        // Each call builds a fresh ATInterstitial for the current activity and ad id.
        interstitialAd = new ATInterstitial(getActivity(), getAdInfo().getAdId());
        baseFactor();
        interstitialAd.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // A loaded event alone is not enough: isAdReady is checked again. A loaded but
                // not-ready ad ends as onLoadError 12300 with a fixed message.
                if (interstitialAd != null && interstitialAd.isAdReady()) {
                    statusFlag(2935570792189266850L, -1855653431032690864L, -389284882);

                    if (callback != null) {
                        callback.onLoadSuccess(getAdInfo().getAdId(), interstitialAd);
                    }
                } else {
                    statusFlag(-7089884511628729758L, 9164431912384044243L, 266599451);
                    if (callback != null) {
                        callback.onLoadError(12300, "QFQInteractionAd Not Ready Error");
                    }
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // Release runs before the null check on callback, so the pending callback is
                // cancelled even when there is no load callback.
                cleanupAd(QfqInterstitialAd.this);
                if (callback != null) {
                    String errMsg= String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                    statusFlag(-4238813606790289185L, -6256151396675185468L, 907732270);
                    callback.onLoadError(12300, errMsg);
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context activity, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            // Fixed-value helper without side effects.
            public static int statusFlag(long first, long second, int flag) {
                return -2016168074;
            }
        });

        // The listener is attached before load() so that neither the loaded nor the failed event
        // can be missed.
        managerRequest(true, false);
        interstitialAd.load();
    }

    /**
     * Static wrapper that lets the anonymous load listener call release on the outer instance.
     */
    public static void cleanupAd(QfqInterstitialAd qfqInterstitialAd) {
        qfqInterstitialAd.release();
    }

    // Fixed-value helpers without side effects.
    public static int managerRequest(boolean first, boolean second) {
        return -1594887278;
    }

    public static float baseFactor() {
        return 0.070272565F;
    }
}
