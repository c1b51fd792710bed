package app.ads.mediation.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.ad.BannerAd;
import app.callback.VideoAdListener;
import ad.select.DeviceUtils;
import ad.select.KsAdManager;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

/**
 * Kuaishou reward video: KsAdManager loads (or takes from its cache) and shows the ad; its events
 * go to the caller's listener. Errors are reported as 8400 with the backup channel.
 */
public class KsRewardVideoAdapter extends AdController implements BannerAd {

    public KsRewardVideoAdapter(AppCompatAdSlot adSlot, AppCompatAdInfo adInfo, String channelName, Activity activity) {
        super(adSlot, adInfo, channelName, activity, true);
    }

    @Override
    public void show(@NonNull RewardAdListener listener, boolean flag) {
        setRewardListener(listener);
    }

    @Override
    public void setRewardListener(@NonNull final RewardAdListener listener) {
        reporter = AppCompatEventReporter.create(adSlot, 4, getAdInfo());
        if (DeviceUtils.isNullOrEmpty(getAdInfo().getAdId())) {
            logEvent("QFQRewardVideoAd", "onError", "ks广告id为空");
            listener.onError(8400, "ks广告id为空", getAdInfo().getChannel(), getChannelName());
            return;
        }
        startTimeout();
        logEvent("QFQRewardVideoAd", "OnAdRequest", "");
        KsAdManager.getInstance().loadAd(getActivity(), adSlot, new VideoAdListener() {
            @Override
            public void onAdClicked() {
                logEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                listener.onAdVideoBarClick();
            }

            @Override
            public void onPageDismiss() {
                cancelTimeout();
                logEvent("QFQRewardVideoAd", "onAdClose", "");
                listener.onVideoComplete(null);
            }

            @Override
            public void onVideoPlayStart() {
                cancelTimeout();
                logEvent("QFQRewardVideoAd", "onAdShow", "");
                listener.onAdShow();
                notifyAdShown(getAdInfo().getChannel(), 4);
            }

            @Override
            public void onVideoPlayEnd() {
                logEvent("QFQRewardVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onVideoPlayError(int code, int position) {
                onError(code, "填充成功，展示失败");
            }

            @Override
            public void onRewardVerify() {
                logEvent("QFQRewardVideoAd", "onRewardVerify", "");
                listener.onRewardVerify();
            }

            @Override
            public void onSkippedVideo() {
                listener.onSkippedVideo();
            }

            @Override
            public void onError(int code, String message) {
                cancelTimeout();
                logEvent("QFQRewardVideoAd", "onError", code + "," + message);
                listener.onError(8400, message, getAdInfo().getChannel(), getChannelName());
            }
        });
    }
}
