/*
 * Plays a reward or full-screen video after a pull-video dialog. loadWithConfig stores the
 * listener and a new Handler, and startVideoDialog parses adCode as JSON into a dialog model. It
 * then starts the matching dialog activity and posts a delayed dispatch of the ad named in the
 * model's adConfig. dispatchVideoAd drops the handler and, when ads are on, loads a reward video
 * (type 4) or a full-screen video (type 5). A reward error carrying extra fields triggers a
 * second, slot-based reward attempt. Results reach the caller only through the shared callback,
 * each call guarded against null.
 */
package app.ads.mediation.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import ran3.pnxiet8.xmhekyjf.appcompat.activity.dialog.AppCompatVideoDialog1Activity;
import ran3.pnxiet8.xmhekyjf.appcompat.activity.dialog.AppCompatVideoDialog2Activity;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.deliver.AppCompatPullVideoDialog2Model;
import ran3.pnxiet8.xmhekyjf.appcompat.model.deliver.AppCompatPullVideoDialogModel;

import app.ad.AdCallback;
import app.ad.AdManager;
import app.ad.BannerAd;
import app.ad.RewardAdLoader;
import ad.select.DeviceUtils;
import app.ads.sdk.AdSdkManager;

/**
 * Reward-ad loader that first shows a pull-video dialog, then dispatches the ad described by the
 * dialog's config. The callback and handler are replaced on every valid loadWithConfig call.
 */
public class VideoAdDispatcher implements RewardAdLoader {

    /**
     * Posts the delayed dispatch; it is created on each valid loadWithConfig and set to null when
     * the dispatch runs.
     */
    public Handler handler;
    /**
     * Every nested ad listener reads this field when its event fires, so a later loadWithConfig
     * redirects results of earlier loads.
     */
    public RewardAdListener callback;

    public static RewardAdListener getCallback(VideoAdDispatcher dispatcher) {
        return dispatcher.callback;
    }

    @Override
    public void loadWithConfig(Activity activity, int adType, String adCode, RewardAdListener listener) {
        // Type 1 accepts any adCode; a null or empty one fails later in JSON parsing, which is
        // reported to the listener.
        if (adType == 1) {
            this.callback = listener;
            // The handler is created on the calling thread, so loadWithConfig must run on a thread with a
            // Looper.
            handler = new Handler();
            startVideoDialog(activity, adType, adCode);
        } else if (adType == 2) {
            // Type 2 rejects a null or empty code before storing anything, so the previous
            // callback and handler stay in place.
            if (DeviceUtils.isNullOrEmpty(adCode)) {
                if (listener != null) {
                    listener.onError("参数出错");
                }
                return;
            }
            this.callback = listener;
            handler = new Handler();
            startVideoDialog(activity, adType, adCode);
        } else {
            // Unknown types report to the listener and leave it unregistered.
            if (listener != null) {
                listener.onError("参数出错");
            }
        }
    }

