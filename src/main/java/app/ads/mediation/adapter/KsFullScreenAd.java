package app.ads.mediation.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.ad.AdCallback;
import app.callback.VideoAdListener;
import ad.select.DeviceUtils;
import ad.select.FullScreenVideoManager;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

/**
 * Kuaishou full-screen video: FullScreenVideoManager loads (or takes from its cache) and shows
 * the ad; its events go to the caller's listener. Errors are reported as 5800.
 */
public class KsFullScreenAd extends AdController implements AdCallback {

    public KsFullScreenAd(AppCompatAdSlot adSlot, AppCompatAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, true);
    }

    @Override
    public void setEventListener(@NonNull final AdEventListener listener) {
        reporter = AppCompatEventReporter.create(adSlot, 5, getAdInfo());
        if (DeviceUtils.isNullOrEmpty(getAdInfo().getAdId())) {
            logEvent("QFQFullVideoAd", "onError", "ks广告id为空");
            listener.onError(5800, "ks广告id为空");
            return;
        }
        startTimeout();
        logEvent("QFQFullVideoAd", "OnAdRequest", "");
        FullScreenVideoManager.getInstance().loadAd(getActivity(), adSlot, new VideoAdListener() {
            @Override
            public void onAdClicked() {
                logEvent("QFQFullVideoAd", "onAdVideoBarClick", "");
                listener.onAdVideoBarClick();
            }

            @Override
            public void onPageDismiss() {
                cancelTimeout();
                logEvent("QFQFullVideoAd", "onAdClose", "");
                listener.onVideoComplete(null);
            }

            @Override
            public void onVideoPlayStart() {
                cancelTimeout();
                logEvent("QFQFullVideoAd", "onAdShow", "");
                listener.onAdShow();
                notifyAdShown(getAdInfo().getChannel(), 5);
            }

            @Override
            public void onVideoPlayEnd() {
                logEvent("QFQFullVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onVideoPlayError(int code, int position) {
                onError(code, "填充成功，展示失败");
            }

            @Override
            public void onRewardVerify() {
            }

            @Override
            public void onSkippedVideo() {
                logEvent("QFQFullVideoAd", "onSkippedVideo", "");
                listener.onSkippedVideo();
            }

            @Override
            public void onError(int code, String message) {
                cancelTimeout();
                logEvent("QFQFullVideoAd", "onError", code + "," + message);
                listener.onError(5800, message);
            }
        });
    }
}
