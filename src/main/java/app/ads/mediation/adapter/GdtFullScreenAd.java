package app.ads.mediation.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import app.ad.AdCallback;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

/**
 * GDT full-screen video: a UnifiedInterstitialAD loaded in full-screen mode and shown as soon as
 * it arrives. Errors are reported as 3500.
 */
public class GdtFullScreenAd extends AdController implements AdCallback {

    public UnifiedInterstitialAD fullScreenAd;

    public GdtFullScreenAd(AppCompatAdSlot adSlot, AppCompatAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, true);
    }

    @Override
    public void setEventListener(@NonNull final AdEventListener listener) {
        reporter = AppCompatEventReporter.create(adSlot, 5, getAdInfo());
        startTimeout();
        logEvent("QFQFullVideoAd", "OnAdRequest", "");
        fullScreenAd = new UnifiedInterstitialAD(getActivity(), getAdInfo().getAdId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                fullScreenAd.showFullScreenAD(getActivity());
            }

            @Override
            public void onADExposure() {
                cancelTimeout();
                logEvent("QFQFullVideoAd", "onAdShow", "");
                listener.onAdShow();
                notifyAdShown(getAdInfo().getChannel(), 5);
            }

            @Override
            public void onADClicked() {
                logEvent("QFQFullVideoAd", "onAdVideoBarClick", "");
                listener.onAdVideoBarClick();
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                cancelTimeout();
                logEvent("QFQFullVideoAd", "onAdClose", "");
                listener.onVideoComplete(null);
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                cancelTimeout();
                String msg = String.format("%d,%s", adError.getErrorCode(), adError.getErrorMsg());
                logEvent("QFQFullVideoAd", "onError", "3500_" + msg);
                listener.onError(3500, msg);
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
                cancelTimeout();
                logEvent("QFQFullVideoAd", "onError", "3500_render");
                listener.onError(3500, "全屏广告异常");
            }
        });
        fullScreenAd.loadFullScreenAD();
    }
}
