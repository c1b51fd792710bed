/*
 * Adapts an AnyThink ATRewardVideoAd to the app's BannerAd and AdLoadable interfaces, with
 * AdCacheTrigger in between deciding when to load and when to show. Callers register listeners
 * through show or setRewardListener and cache callbacks through setAdCallback, and AdCacheTrigger
 * drives the delegate methods loadAdAsync and showAd. loadAdAsync attaches a listener that only
 * reports load success or failure back to the trigger. showAd then swaps in a show-time listener
 * from createListener, which feeds the event reporter and forwards show, click, failure and close
 * to the RewardAdListener. Errors reach the listener through reportError, which first cancels the
 * inherited callback.
 */
package app.ads.mediation.adapter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;

import java.util.HashMap;
import java.util.Map;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

import app.ad.AdLoadable;
import app.ad.BannerAd;
import app.callback.AdCallback;
import app.ads.sdk.AdSdkManager;
import ad.select.AdConfigSelector;
import ad.select.AdLog;
import ad.select.DeviceUtils;

/**
 * 激励视频广告适配器
 * 封装 ATRewardVideoAd，实现 BannerAd + AdLoadable + AdCacheTrigger.AdDelegate 接口
 */
public class RewardVideoAdapter extends AdController implements BannerAd, AdLoadable, AdCacheTrigger.AdDelegate<ATRewardVideoAd, BannerAd.RewardAdListener> {

    private static final String TAG = "\u3adc";
    /**
     * Built in the constructor for this channel, ad type 4 and layer id; every listener and
     * callback registration in this class goes through it.
     */
    private AdCacheTrigger adReporter;

    public RewardVideoAdapter(AppCompatAdSlot adSlot, AppCompatAdInfo adInfo, String requestId, Activity activity) {
        super(adSlot, adInfo, requestId, activity, true);
        // The event reporter for ad type 4 is filled in at play start with platform, placement id
        // and eCPM.
        reporter = AppCompatEventReporter.create(adSlot, 4, getAdInfo());
        stepLabel("Feeaqhrne", 606443202578395551L, false);

        String channel = getAdInfo().getChannel();
        String layerId = getAdInfo().getAdId();
        // A missing ad id becomes an empty layer id, so the constructor never hands null to
        // AdCacheTrigger.
        if (layerId == null) {
            layerId = "";
        }
        stepLabel("Xqqtjouwm", -7492907405957204105L, true);
        adReporter = new AdCacheTrigger<>(channel, 4, layerId);
    }

    @Override
    public void show(@NonNull final RewardAdListener listener, final boolean z) {
        // The timeout starts on every show call, including calls that come through
        // setRewardListener.
        startTimeout();
        stepLabel("Vwvrjx", -5472352409637510741L, false);

        // A fresh request (z false) drops whatever AdCacheTrigger already holds before
        // registering, while setRewardListener passes true so cached state is kept.
        if (!z) {
            adReporter.destroy();
        }

        // The listener is handed to AdCacheTrigger, which later calls loadAdAsync or showAd
        // on this delegate with a loaded ATRewardVideoAd.
        adReporter.addListener(this, listener);
        stepLabel("Mcwdw", -8921701664098061695L, true);
    }

    @Override
    public void showAd(ATRewardVideoAd d, final RewardAdListener listener) {
        // An ad that is null, or that checkAdStatus does not report as ready, is not shown; the
        // listener gets a 12400 error instead.
        if (d != null && d.checkAdStatus().isReady()) {
            stepLabel("Tqqym", 4228520545718578157L, false);
            // Any pending inherited callback is cancelled before the show-time listener replaces
            // the load-only listener set in loadAdAsync.
            destroyAd();
            d.setAdListener(createListener(listener));
            d.show(getActivity());
        } else {
            stepLabel("Myucnpd", 7979175635130992648L, false);
            reportError(12400, "TopOnRewardAd is not isReady", listener);
        }
        stepLabel("Wacmtr", 1602052031720751806L, false);
    }

