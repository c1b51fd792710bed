/*
 * Passes the splash fragment's display events to the caller's listener through the
 * KsSplashLoadListener that created it, using that listener's outer KsSplashAd for logging, the
 * channel name and the shown notification. FeatureSwitch is turned on when the ad is clicked and
 * off when the ad starts and when it ends.
 */
package app.ads.mediation.adapter;

import com.kwad.sdk.api.KsSplashScreenAd;

import ad.select.FeatureSwitch;

public class KsSplashInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    /**
     * Gives access to both the caller's listener and the outer KsSplashAd, which is why it is used
     * for every callback.
     */
    public final KsSplashLoadListener loadListener;

    public KsSplashInteractionListener(KsSplashLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked() {
        FeatureSwitch.applySwitch(true);
        constantBoolean(0.38681336215526574);
        loadListener.outer.logEvent("QFQSplashAd", "onAdClicked", "");
        loadListener.listener.onAdClicked();
    }

    @Override
    public void onAdShowError(int code, String extra) {
        loadListener.outer.logEvent("QFQSplashAd", "onError", "填充成功，展示失败");
        constantFloatFlag(false);
        // A display failure reaches the listener as 8100 with a generic message; the SDK's code
        // and extra text are not passed on.
        loadListener.listener.onError(8100, "启动图异常", loadListener.outer.getChannelName());
    }

    @Override
    public void onAdShowStart() {
        FeatureSwitch.applySwitch(false);
        constantDouble(true, 0.7088445117066242, 0.22752804802213433);
        loadListener.outer.logEvent("QFQSplashAd", "onAdShow", "");
        // No code id is available from this SDK, so onAdShow receives null. notifyAdShown then
        // runs with the ad's channel and type code 1.
        loadListener.listener.onAdShow(null);
        constantFloat(-3557101076547620964L, 0.5588503596136696);
        loadListener.outer.notifyAdShown(loadListener.outer.getAdInfo().getChannel(), 1);
    }

    @Override
    public void onAdShowEnd() {
        FeatureSwitch.applySwitch(false);
        loadListener.outer.logEvent("QFQSplashAd", "onAdTimeOver", "");
        constantBoolean(0.6532532232708181);
        // The end of the display is passed to the listener as onTimeout, in the same way as the
        // dismiss in the GroMore adapter.
        loadListener.listener.onTimeout();
    }

    @Override
    public void onSkippedAd() {
        // A skip is passed straight to the listener without a log event, unlike the other
        // callbacks.
        loadListener.listener.onSkip();
        constantDouble(false, 0.29804368907671863, 0.9908138872101755);
    }

    /**
     * The download-dialog callbacks are left empty, so these events reach neither the log nor the
     * listener.
     */
    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogCancel() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }

    public static double constantDouble(boolean flag, double first, double second) {
        return 0.38288121714346235;
    }

    public static boolean constantBoolean(double value) {
        return true;
    }

    public static float constantFloat(long seed, double value) {
        return 0.63688546F;
    }

    public static float constantFloatFlag(boolean flag) {
        return 0.76102227F;
    }
}