    // Shows the pull-video dialog, then loads the configured ad after its delay (3 s by default).
    public void startVideoDialog(final Activity activity, int type, String adCode) {
        if (type == 1) {
            try {
                // Invalid JSON or a model error jumps to the catch; if it happens after
                // startActivity, the dialog is already showing when the error is reported.
                JSONObject jsonObject = new JSONObject(adCode);
                final AppCompatPullVideoDialogModel model = new AppCompatPullVideoDialogModel();
                model.jsonToObject(jsonObject);
                Intent intent = new Intent();
                intent.putExtra("ext_pull_video_dialog_model", model);
                intent.setClass(activity, AppCompatVideoDialog1Activity.class);
                activity.startActivity(intent);
                int time = 3;
                // Delay is in seconds: adConfig.time 5 gives 5 × 1000 = 5000 ms, while 0 or a
                // negative value keeps the 3000 ms default.
                if (model.adConfig.time > 0) time = model.adConfig.time;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // extJson is passed as null, so the loaders build the slot with empty
                        // action and task ids.
                        dispatchAdByType(VideoAdDispatcher.this, activity, model.adConfig.adType, model.adConfig.adCode, null);
                    }
                }, (time * 1000));
            } catch (Exception e) {
                if (callback != null) callback.onError("参数出错");
            }
        } else if (type == 2) {
            // Same flow as type 1, but with the second dialog model, its own extra key and the
            // second dialog activity.
            try {
                JSONObject jsonObject = new JSONObject(adCode);
                final AppCompatPullVideoDialog2Model model = new AppCompatPullVideoDialog2Model();
                model.jsonToObject(jsonObject);
                Intent intent = new Intent();
                intent.putExtra("ext_pull_video_dialog_2_model", model);
                intent.setClass(activity, AppCompatVideoDialog2Activity.class);
                activity.startActivity(intent);
                int time = 3;
                if (model.adConfig.time > 0)
                    time = model.adConfig.time;

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dispatchAdByType(VideoAdDispatcher.this, activity, model.adConfig.adType, model.adConfig.adCode, null);
                    }
                }, (time * 1000));
            } catch (Exception e) {
                if (callback != null) callback.onError("参数出错");
            }
        }
    }


    /**
     * Static bridge through which the delayed Runnable reaches the instance's dispatchVideoAd.
     */
    public static void dispatchAdByType(VideoAdDispatcher videoAdAdapter, Activity activity, int adType, String adCode, String extJson) {
        videoAdAdapter.dispatchVideoAd(activity, adType, adCode, extJson);
    }


    public final void loadRewardVideo(Activity activity, String adCode, String extJson) {
        String actionId = "";
        String taskId = "";
        // Missing extJson leaves both ids empty; malformed JSON is printed and leaves them empty
        // as well, so loading still goes ahead.
        if (!DeviceUtils.isNullOrEmpty(extJson)) {
            try {
                JSONObject jsonObject = new JSONObject(extJson);
                actionId = jsonObject.optString("actionId");
                taskId = jsonObject.optString("taskId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The slot always requests a 1080 × 1920 view and the current user id from AdSdkManager.
        AppCompatAdSlot adSlot = new AppCompatAdSlot.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdSdkManager.getInstance().getUserId())
                .actionId(actionId)
                .taskId(taskId)
                .build();
        BannerAd mRewardVideoAd = AdManager.getInstance().createRewardAd(adSlot, activity);
        // A null ad from createRewardAd reports failure at once; no fallback is tried.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.setRewardListener(new BannerAd.RewardAdListener() {
                // The two-argument error is ignored, so only the four-argument variant leads to
                // the fallback.
                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdVideoBarClick() {

                }

                @Override
                public void onRewardVerify() {

                }

                @Override
                public void onSkippedVideo() {

                }

                @Override
                public void onDownloadFinished() {

                }

                @Override
                public void onInstalled() {

                }

                @Override
                public void onError(int i, String s, String s1, String s2) {
                    // The third and fourth error arguments become the callback id and link for a
                    // second attempt on the same slot.
                    showRewardAdSlot(VideoAdDispatcher.this, activity, adSlot, s1, s2);
                }

                @Override
                public void onVideoComplete(String s) {
                    // Completion is the only event that reports success; show, click, reward and
                    // skip events are ignored.
                    if (callback != null) callback.onFinish();
                }
            });
        } else {
            if (callback != null) callback.onError("激励视频加载失败");
        }
    }

    public static void showRewardAdSlot(VideoAdDispatcher videoAdAdapter, Activity activity, AppCompatAdSlot adSlot, String callbackId, String callbackLink) {
        videoAdAdapter.loadRewardSlotVideo(activity, adSlot, callbackId, callbackLink);
    }

    /**
     * Second and last attempt: a four-argument error here reports failure instead of retrying
     * again.
     */
    public final void loadRewardSlotVideo(Activity activity, AppCompatAdSlot adSlot, String callbackId, String callbackLink) {
        BannerAd mRewardVideoAd = AdManager.getInstance().createRewardSlotAd(adSlot, callbackId, callbackLink, activity);
        if (mRewardVideoAd != null) {
            mRewardVideoAd.setRewardListener(new BannerAd.RewardAdListener() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdVideoBarClick() {

                }

                @Override
                public void onRewardVerify() {

                }

                @Override
                public void onSkippedVideo() {

                }

                @Override
                public void onDownloadFinished() {

                }

                @Override
                public void onInstalled() {

                }

                @Override
                public void onError(int i, String s, String s1, String s2) {
                    // Only the four-argument error reaches the caller; the two-argument one stays
                    // silent as in the first attempt.
                    if (callback != null)
                        callback.onError("激励视频加载失败");
                }

                @Override
                public void onVideoComplete(String s) {
                    if (callback != null) callback.onFinish();
                }
            });
        } else {
            if (callback != null) callback.onError("激励视频加载失败");
        }
    }

    /**
     * Builds its slot like loadRewardVideo, but has no fallback path: either error path reports
     * the full-screen failure message.
     */
    public final void loadFullScreenVideo(Activity activity, String adCode, String extJson) {
        String actionId = "";
        String taskId = "";
        if (!DeviceUtils.isNullOrEmpty(extJson)) {
            try {
                JSONObject jsonObject = new JSONObject(extJson);
                actionId = jsonObject.optString("actionId");
                taskId = jsonObject.optString("taskId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppCompatAdSlot adSlot = new AppCompatAdSlot.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdSdkManager.getInstance().getUserId())
                .actionId(actionId)
                .taskId(taskId)
                .build();
        AdCallback fullScreenAd = AdManager.getInstance().createFullScreenAd(adSlot, activity);
        if (fullScreenAd != null) {
            // Only the two-argument onError and onVideoComplete reach the callback; show, click
            // and skip events are dropped.
            fullScreenAd.setEventListener(new AdCallback.AdEventListener() {
                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdVideoBarClick() {

                }

                @Override
                public void onError(int i, String s) {
                    if (callback != null) {
                        callback.onError("全屏视频加载失败");
                    }
                }

                @Override
                public void onSkippedVideo() {

                }

                @Override
                public void onVideoComplete(String s) {
                    if (callback != null) {
                        callback.onFinish();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError("全屏视频加载失败");
            }
        }

    }

    @Override
    public void destroy() {
        // After this, any ad events still to come find a null callback and report nothing.
        if (callback != null) callback = null;
    }


    // Type 4 loads a reward video, type 5 a full-screen video; with ads turned off the flow just finishes.
    public final void dispatchVideoAd(Activity activity, int type, String adCode, String extJson) {
        if (handler != null) {
            // Setting the handler to null means only the next valid loadWithConfig creates a new
            // one.
            handler.removeCallbacks(null);
            handler = null;
        }
        boolean isAdOpen = DeviceUtils.isAdTurnOn();
        if (isAdOpen) {
            // With ads on, any type other than 4 or 5 loads nothing and never calls the callback.
            if (type == 4) {
                loadRewardVideo(activity, adCode, extJson);
            } else if (type == 5) {
                loadFullScreenVideo(activity, adCode, extJson);
            }
        } else {
            // With ads turned off, the flow ends as a success without loading anything.
            if (callback != null) {
                callback.onFinish();
            }
        }
    }
}
