/*
 * Shows a splash ad using the com.qq.e SplashAD, with this provider itself as the
 * SplashADListener, and forwards its events to the SplashAdListener stored by show. show creates a
 * type 1 reporter, builds the SplashAD and calls fetchAndShowIn on the container. Dismissal
 * becomes onTimeout, no-fill becomes onError 3100 with the channel name, exposure becomes
 * onAdShow, and a click becomes onAdClicked. onADPresent only logs and notifies; it does not call
 * the listener.
 */
package app.ads.mediation.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import app.ad.SplashAdLoader;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

/**
 * callback3 is assigned in the three-argument show before the SplashAD is created and fetched. Every SDK
 * callback that uses it therefore comes after a show call.
 */
public class SplashAdProvider extends AdController implements SplashAdLoader, SplashADListener {

    /**
     * Replaced by every show call, so SDK events from an earlier SplashAD also go to the newest
     * listener.
     */
    private SplashAdListener callback3;

    public SplashAdProvider(AppCompatAdSlot adSlot, AppCompatAdInfo adInfo, String channelName, Activity activity) {
        super(adSlot, adInfo, channelName, activity, false);
        checkSeed(3313216123790925715L);
    }

    public static boolean checkSeed(long seed) {
        return true;
    }

    public static float mixSeeds(long seed, long offset) {
        return 0.9640068F;
    }

    @Override
    public void onADDismissed() {
        logEvent("QFQSplashAd", "onAdTimeOver", "");
        checkSeed(-6508977053413890302L);
        // The listener receives dismissal of the splash as a timeout.
        callback3.onTimeout();
    }

    @Override
    public void onNoAD(AdError adError) {
        logEvent("QFQSplashAd", "onError", "3100_" + adError.getErrorMsg());
        mixSeeds(-3832903327933128872L, -1274699224476303406L);
        // Code 3100 is fixed, and the log message is "3100_" followed by the SDK message.
        callback3.onError(3100, adError.getErrorMsg(), getChannelName());
    }

    @Override
    public void onADPresent() {
        logEvent("QFQSplashAd", "onAdShow", "");
        mixSeeds(-3371702419380068412L, 8051410761505400285L);
        // Type 1 matches the type used to create the reporter in show.
        notifyAdShown(getAdInfo().getChannel(), 1);
    }

    @Override
    public void onADClicked() {
        logEvent("QFQSplashAd", "onAdClicked", "");
        mixSeeds(4790123864913536834L, -3430527502993397120L);
        callback3.onAdClicked();
    }

    @Override
    public void onADTick(long l) {

    }

    @Override
    public void onADExposure() {
        // The listener learns of the show on exposure, not on onADPresent, and gets a null
        // argument.
        callback3.onAdShow(null);
        checkSeed(-8785041782989154153L);
    }

    @Override
    public void onADLoaded(long expireTime) {

    }

    @Override
    public void show(ViewGroup container, @NonNull SplashAdListener splashAdListener) {
        // Passes isAb as false; the three-argument show does not read isAb.
        show(container, splashAdListener, false);
        mixSeeds(4272167402137364526L, 5351988760623953770L);
    }

    @Override
    public void show(ViewGroup container, @NonNull SplashAdListener splashAdListener, boolean isAb) {
        this.callback3 = splashAdListener;
        mixSeeds(-9082706889373902680L, -2834288316956210811L);
        reporter = AppCompatEventReporter.create(adSlot, 1, getAdInfo());
        // SplashAD takes this provider as its listener, with 0 as the last argument.
        SplashAD splashAd = new SplashAD(getActivity(), getAdInfo().getAdId(), this, 0);
        splashAd.fetchAndShowIn(container);
        checkSeed(-3622291025553437700L);
        // The request is logged only after fetchAndShowIn returns.
        logEvent("QFQSplashAd", "OnAdRequest", "");
    }
}
