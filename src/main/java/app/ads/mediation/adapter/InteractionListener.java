/*
 * Relays user and lifecycle callbacks from a displayed splash ad to the caller's SplashAdListener,
 * logging each one first through the SplashAd held by the LoadListener. Clicks, skips and
 * countdown end map one-to-one to listener calls.
 */
package app.ads.mediation.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

public class InteractionListener implements TTSplashAd.AdInteractionListener {

    public final LoadListener loadListener;
    public InteractionListener(LoadListener loadListener){
        this.loadListener = loadListener;
    }
    @Override
    public void onAdClicked(View view, int type) {
        loadListener.splashAd.logEvent("QFQSplashAd","onAdClicked",type+"");
        loadListener.listener.onAdClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
        loadListener.splashAd.logEvent("QFQSplashAd","onAdShow",type+"");
        // onAdShow fires once per SplashAd. notifyAdShown below still runs on every show callback.
        if (!loadListener.splashAd.adShown) {
            loadListener.listener.onAdShow(null);
            // The flag lives on the SplashAd, not on this listener, so retries that re-enter show
            // on the same instance still see it.
            loadListener.splashAd.adShown = true;
        }
        loadListener.splashAd.notifyAdShown(loadListener.splashAd.getAdInfo().getChannel(),1);
    }

    @Override
    public void onAdSkip() {
        loadListener.splashAd.logEvent("QFQSplashAd","onAdSkip","");
        loadListener.listener.onSkip();
    }

    @Override
    public void onAdTimeOver() {
        loadListener.splashAd.logEvent("QFQSplashAd","onAdTimeOver","");
        // Countdown end arrives as onTimeout here, while a load timeout reaches the caller as
        // onError through LoadListener.
        loadListener.listener.onTimeout();
    }
}
