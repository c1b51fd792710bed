/*
 * Loads and shows a splash ad through the ad SDK in a container the caller supplies. show checks
 * that the SDK manager exists and that the container is visible. It then builds an AdSlot from the
 * slot's user id and the ad id, and passes a LoadListener to loadSplashAd with a timeout of 5000.
 * The public adShown, retryCount and maxRetry fields are state that the listeners read and change.
 * Retries re-enter show on this same instance.
 */
package app.ads.mediation.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;

import app.ad.SplashAdLoader;
import app.ads.sdk.AdSdkManager;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

public class SplashAd extends AdController implements SplashAdLoader {

    /**
     * Nothing resets this flag, so once one show reports onAdShow, later shows on this instance
     * skip that listener call.
     */
    public boolean adShown = false;
    /**
     * Counts failed loads across retries. Because it is never reset, a second caller-initiated
     * show starts with the previous count.
     */
    public int retryCount = 0;
    public int maxRetry = 2;

    public SplashAd(AppCompatAdSlot adSlot, AppCompatAdInfo adInfo, String adSource, Activity activity) {
        super(adSlot, adInfo, adSource, activity, false);
    }

    @Override
    public void show(ViewGroup container, @NonNull SplashAdListener splashAdListener) {
        show(container, splashAdListener,false);
    }

    @Override
    public void show(ViewGroup container, @NonNull SplashAdListener splashAdListener, boolean targeted) {
        // A new reporter is created on every call, including each retry, replacing the previous
        // one.
        reporter = AppCompatEventReporter.create(adSlot,1,getAdInfo());

        // On either early failure, no load is requested and no retry happens: the listener gets
        // onError once.
        if (AdSdkManager.getInstance().getTtAdManager() == null) {
            logEvent("QFQSplashAd","onError","qfq尚未初始化");
            splashAdListener.onError(2100,"启动图异常",getChannelName());
            return;
        }

        if (container.getVisibility() != View.VISIBLE) {
            logEvent("QFQSplashAd","onError","容器view不可见");
            splashAdListener.onError(2100,"启动图容器必须可见",getChannelName());
            return;
        }

        TTAdManager ttAdManager = AdSdkManager.getInstance().getTtAdManager();
        TTAdNative ttAdNative = ttAdManager.createAdNative(getActivity());

        logEvent("QFQSplashAd","OnAdRequest","");
        AdSlot slot = buildAdSlot(adSlot,getAdInfo().getAdId());
        ttAdNative.loadSplashAd(slot, new LoadListener(this,container,splashAdListener), 5000);
    }

    public final AdSlot buildAdSlot(AppCompatAdSlot adSlot,String providerCodeId) {
        AdSlot.Builder builder = new AdSlot.Builder();

        // Image and express sizes are both 1080 by 1920, and one ad is requested, matching a
        // full-screen portrait splash.
        return builder
                .setCodeId(providerCodeId)
                .setAdCount(1)
                .setImageAcceptedSize(1080,1920)
                .setExpressViewAcceptedSize(1080,1920)
                .setMediaExtra("media_extra")
                .setSupportDeepLink(true)
                // portrait
                .setOrientation(1)
                .setUserID(adSlot.getUserId())
                .build();
    }

}
