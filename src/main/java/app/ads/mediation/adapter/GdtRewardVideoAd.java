/*
 * Adapts a rewarded video ad to the BannerAd reward interface. setRewardListener stores the
 * listener, creates an event reporter for ad type 4, starts the timeout, builds the video ad with
 * this object as its SDK listener and starts loading. Playback begins as soon as the video is
 * cached, and later SDK callbacks log events and forward to the stored listener.
 */
package app.ads.mediation.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import app.ad.BannerAd;
import app.ads.sdk.AdSdkManager;
import ad.select.AdConfigSelector;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

public class GdtRewardVideoAd extends AdController implements BannerAd, RewardVideoADListener {
    public RewardVideoAD rewardVideoAd;
    public BannerAd.RewardAdListener listener;

    public GdtRewardVideoAd(AppCompatAdSlot slot, AppCompatAdInfo adInfo, String channel, Activity activity) {
        super(slot, adInfo, channel, activity, true);
    }

    @Override
    public void show(@NonNull BannerAd.RewardAdListener listener, boolean displayBgAudio) {
        // Showing is the same as loading here: the ad plays from onVideoCached once the load
        // finishes.
        setRewardListener(listener);
    }

    @Override
    public void onADLoad() {
    }

    @Override
    public void onVideoCached() {
        // 视频素材完成缓存，可以播放了
        rewardVideoAd.showAD();
    }

    @Override
    public void onADShow() {
        // 成功展示广告
        logEvent("QFQRewardVideoAd", "onAdShow", "");
        // listener is only assigned in setRewardListener, so SDK callbacks rely on that call
        // having come first.
        listener.onAdShow();
        if (callback != null) {
            callback.cancel();
        }
        // 4 matches the ad type passed to the event reporter in setRewardListener.
        notifyAdShown(getAdInfo().getChannel(), 4);
    }

    @Override
    public void onADExpose() {
        // 广告曝光
    }

    @Override
    public void onReward(Map<String, Object> map) {
        // 获得奖励回调
        listener.onRewardVerify();
    }

    @Override
    public void onADClick() {
        // 广告点击
        logEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
        listener.onAdVideoBarClick();
    }

    @Override
    public void onVideoComplete() {
        // 视频播放完毕
        AdConfigSelector.getOriginalityStyle(adSlot.getAdCode(), "gdt");
        logEvent("QFQRewardVideoAd", "onVideoComplete", "");
    }

    @Override
    public void onADClose() {
        // 广告关闭
        if (this.callback != null) {
            this.callback.cancel();
        }
        logEvent("QFQRewardVideoAd", "onAdClose", "");
        // Closing is passed on as onVideoComplete with a null argument, whether or not the SDK
        // reported onVideoComplete before.
        listener.onVideoComplete(null);
    }

    @Override
    public void onError(AdError adError) {
        if (this.callback != null) {
            this.callback.cancel();
        }
        logEvent("QFQRewardVideoAd", "onError", "3400_" + String.format("%d,%s", adError.getErrorCode(), adError.getErrorMsg()));
        // The SDK error is wrapped in code 3400 with a message of its own code and text, e.g. SDK
        // code 100 with text "x" becomes "100,x".
        listener.onError(3400, String.format("%d,%s", adError.getErrorCode(), adError.getErrorMsg()), getAdInfo().getChannel(), getChannelName());
    }

    @Override
    public void setRewardListener(@NonNull BannerAd.RewardAdListener listener) {
        this.listener = listener;

        this.reporter = AppCompatEventReporter.create(adSlot, 4, getAdInfo());
        // The timeout starts before the load request, so it covers loading as well as showing.
        startTimeout();

        rewardVideoAd = new RewardVideoAD(getActivity(), getAdInfo().getAdId(), this);
        ServerSideVerificationOptions.Builder builder = new ServerSideVerificationOptions.Builder();
        builder.setUserId(AdSdkManager.getInstance().getDeviceId());
        builder.setCustomData(Integer.toString(8));
        // Verification options, carrying the device id as user id, are set before loadAD so they
        // accompany this load.
        this.rewardVideoAd.setServerSideVerificationOptions(builder.build());
        rewardVideoAd.loadAD();
    }

}
