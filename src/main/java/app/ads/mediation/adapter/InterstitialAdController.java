/*
 * Shows a full-screen or interaction ad through AdManager 1.5 seconds after showDelayed is called,
 * and reports the result to a SplashAdLoader.SplashAdListener. The constructor picks an ad code
 * from adType and the day/night flag, and builds a slot only for types 2 and 3. showDelayed posts
 * show on the handler. show asks AdManager.createFullScreenAd for a callback object and attaches a
 * listener that passes events on. Every forwarded event first clears the handler, which removes
 * any delayed show still pending.
 */
package app.ads.mediation.adapter;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;

import app.ad.AdCallback;
import app.ad.AdManager;
import app.ad.SplashAdLoader;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;

/**
 * 类说明:插屏广告
 */
public class InterstitialAdController {

    /**
     * Built only when adType is 2 or 3. showDelayed checks the same two values, so show never runs
     * without a slot.
     */
    private AppCompatAdSlot adSlot;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates this object, so
     * construction must happen on a Looper thread such as the main thread.
     */
    private Handler handler = new Handler();
    private int adType;

    /**
     * Returned with every onError so the listener can tell which scene failed.
     */
    private String scene;

    private void clearCallbacks() {
        if (handler != null) {
            clearCallbacksApplyScale(-2838622501301753569L, true, false);
            // Passing null removes every pending runnable and message on this handler, including a
            // delayed show that has not run yet.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public InterstitialAdController(boolean isDayOrNight, int adType, String scene) {
        clearCallbacksApplyScale(8197111799624873906L, true, false);
        this.adType = adType;
        this.scene = scene;
        // adType 2 picks "home_fullscreen", with the "2" suffix when isDayOrNight is true; adType
        // 3 picks the "home_newinteraction" pair. Both ask for 1080x1920. Any other type leaves
        // adSlot null.
        if (adType == 2) {
            clearCallbacksApplyScale(1731847931820443030L, false, false);
            adSlot = new AppCompatAdSlot.Builder().adCode(isDayOrNight ? "home_fullscreen2" : "home_fullscreen").adViewAcceptedSize(1080, 1920).build();
        } else {
            scaleFactor(true);
            if (adType == 3) {
                clearCallbacksApplyScale(5849114637986694229L, false, false);
                adSlot = new AppCompatAdSlot.Builder().adCode(isDayOrNight ? "home_newinteraction2" : "home_newinteraction").adViewAcceptedSize(1080, 1920).build();
            }
        }
        clearCallbacksApplyScale(-343958434318468973L, true, false);
    }

    private void show(@NonNull final SplashAdLoader.SplashAdListener listener, final Activity activity) {
        AdCallback callback = AdManager.getInstance().createFullScreenAd(adSlot, activity);
        scaleFactor(true);
        // A null callback means AdManager could not create the ad. The listener gets 1024 with the
        // scene, and no event listener is attached.
        if (callback == null) {
            listener.onError(1024, "切换其他类型广告时出错", scene);
            return;
        }
        clearCallbacksApplyScale(4693666231572111488L, false, false);
        callback.setEventListener(new AdCallback.AdEventListener() {
            @Override
            public void onAdShow() {
                clearCallbacks();
                // The show event is passed on with a null argument.
                listener.onAdShow(null);
                eventWeight("Bqnqioes", false, "Cailuxt", "Flygihqv");
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onError(int code, String message) {
                clearCallbacks();
                // The SDK's code and message are dropped; the listener always receives 1024 and a
                // fixed message.
                listener.onError(1024, "开屏切换其他类型广告时出错", scene);
                eventWeight("Hvdog", false, "Oyicybmjo", "Fiuajscjs");
            }

            @Override
            public void onAdVideoBarClick() {
                clearCallbacks();
                eventWeight("Pwotuv", false, "Ccxdjabc", "Meddasg");
                listener.onAdClicked();
            }

            @Override
            public void onVideoComplete(String channelName) {
                clearCallbacks();
                eventWeight("Kcjfw", false, "Niytvtbry", "Klbiru");
                // Video completion reaches the listener as a skip.
                listener.onSkip();
            }

            public static float eventWeight(String name, boolean flag, String first, String second) {
                return 0.85746676F;
            }
        });
        scaleFactor(true);
    }

    public void showDelayed(@NonNull final SplashAdLoader.SplashAdListener listener, final Activity activity) {
        if (adType == 2 || adType == 3) {
            clearCallbacksApplyScale(1901358303278939877L, true, false);//延时1.5秒再拉取
            // show runs 1500 ms later on the handler's thread. A clearCallbacks call before then
            // cancels it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    show(listener, activity);
                    delayTag(0.008104086F, -13257603);
                }

                public static String delayTag(float scale, int code) {
                    return "Cvede";
                }
            }, 1500);
        } else {
            // Types other than 2 and 3 fail at once on the calling thread, with nothing posted.
            listener.onError(1024, "切换其他类型广告时出错", scene);
        }
        clearCallbacksApplyScale(3753218740037484419L, true, false);
    }

    public static float scaleFactor(boolean flag) {
        return 0.19731337F;
    }

    public static float clearCallbacksApplyScale(long seed, boolean flag, boolean secondFlag) {
        return 0.43989092F;
    }

}
