package app.ads.mediation.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;

import app.ad.DrawAdLoader;
import ad.select.DeviceUtils;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

/**
 * TopOn interstitial: loads an ATInterstitial and shows it as soon as it is ready. Errors are
 * reported as 12300.
 */
public class TopOnInterstitialAdapter extends AdController implements DrawAdLoader {

    public ATInterstitial interstitialAd;

    public TopOnInterstitialAdapter(AppCompatAdSlot adSlot, AppCompatAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, false);
    }

    @Override
    public void show(ViewGroup container, @NonNull final InterstitialListener listener) {
        reporter = AppCompatEventReporter.create(adSlot, 3, getAdInfo());
        logEvent("QFQInteractionAd", "OnAdRequest", "");
        interstitialAd = new ATInterstitial(getActivity(), getAdInfo().getAdId());
        interstitialAd.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
                interstitialAd.show(getActivity());
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                String msg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                logEvent("QFQInteractionAd", "onError", msg);
                listener.onError(12300, msg);
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo adInfo) {
                logEvent("QFQInteractionAd", "onAdClicked", "");
                listener.onAdClicked();
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo adInfo) {
                if (adInfo != null) {
                    String platform = DeviceUtils.getAdPlatformName(adInfo.getNetworkFirmId());
                    if (!DeviceUtils.isNullOrEmpty(platform)) {
                        reporter.platform(platform).codeId(adInfo.getNetworkPlacementId()).extValue("top_un");
                        reporter.ecpm(String.valueOf(adInfo.getEcpm()));
                    }
                }
                logEvent("QFQInteractionAd", "onAdShow", "");
                listener.onAdShow();
                notifyAdShown(getAdInfo().getChannel(), 3);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo adInfo) {
                logEvent("QFQInteractionAd", "onDismiss", "");
                listener.onDismiss();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo adInfo) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                String msg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                logEvent("QFQInteractionAd", "onError", msg);
                listener.onError(12300, msg);
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean success) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo confirmInfo) {
            }
        });
        interstitialAd.load();
    }
}
