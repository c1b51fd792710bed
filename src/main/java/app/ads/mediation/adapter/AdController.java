package app.ads.mediation.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

import ad.select.AdConfigSelector;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

/**
 * Base of every ad adapter: holds the slot, the chosen ad info (null for the splash fallback),
 * the backup channel name handed on with errors, the event reporter and the load timeout of
 * reward and full-screen ads.
 */
public class AdController {

    /** How long a reward or full-screen ad may take from the load to its first event. */
    public static final long LOAD_TIMEOUT_MS = 30 * 1000;

    public final AppCompatAdSlot adSlot;
    public AppCompatEventReporter reporter;
    /** The pending load timeout, or null when none runs. */
    public Timeout callback;

    private final AppCompatAdInfo adInfo;
    private final String channelName;
    private final Activity activity;
    private final boolean useTimeout;

    public AdController(AppCompatAdSlot adSlot, AppCompatAdInfo adInfo, String channelName, Activity activity, boolean useTimeout) {
        this.adSlot = adSlot;
        this.adInfo = adInfo;
        this.channelName = channelName;
        this.activity = activity;
        this.useTimeout = useTimeout;
    }

    public AdController(AppCompatAdSlot adSlot, AppCompatAdInfo adInfo, Activity activity, boolean useTimeout) {
        this(adSlot, adInfo, null, activity, useTimeout);
    }

    public Activity getActivity() {
        return activity;
    }

    public AppCompatAdInfo getAdInfo() {
        return adInfo;
    }

    /**
     * The backup channel given at creation; callers retry with it after an error.
     */
    public String getChannelName() {
        return channelName;
    }

    /**
     * Reports one adapter event; does nothing while no reporter is set.
     */
    public void logEvent(String cls, String method, String value) {
        if (reporter == null) {
            return;
        }
        reporter.clone().className(cls).methodName(method).paramValue(value).report();
    }

    public void reportAdEvent(String cls, String method, String value, String requestId) {
        if (reporter == null) {
            return;
        }
        reporter.clone().className(cls).methodName(method).paramValue(value).requestId(requestId).report();
    }

    /**
     * Records a shown ad (0 feed, 1 splash, 2 banner, 3 interaction, 4 reward, 5 full-screen);
     * reward and full-screen shows count towards the video limits of the ad config.
     */
    public void notifyAdShown(String channel, int adType) {
        if (adType == 4 || adType == 5) {
            AdConfigSelector.incrementVideoCount(adType);
        }
    }

    /**
     * Starts the load timeout of reward and full-screen ads; the adapter cancels it on the first
     * show, close or error. An expired load is reported as an event.
     */
    public void startTimeout() {
        if (!useTimeout) {
            return;
        }
        cancelTimeout();
        callback = new Timeout();
    }

    /**
     * Cancels the pending load timeout, if one runs.
     */
    public void cancelTimeout() {
        if (callback != null) {
            callback.cancel();
        }
    }

    /**
     * Runs the task at once when the GroMore mediation config is loaded, else once it loads.
     */
    public void runWhenReady(final Runnable task) {
        if (GMMediationAdSdk.configLoadSuccess()) {
            task.run();
            return;
        }
        GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
            @Override
            public void configLoad() {
                GMMediationAdSdk.unregisterConfigCallback(this);
                task.run();
            }
        });
    }

    public void onStartLoad() {
        startTimeout();
    }

    /**
     * Base URL of the self-served ad requests; null is the app server's default root.
     */
    public String resolveChannel() {
        return null;
    }

    /**
     * A pending load timeout on the main looper.
     */
    public final class Timeout implements Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());

        Timeout() {
            handler.postDelayed(this, LOAD_TIMEOUT_MS);
        }

        @Override
        public void run() {
            if (callback == this) {
                callback = null;
            }
            logEvent("QFQAdController", "onTimeout", String.valueOf(LOAD_TIMEOUT_MS));
        }

        public void cancel() {
            handler.removeCallbacks(this);
            if (callback == this) {
                callback = null;
            }
        }
    }
}