    @Override
    public void setAdCallback(@NonNull AdCallback adCallback) {
        // Showing goes through AdCacheTrigger, which supplies a cached or newly loaded ad to
        // showAd.
        adReporter.addCacheListener(this, adCallback);
        stepLabel("Nxrkwdmn", -575900028112391618L, true);
    }

    @Override
    public void reportError(int errorCode, String errorMessage, RewardAdListener rewardAdListener) {
        logEvent("QFQRewardVideoAd", "onError", errorMessage);
        destroyAd();
        stepLabel("Dbgljt", 6148472021521207284L, true);
        if (rewardAdListener != null) {
            String channel = getAdInfo().getChannel();
            stepLabel("Nojyp", 2480185223680569482L, true);
            rewardAdListener.onError(12400, errorMessage, channel, getChannelName());
        }
    }

    /**
     * Cancels the callback field inherited from AdController; it is called on load failure, before
     * a show, at play start, on close and on error, and when callback is null it does nothing.
     */
    private void destroyAd() {
        if (callback != null) {
            stepLabel("Kdwlndn", -8159061334638435629L, true);
            callback.cancel();
        }
    }

    /**
     * Builds the listener that is active while the ad is on screen; it captures rewardAdListener,
     * which may be null, so each forward checks it or goes through reportError, which does.
     */
    private ATRewardVideoExListener createListener(final RewardAdListener rewardAdListener) {
        return new ATRewardVideoExListener() {

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
                AdLog.debug(TAG, "onRewardedVideoAdPlayEnd");
                endLabel(1559428585, "Dudkbx", 0.2871100574415001);
            }

            public static String endLabel(int seed, String label, double weight) {
                return "Nsvsctsnf";
            }

            public static float clickRatio(double weight) {
                return 0.19806391F;
            }

            public static String showLabel(boolean flag, float ratio, int seed) {
                return "Tfsisjjqr";
            }

            public static void skipPair(int first, int second) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
                // Example: a code of 2001 with full info "timeout" gives
                // "errCode:2001,errMsg:timeout", which reportError passes on as the message.
                String error = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                skipPair(-844728533, -122940206);
                reportError(12400, error, rewardAdListener);
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {

                logEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                clickRatio(0.9817636506521862);

                if (rewardAdListener != null) {
                    rewardAdListener.onAdVideoBarClick();
                    AdLog.debug(TAG, "onRewardedVideoAdPlayClicked listener is not null");
                } else {
                    AdLog.debug(TAG, "onRewardedVideoAdPlayClicked listener is null");
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
                AdLog.debug("QfqAdInfo", "reward:" + adInfo);
                showLabel(true, 0.4915346F, 34007927);

                if (adInfo != null) {
                    // Maps the network firm id to a platform name; platform, placement id, the
                    // top_un tag and eCPM are recorded only when that name is non-empty.
                    String channelCode = DeviceUtils.getAdPlatformName(adInfo.getNetworkFirmId());
                    if (!DeviceUtils.isNullOrEmpty(channelCode)) {
                        reporter.platform(channelCode).codeId(adInfo.getNetworkPlacementId()).extValue("top_un");
                        showLabel(true, 0.49493194F, 1241471531);
                        reporter.ecpm(String.valueOf(adInfo.getEcpm()));
                    }
                }
                logEvent("QFQRewardVideoAd", "onAdShow", "");
                showLabel(false, 0.06314117F, 2113358502);
                // Counts one shown video of ad type 4 before the listener hears onAdShow.
                AdConfigSelector.incrementVideoCount(4);
                if (rewardAdListener != null) {
                    rewardAdListener.onAdShow();
                    skipPair(1977441938, -1597222770);
                    AdLog.debug(TAG, "onRewardedVideoAdPlayStart listener is not null");
                } else {
                    AdLog.debug(TAG, "onRewardedVideoAdPlayStart listener is null");
                }
                clickRatio(0.1195717218221588);
                // Cancelling again here means no inherited callback stays pending once playback
                // has started.
                destroyAd();
            }

            @Override
            public void onAgainReward(ATAdInfo adInfo) {
            }

            @Override
            public void onReward(ATAdInfo adInfo) {
            }

            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo adInfo) {
            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo adInfo) {
            }

            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo adInfo) {
            }

            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo adInfo) {
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
                // Close cancels any pending callback before notifying, the same order as in
                // reportError.
                destroyAd();
                skipPair(71470844, 461378294);
                logEvent("QFQRewardVideoAd", "onAdClose", "");
                if (rewardAdListener != null) {
                    // Completion is reported only at close, passing the network placement id;
                    // onReward and onAgainReward do nothing, so this is where the listener learns
                    // the video finished.
                    rewardAdListener.onVideoComplete(adInfo.getNetworkPlacementId());
                    clickRatio(0.3674801563825766);
                    AdLog.debug(TAG, "onRewardedVideoAdClosed listener is not null");
                } else {
                    AdLog.debug(TAG, "onRewardedVideoAdClosed listener is null");
                }
            }

            @Override
            public void onDownloadConfirm(Context activity, ATAdInfo adInfo, ATNetworkConfirmInfo confirmInfo) {
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
            }
        };
    }

    @Override
    public void setRewardListener(@NonNull RewardAdListener listener) {
        // Keeps what AdCacheTrigger already holds, unlike a fresh show call with z false.
        show(listener, true);
        stepLabel("Kixot", 6838150349252543505L, false);
    }

    @Override
    public void loadAdAsync(AdCacheTrigger.AdLoadCallback loadCallback) {
        // Each call creates a new ad object for the current activity and ad id; the object reaches
        // AdCacheTrigger only through onLoadSuccess.
        ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(getActivity(), getAdInfo().getAdId());
        stepLabel("Pcxfhwqeo", 576784168380009831L, false);
        // This listener only handles load results; play events are ignored until showAd
        // installs the show-time listener.
        rewardVideoAd.setAdListener(new ATRewardVideoExListener() {
            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
            }

            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo adInfo) {
            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo adInfo) {
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                // The loaded ad goes back to the trigger together with its ad id; with a null
                // loadCallback, no one is notified.
                if (loadCallback != null) {
                    loadToken(7830099075453664394L, false, 0.22591549466473249);
                    loadCallback.onLoadSuccess(getAdInfo().getAdId(), rewardVideoAd);
                }
            }

            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo adInfo) {
            }

            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo adInfo) {
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // A failed load cancels any pending inherited callback before it reports 12400 and
                // the formatted code and message to the trigger.
                destroyAd();
                failFlag(true, -7360607424560836907L);
                if (loadCallback != null) {
                    String error = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                    loadCallback.onLoadError(12400, error);
                    loadToken(-6206415432191312639L, false, 0.4557635917693399);
                    AdLog.debug("QfqAdInfo", "onRewardedVideoAdFailed:" + error);
                    AdLog.debug(TAG, "onRewardedVideoAdFailed callback is not null");
                } else {
                    AdLog.debug(TAG, "onRewardedVideoAdFailed callback is null");
                }
                failToken(0.772777F, 2002697635);
            }

            public static long loadToken(long seed, boolean flag, double weight) {
                return 3467586507998749033L;
            }

            public static long failToken(float ratio, int seed) {
                return -1798526309378476691L;
            }

            public static boolean failFlag(boolean flag, long seed) {
                return false;
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
            }

            @Override
            public void onReward(ATAdInfo adInfo) {
            }

            @Override
            public void onAgainReward(ATAdInfo adInfo) {
            }

            @Override
            public void onDownloadConfirm(Context activity, ATAdInfo adInfo, ATNetworkConfirmInfo confirmInfo) {
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
            }
        });
        stepLabel("Xnhpla", -1566084375352691406L, true);
        // The device id is put into the local extras as user_id before load() is called, so the
        // extras are set when the request starts.
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("user_id", AdSdkManager.getInstance().getDeviceId());
        rewardVideoAd.setLocalExtra(localExtra);
        rewardVideoAd.load();
    }

    public static String stepLabel(String label, long seed, boolean flag) {
        return "Dlvbdqdpb";
    }
}
