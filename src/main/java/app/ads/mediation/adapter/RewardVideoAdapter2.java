/*
 * Shows a rewarded video ad through TTRewardVideoAd and passes its events on to a caller's
 * RewardAdListener. show hands off to setRewardListener, which first checks that the SDK manager
 * is set up. It then creates an event reporter and takes a ready ad from AdVideoManager, or loads
 * one and shows it once it arrives. showRewardVideo attaches the interaction and download
 * listeners, then posts the display to the UI thread. The download-finished and installed events
 * look up the package name and app label of the downloaded file and cache them in shared fields.
 */
package app.ads.mediation.adapter;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

import app.ad.BannerAd;
import app.ads.sdk.AdSdkManager;
import app.callback.RewardVideoListener;
import ad.select.AdVideoManager;
import ad.select.DeviceUtils;
import ad.select.FeatureSwitch;

public class RewardVideoAdapter2 extends AdController implements BannerAd {

    /**
     * Filled lazily by whichever name lookup runs first and reused by the other, so the file is
     * parsed again only while this is still null.
     */
    public PackageInfo packageInfo;
    /**
     * Once set, it is never looked up again; "-" marks a failed lookup and is non-empty, so it
     * also stops retries.
     */
    public String packageName;
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Cached label; falls back to the SDK-supplied name when no label can be read.
     */
    public String appName;


    public RewardVideoAdapter2(AppCompatAdSlot adSlot, AppCompatAdInfo adInfo, String channelName, Activity activity) {
        super(adSlot, adInfo, channelName, activity,true);
    }

    /**
     * The boolean is ignored; all work happens in setRewardListener.
     */
    @Override
    public void show(@androidx.annotation.NonNull BannerAd.RewardAdListener listener, boolean b) {
        setRewardListener(listener);
    }

    /**
     * 获取apk包名
     */
    public final String getPackageNameForApp(String downloadUrl) {
        // Any exception is swallowed, and the current packageName is returned, which may still be
        // null.
        try {
            if (DeviceUtils.isNullOrEmpty(packageName)) {
                if (packageInfo == null) {
                    packageInfo = DeviceUtils.getApkPackageInfo(AdSdkManager.getInstance().getContext(), downloadUrl);
                }
                if (packageInfo != null) {
                    packageName = packageInfo.packageName;
                }
                // Example: an unreadable file leaves packageInfo null, so this stores "-" and
                // returns it, and later calls return "-" at once.
                if (DeviceUtils.isNullOrEmpty(packageName)) {
                    packageName = "-";
                }
            }
        } catch (Exception e) {
        }
        return packageName;
    }

    /**
     * 获取appname
     */
    public final String getAppNameForApp(String downloadUrl, String appName_ttsdk) {
        try {
            if (DeviceUtils.isNullOrEmpty(appName)) {
                if (packageInfo == null) {
                    packageInfo = DeviceUtils.getApkPackageInfo(AdSdkManager.getInstance().getContext(), downloadUrl);
                }
                if (packageInfo != null) {
                    PackageManager packageManager = AdSdkManager.getInstance().getContext().getPackageManager();
                    appName = String.valueOf(packageManager.getApplicationLabel(packageInfo.applicationInfo));
                }
                if (DeviceUtils.isNullOrEmpty(appName)) {
                    appName = appName_ttsdk;
                }
            }
        } catch (Exception e) {
            // Unlike the package lookup, a failure here still yields a name by using the
            // SDK-supplied one.
            appName = appName_ttsdk;
        }
        return appName;
    }

    /**
     * Requires rewardVideoAd to be non-null; setRewardListener assigns it before calling.
     * Listeners are attached before display so that no early event is missed.
     */
    public final void showRewardVideo(@androidx.annotation.NonNull BannerAd.RewardAdListener listener) {

        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                logEvent("QFQRewardVideoAd", "onAdShow", "");
                listener.onAdShow();
                // The inherited callback is cancelled on show, close, video error and load error.
                if (callback != null) {
                    callback.cancel();
                }
                notifyAdShown(getAdInfo().getChannel(), 4);
                // Turned off when the ad appears and back on when the download bar is clicked.
                FeatureSwitch.applySwitch(false);
            }

