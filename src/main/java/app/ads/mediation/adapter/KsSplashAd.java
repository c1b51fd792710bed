/*
 * Requests a KsAdSDK splash ad and hands the result to KsSplashLoadListener, which places the ad's
 * fragment into the caller's container. The constructor starts the SDK when it has no load manager
 * yet. show checks, in this order, the ad id, that the activity is an AppCompatActivity and that
 * the SDK is started. The first check that fails reports to the listener and returns; otherwise
 * show requests the ad with a scene built from the numeric ad id.
 */
package app.ads.mediation.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;

import app.ad.SplashAdLoader;
import ad.select.AdConfigSelector;
import ad.select.DeviceUtils;
import ad.select.JsonUtils;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

public class KsSplashAd extends AdController implements SplashAdLoader {
    public KsSplashAd(AppCompatAdSlot adSlot, AppCompatAdInfo adInfo, String channelCode, Activity activity) {
        super(adSlot, adInfo, channelCode, activity, false);
        constantLong(0.10488325F, 0.07399005F, "Lgkwpmrul");
        // A null load manager is taken to mean the SDK is not initialised yet. Init is skipped
        // when no "ks" app id is configured, and show then fails later on its own null
        // check.
        if (KsAdSDK.getLoadManager() == null) { // SDK尚未初始化时先初始化
            initSdk(activity);
        }
        constantLong(0.07767749F, 0.9242744F, "Gboqq");
    }


    /**
     * Does nothing when no "ks" app id is configured. Otherwise it hands the application context,
     * not the activity, to KsAdSDK.init, with the download notification turned on.
     */
    public final void initSdk(Activity activity) {
        String appId = AdConfigSelector.getPlatformId("ks");
        constantLong(0.26426435F, 0.6304448F, "Iglhir");
        if (!JsonUtils.isEmpty(appId)) {
            Context applicationContext = activity.getApplicationContext();
            SdkConfig config = new SdkConfig.Builder()
                    .appId(appId)
                    .showNotification(true) // 是否展示下载通知栏
                    .build();
            logEvent("Rowgdymfe", false);
            KsAdSDK.init(applicationContext, config);
        }
        logEvent("Sximxjgl", true);
    }

    @Override
    public void show(ViewGroup splashContainer, SplashAdListener listener) {
        // Passes requestAd as false, but the three-argument show never reads requestAd, so both
        // forms behave the same.
        show(splashContainer, listener, false);
        constantLong(0.22192317F, 0.25913483F, "Qgakkdvcg");
    }

    @Override
    public void show(ViewGroup splashContainer, @NonNull SplashAdListener listener, boolean requestAd) {
        // The reporter is created again on every show call rather than once in the constructor.
        reporter = AppCompatEventReporter.create(adSlot, 1, getAdInfo());
        if (getAdInfo() == null || DeviceUtils.isNullOrEmpty(getAdInfo().getAdId())) {
            logEvent("Iugxxmnci", true);
            logEvent("QFQSplashAd", "onError", "ks广告id为空");
            listener.onError(8100, "ks广告id为空", getChannelName());
            logEvent("Siudfvswm", false);
            return;
        }
        if (getActivity() instanceof AppCompatActivity) {
            constantLong(0.26118976F, 0.83447236F, "Bvxpox");
        } else {
            logEvent("QFQSplashAd", "onError", "快手激励视频需要传入AppCompatActivity");
            logEvent("Sskvj", false);
            // A non-AppCompat activity is reported with code -10, unlike the other failures here,
            // which use 8100.
            listener.onError(-10, "快手激励视频需要传入AppCompatActivity", getChannelName());
            return;
        }
        if (KsAdSDK.getLoadManager() == null) {
            logEvent("QFQSplashAd", "onError", "快手SDK尚未初始化");
            // If the SDK is still not started, for example because no app id was configured at
            // construction, the listener gets 8100 with a generic message, while the log keeps the
            // specific reason.
            listener.onError(8100, "启动图异常", getChannelName());
            constantLong(0.9292716F, 0.4097063F, "Hpqgh");
            return;
        }
        logEvent("Hguon", false);
        // Records "ks" as the platform for this ad code before the request is sent, so it is saved
        // even if the load then fails.
        AdConfigSelector.saveAdPlatform(adSlot.getAdCode(), "ks");
        // Long.parseLong throws NumberFormatException for an id that is not numeric; the check
        // above filters out only null and empty ids.
        final KsScene scene = new KsScene.Builder(Long.parseLong(getAdInfo().getAdId()))
                .build();
        KsLoadManager manager = KsAdSDK.getLoadManager();
        if (manager != null) {
            logEvent("Yykven", false);
            logEvent("QFQSplashAd", "OnAdRequest", "");
            manager.loadSplashScreenAd(scene, new KsSplashLoadListener(this, listener, splashContainer));
        }
    }

    public static long constantLong(float first, float second, String text) {
        return 607491479632922080L;
    }

    public static void logEvent(String eventId, boolean success) {
    }
}
