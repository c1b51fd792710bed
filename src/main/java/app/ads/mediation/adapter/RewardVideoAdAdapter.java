package app.ads.mediation.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import app.ad.AdLoadable;
import app.ad.BannerAd;
import app.ads.sdk.AdSdkManager;
import ad.select.AdConfigSelector;
import app.callback.AdCallback;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

/**
 * GroMore reward video. Like the GroMore full-screen adapter, loading and showing go through an
 * AdCacheTrigger keyed by channel, type 4 and ad id, once the mediation config is loaded. Errors
 * are reported as 11400 with the backup channel.
 */
public class RewardVideoAdAdapter extends AdController implements BannerAd, AdLoadable, AdCacheTrigger.AdDelegate<GMRewardAd, BannerAd.RewardAdListener> {

    public AdCacheTrigger<GMRewardAd, RewardAdListener> loader;

    public RewardVideoAdAdapter(AppCompatAdSlot adSlot, AppCompatAdInfo adInfo, String channelName, Activity activity) {
        super(adSlot, adInfo, channelName, activity, true);
        reporter = AppCompatEventReporter.create(adSlot, 4, getAdInfo());
        String adId = getAdInfo().getAdId();
        loader = new AdCacheTrigger<>(getAdInfo().getChannel(), 4, adId == null ? "" : adId);
    }

    /**
     * With keepCache false any cached ad is dropped and a fresh one is loaded.
     */
    @Override
    public void show(@NonNull final RewardAdListener listener, final boolean keepCache) {
        startTimeout();
        runWhenReady(() -> {
            if (!keepCache) {
                loader.destroy();
            }
            loader.addListener(this, listener);
        });
    }

    @Override
    public void setRewardListener(@NonNull RewardAdListener listener) {
        show(listener, true);
    }

    @Override
    public void setAdCallback(@NonNull final AdCallback callback) {
        runWhenReady(() -> loader.addCacheListener(this, callback));
    }

    @Override
    public void loadAdAsync(final AdCacheTrigger.AdLoadCallback<GMRewardAd> callback) {
        final GMRewardAd ad = new GMRewardAd(getActivity(), getAdInfo().getAdId());
        GMAdSlotRewardVideo slot = new GMAdSlotRewardVideo.Builder()
                .setUserID(AdSdkManager.getInstance().getDeviceId())
                .setOrientation(adSlot.getOrientation() != 0 ? 2 : 1)
                .build();
        logEvent("QFQRewardVideoAd", "OnAdRequest", "");
        ad.loadAd(slot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(@NonNull AdError adError) {
                cancelTimeout();
                if (callback != null) {
                    callback.onLoadError(adError.code, String.format("onRewardVideoLoadFail,%d,%s", adError.code, adError.message));
                }
            }

            @Override
            public void onRewardVideoAdLoad() {
            }

            @Override
            public void onRewardVideoCached() {
                if (callback != null) {
                    callback.onLoadSuccess(getAdInfo().getAdId(), ad);
                }
            }
        });
    }

    @Override
    public void showAd(final GMRewardAd ad, final RewardAdListener listener) {
        cancelTimeout();
        if (ad == null || !ad.isReady()) {
            reportError(11400, "GMRewardAd is not isReady", listener);
            return;
        }
        ad.setRewardAdListener(new GMRewardedAdListener() {
            @Override
            public void onRewardClick() {
                logEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                listener.onAdVideoBarClick();
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {
                logEvent("QFQRewardVideoAd", "onRewardVerify", "");
                listener.onRewardVerify();
            }

            @Override
            public void onRewardedAdClosed() {
                logEvent("QFQRewardVideoAd", "onAdClose", "");
                listener.onVideoComplete(getAdInfo().getAdId());
            }

            @Override
            public void onRewardedAdShow() {
                logEvent("QFQRewardVideoAd", "onAdShow", "");
                AdConfigSelector.incrementVideoCount(4);
                listener.onAdShow();
            }

            @Override
            public void onRewardedAdShowFail(@NonNull AdError adError) {
                reportError(11400, String.format("onRewardedAdShowFail,%d,%s", adError.code, adError.message), listener);
            }

            @Override
            public void onVideoComplete() {
                logEvent("QFQRewardVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onVideoError() {
                reportError(11400, "填充成功，展示失败", listener);
            }

            @Override
            public void onSkippedVideo() {
                listener.onSkippedVideo();
            }
        });
        ad.showRewardAd(getActivity());
    }

    @Override
    public void reportError(int code, String msg, RewardAdListener listener) {
        logEvent("QFQRewardVideoAd", "onError", msg);
        cancelTimeout();
        if (listener != null) {
            listener.onError(11400, msg, getAdInfo().getChannel(), getChannelName());
        }
    }
}