            @Override
            public void onAdVideoBarClick() {
                FeatureSwitch.applySwitch(true);
                logEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                listener.onAdVideoBarClick();
            }

            @Override
            public void onAdClose() {
                if (callback != null) {
                    callback.cancel();
                }
                logEvent("QFQRewardVideoAd", "onAdClose", "");
                // Close always reports completion, with null, whether or not onRewardVerify fired.
                listener.onVideoComplete(null);
                //关闭后预加载下一条
                AdVideoManager.getInstance().loadAd(adSlot, getAdInfo(), 4, null);
            }

            @Override
            public void onVideoComplete() {
                logEvent("QFQRewardVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onVideoError() {
                if (callback != null) {
                    callback.cancel();
                }
                logEvent("QFQRewardVideoAd", "onError", "填充成功，展示失败");
                // Every failure path here reports code 2400.
                listener.onError(2400, "填充成功，展示失败", getAdInfo().getChannel(), getChannelName());
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errCode, String errMsg) {
                logEvent("QFQRewardVideoAd", "onRewardVerify", rewardName);
                // Only a verified reward reaches the listener; the amount, name and error details
                // are only logged or dropped.
                if (rewardVerify) {
                    listener.onRewardVerify();
                }
            }

            @Override
            public void onSkippedVideo() {
                logEvent("QFQRewardVideoAd", "onSkippedVideo", "");
                listener.onSkippedVideo();
            }
        });
        rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                //未开始下载
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName_ttad) {
                //下载中
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName_ttad) {
                //下载暂停

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName_ttsdk) {
                //下载失败
                logEvent("QFQRewardVideoAd", "onDownloadFailed", String.format("%s,%s", fileName, appName_ttsdk));
                // Uses the two-argument onError, without the channel details the other error paths
                // pass.
                listener.onError(2400, "应用下载异常");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName_ttsdk) {
                //下载完成
                logEvent("QFQRewardVideoAd", "onDownloadFinished", String.format("%s,%s,%s", fileName, getPackageNameForApp(fileName), getAppNameForApp(fileName, appName_ttsdk)));
                listener.onDownloadFinished();
            }

            @Override
            public void onInstalled(String fileName, String appName_ttsdk) {
                //安装完成
                logEvent("QFQRewardVideoAd", "onInstalled", String.format("%s,%s,%s", fileName, getPackageNameForApp(fileName), getAppNameForApp(fileName, appName_ttsdk)));
                listener.onInstalled();
            }
        });

        // Posting to the activity's UI thread makes the display happen there, whichever thread
        // delivered the loaded ad.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardVideoAd.showRewardVideoAd(getActivity());
            }
        });

    }

    @Override
    public void setRewardListener(@androidx.annotation.NonNull BannerAd.RewardAdListener listener) {
        // Without an ad manager, the error is reported and no reporter is created and no load
        // starts.
        if (AdSdkManager.getInstance().getTtAdManager() == null) {
            listener.onError(2400, "sdk is uninitialized", getAdInfo().getChannel(), getChannelName());
            return;
        }
        reporter = AppCompatEventReporter.create(adSlot, 4, getAdInfo());

        // A ready ad is shown at once; otherwise a fresh load begins.
        rewardVideoAd = AdVideoManager.getInstance().popRewardVideoAd(getAdInfo());
        if (rewardVideoAd != null) {
            showRewardVideo(listener);
        } else {
            // onStartLoad runs before the load is requested, so it always comes before either load
            // callback.
            onStartLoad();
            AdVideoManager.getInstance().loadAd(adSlot, getAdInfo(), 4, new RewardVideoListener() {
                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd videoAd) {
                    // Stored in the field because showRewardVideo reads rewardVideoAd, not a
                    // parameter.
                    rewardVideoAd = videoAd;
                    showRewardVideo(listener);
                }

                @Override
                public void onError(int code, String msg) {
                    if (callback != null) {
                        callback.cancel();
                    }
                    logEvent("QFQRewardVideoAd", "onError", msg);
                    listener.onError(2400, msg, getAdInfo().getChannel(), getChannelName());
                }
            });
        }
    }
}
