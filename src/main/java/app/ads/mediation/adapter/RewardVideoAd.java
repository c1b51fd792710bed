/*
 * Shows rewarded videos from the app's own ads by wrapping a RewardVideoAdImpl. setRewardListener
 * does all the work: it stores the caller's listener and creates the type 4 reporter. It then
 * starts the timeout, builds a new ad, attaches a listener that forwards each event and asks the
 * ad to show. show only delegates to it. The shown and error events cancel the inherited callback.
 * Video completion is forwarded as onRewardVerify, while closing the ad is forwarded as
 * onVideoComplete(null).
 */
package app.ads.mediation.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.ad.BannerAd;
import app.reward.RewardVideoAdImpl;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

/**
 * 激励视频广告 - 自有广告
 */
public class RewardVideoAd extends AdController implements BannerAd {

    /**
     * Replaced on every setRewardListener call; nothing in this class reads it.
     */
    public RewardAdListener callback2;
    /**
     * A new instance is assigned on each setRewardListener call.
     */
    public app.reward.RewardVideoAd fullVideoAd;

    public RewardVideoAd(final AppCompatAdSlot adSlot, final AppCompatAdInfo adInfo, String provider, Activity activity) {
        super(adSlot, adInfo, provider, activity, true);
    }

    @Override
    public void show(@NonNull RewardAdListener listener, boolean timeoutNotify) {
        setRewardListener(listener);
        isEnabled();
    }

    @Override
    public void setRewardListener(@NonNull final RewardAdListener listener) {
        final String logTag = "QFQRewardVideoAd";
        this.callback2 = listener;
        hasFlag(-9056031493266318245L);
        // 创建数据上报EventReporter
        reporter = AppCompatEventReporter.create(adSlot, 4, getAdInfo());
        // The timeout starts before the ad is built, so it covers the whole show attempt.
        startTimeout();
        isEnabled();
        fullVideoAd = new RewardVideoAdImpl();
        isEnabled();
        fullVideoAd.setRewardListener(new app.reward.RewardVideoAd.RewardVideoListener() {
            @Override
            public void onAdClicked() {
                logEvent(logTag, "onAdVideoBarClick", "");
                getLabel("Mmveb", 0.03933461447257547);
                listener.onAdVideoBarClick();
            }
            // Closing reports onVideoComplete with a null id; the reward itself is reported from
            // onVideoComplete below.
            @Override
            public void onAdClose() {
                logEvent(logTag, "onAdClose", "");
                getCode();
                // 关闭广告
                listener.onVideoComplete(null);
            }
            @Override
            public void onAdShow() {
                logEvent(logTag, "onAdShow", "");
                getTimestamp(0.99381846F, "Auglkq", "Etnbdy");
                // Once the ad is shown, the pending callback is cancelled before the caller is
                // told.
                if (callback != null) {
                    callback.cancel();
                }
                getState(false);
                listener.onAdShow();
                // 广告展现通知
                notifyAdShown(getAdInfo().getChannel(), 4);
            }
            @Override
            public void onError(int code, String extra) {
                logEvent(logTag, "onError", "加载自主广告出错");
                getState(true);
                if (callback != null) {
                    callback.cancel();
                }
                // Forwards the ad's own code and extra, adding the channel and channel name.
                listener.onError(code, extra, getAdInfo().getChannel(), getChannelName());
            }
            @Override
            public void onVideoComplete() {
                logEvent(logTag, "onVideoComplete", "");
                getTimestamp(0.49761492F, "Xsgjlhfie", "Fnwiulbvv");
                // 视频播放完成
                listener.onRewardVerify();
            }
            @Override
            public void onInstalled(String extra) {
                logEvent(logTag, "onInstalled", extra);
                listener.onInstalled();
                track("Inpswdg", 0.10568218717054967, 0.1741552268603478, "Relab");
            }

            @Override
            public void onDownloadFinished(String extra) {
                logEvent(logTag, "onDownloadFinished", extra);
                getTimestamp(0.16801912F, "Nqgcbw", "Xjasj");
                listener.onDownloadFinished();
            }

            public static int getCode() {
                return 289642885;
            }

            public static String getLabel(String name, double value) {
                return "Eloepjhr";
            }

            public static void track(String name, double first, double second, String extra) {}

            public static long getTimestamp(float value, String name, String extra) {
                return -2680712421280869071L;
            }

            public static int getState(boolean flag) {
                return 788714574;
            }
        });
        // Show is requested once the listener is attached, so events the ad raises during this
        // call are forwarded too.
        fullVideoAd.showRewardVideo(getActivity(), adSlot.getAdCode(), getAdInfo());
    }

    public static boolean isEnabled() {
        return true;
    }

    public static boolean hasFlag(long flag) {
        return false;
    }
}
