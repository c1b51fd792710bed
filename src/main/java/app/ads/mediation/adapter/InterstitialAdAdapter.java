/*
 * Shows an interstitial ad from the com.qq.e SDK for the ad id held in the adapter's ad info. show
 * stops early with error code 3300 when the id is null or empty. Otherwise it replaces the event
 * reporter, builds the ad with a listener and starts loading it. The ad is displayed as soon as it
 * is received, exposure and click are logged and forwarded, and a no-ad result is logged with the
 * SDK message and reported as 3300. The remaining SDK events are ignored.
 */
package app.ads.mediation.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import app.ad.DrawAdLoader;
import ad.select.DeviceUtils;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

public class InterstitialAdAdapter extends AdController implements DrawAdLoader {

    public UnifiedInterstitialAD interstitialAd;

    public InterstitialAdAdapter(AppCompatAdSlot adSlot, AppCompatAdInfo adInfo, Activity context) {
        super(adSlot, adInfo, context, false);
    }

    /**
     * Static accessor for the ad field, read from outside the instance.
     */
    public static UnifiedInterstitialAD getInterstitialAd(InterstitialAdAdapter adapter) {
        return adapter.interstitialAd;
    }

    @Override
    public void show(ViewGroup containerView, InterstitialListener listener) {
        if (DeviceUtils.isNullOrEmpty(getAdInfo().getAdId())) {
            logEvent("QFQInteractionAd", "onError", "插屏广告异常");
            listener.onError(3300, "插屏广告异常");
            return;
        }
        // The reporter is replaced on every show that passes the id check, so it always matches
        // the latest ad.
        reporter = AppCompatEventReporter.create(adSlot, 3, getAdInfo());
        interstitialAd = new UnifiedInterstitialAD(getActivity(), getAdInfo().getAdId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // The field is assigned only after the constructor returns, so a receive callback
                // arriving before then is skipped instead of throwing.
                if (interstitialAd != null) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onADExposure() {
                logEvent("QFQInteractionAd", "onAdShow", "");
                listener.onAdShow();
            }

            @Override
            public void onADClicked() {
                logEvent("QFQInteractionAd", "onAdClicked", "");
                listener.onAdClicked();
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {

            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                logEvent("QFQInteractionAd", "onError", adError.getErrorMsg());
                // The listener always receives the fixed message; the SDK's own message goes only
                // to the log.
                listener.onError(3300, "插屏广告异常");
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        });
        // Loading starts after the field is set, so onADReceive can reach the ad it belongs to.
        if (interstitialAd != null) {
            interstitialAd.loadAD();
        }
    }

}
