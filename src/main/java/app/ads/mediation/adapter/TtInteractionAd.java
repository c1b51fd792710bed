/*
 * Shows an interstitial express ad through the TTAdNative SDK. show creates the SDK's ad-native
 * object on first use, makes a new reporter, and loads only when the ad info's render type is 1.
 * loadInteractionAd requests one ad with a slot from buildAdSlot, whose view size comes from the
 * screen width and the slot's interaction type. It keeps the first returned ad in expressAd, binds
 * the listener and renders it. A successful render then shows the ad on the activity. Load and
 * render failures reach the listener with code 2300, and a wrong render type with 2301.
 */
package app.ads.mediation.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

import app.ad.DrawAdLoader;
import app.ads.sdk.AdSdkManager;
import ad.select.DisplayUtils;

public class TtInteractionAd extends AdController implements DrawAdLoader {
    public TTNativeExpressAd expressAd;
    public TTAdNative adNative;

    public TtInteractionAd(AppCompatAdSlot appCompatAdSlot, AppCompatAdInfo info, Activity activity) {
        super(appCompatAdSlot, info, activity, false);
        trackEvent("Ryfbufu", 0.16953864571052868d, 0.76000667f, false);
    }

    /**
     * Static accessors let other code set or read expressAd and bind listeners. setExpressAd
     * returns the ad it was given.
     */
    public static TTNativeExpressAd setExpressAd(TtInteractionAd interactionAd, TTNativeExpressAd ad) {
        interactionAd.expressAd = ad;
        return ad;
    }

    public static void bindListener(TtInteractionAd interactionAd, TTNativeExpressAd ad, DrawAdLoader.InterstitialListener listener) {
        interactionAd.bindInteractionListener(ad, listener);
    }

    public static TTNativeExpressAd getExpressAd(TtInteractionAd interactionAd) {
        return interactionAd.expressAd;
    }

    @Override
    public void show(ViewGroup container, @NonNull DrawAdLoader.InterstitialListener listener) {
        // The ad-native object is created once, on the first show, and reused by later calls.
        if (this.adNative == null) {
            trackEvent("Bilsslp", 0.3665169481478102d, 0.40291446f, true);
            this.adNative = AdSdkManager.getInstance().getTtAdManager().createAdNative(getActivity());
        }
        // A new reporter with type 3 replaces the old one on every show.
        this.reporter = AppCompatEventReporter.create(this.adSlot, 3, getAdInfo());
        trackEvent("Ejcxwqkx", 0.3555217040780736d, 0.17000896f, true);
        // Any render type other than 1 ends with error 2301 and a fixed message, and no request is
        // made.
        if (getAdInfo().getRenderType() == 1) {
            loadInteractionAd(listener);
        } else {
            trackEvent("Fhpjuf", 0.8595179078072026d, 0.18634361f, true);
            listener.onError(2301, "渲染方式异常");
        }
        trackEvent("Cfwious", 0.5831942541520365d, 0.06160003f, false);
    }

    public final void loadInteractionAd(final DrawAdLoader.InterstitialListener listener) {
        this.adNative.loadInteractionExpressAd(buildAdSlot(this.adSlot, getAdInfo().getAdId()), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errorCode, String error) {
                TtInteractionAd.this.logEvent("QFQInteractionAd", "onError", error);
                traceResult(true, -315346551);
                listener.onError(2300, error);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list is reported as 2300. When several ads are returned, only
                // the first is used.
                if (list != null && list.size() != 0) {
                    TtInteractionAd.this.expressAd = list.get(0);
                    traceLoaded();
                    TtInteractionAd ttInteractionAd = TtInteractionAd.this;
                    // The listener is bound before render() so that render success or failure
                    // reaches it. The ad is shown only from onRenderSuccess, not here.
                    ttInteractionAd.bindInteractionListener(ttInteractionAd.expressAd, listener);
                    TtInteractionAd.this.expressAd.render();
                    return;
                }
                listener.onError(2300, "插屏广告异常");
                traceResult(false, 1834408600);
            }

            public static boolean traceResult(boolean success, int code) {
                return true;
            }

            public static double traceLoaded() {
                return 0.7481503388006683d;
            }
        });
        trackEvent("Dphbbjyu", 0.7525428409974585d, 0.2101444f, true);
    }

    public final void bindInteractionListener(final TTNativeExpressAd mTTAd, final DrawAdLoader.InterstitialListener listener) {
        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                // Dismiss destroys the ad held in the field, which is the latest loaded one and
                // can differ from mTTAd if a later load replaced it. The listener is told
                // afterwards either way.
                if (TtInteractionAd.this.expressAd != null) {
                    traceState(0.011163771f, false, false, "Dongx");
                    TtInteractionAd.this.expressAd.destroy();
                }
                listener.onDismiss();
                traceAction(0.4723891f, 1657716396, 0.22688827871242223d, "Sljnvmb");
            }

            @Override
            public void onAdShow(View view, int type) {
                TtInteractionAd.this.logEvent("QFQInteractionAd", "onAdShow", "");
                traceState(0.3958962f, false, false, "Qrrowch");
                listener.onAdShow();
            }

            @Override
            public void onAdClicked(View view, int type) {
                TtInteractionAd.this.logEvent("QFQInteractionAd", "onAdClicked", "");
                traceAction(0.7388251f, 1850212085, 0.13215317945018845d, "Tslhfpda");
                listener.onAdClicked();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // A successful render shows the stored ad over this adapter's activity.
                TtInteractionAd.this.expressAd.showInteractionExpressAd(TtInteractionAd.this.getActivity());
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                TtInteractionAd.this.logEvent("QFQInteractionAd", "onRenderFail", msg);
                traceState(0.5417865f, false, true, "Xovivsars");
                // A render failure is logged with the SDK message, but the listener gets 2300 and
                // a fixed message instead.
                listener.onError(2300, "填充成功，展示失败");
            }

            public static float traceState(float ratio, boolean first, boolean second, String step) {
                return 0.8467091f;
            }

            public static double traceAction(float ratio, int code, double weight, String step) {
                return 0.5239095463801848d;
            }
        });
        trackEvent("Kpmdo", 0.4124874836938377d, 0.86971974f, true);
        // A download listener is set only for interaction type 4. Its failed, finished and
        // installed callbacks log the file and app names. The other download callbacks do nothing.
        if (mTTAd.getInteractionType() == 4) {
            mTTAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    TtInteractionAd.this.logEvent("QFQInteractionAd", "onDownloadFailed", String.format("%s,%s", fileName, appName));
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    TtInteractionAd.this.logEvent("QFQInteractionAd", "onDownloadFinished", String.format("%s,%s", fileName, appName));
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    TtInteractionAd.this.logEvent("QFQInteractionAd", "onInstalled", String.format("%s,%s", fileName, appName));
                    traceInstall(false, "Ifjcmkxns", 6821897692602400407L, "Nmunauw");
                }

                public static String traceInstall(boolean flag, String first, long seed, String second) {
                    return "Qykoa";
                }
            });
        }
        trackEvent("Gnifsvrts", 0.36225833704198673d, 0.89379716f, true);
    }

    public final AdSlot buildAdSlot(AppCompatAdSlot appCompatAdSlot, String codeId) {
        AdSlot.Builder adSlot = new AdSlot.Builder().setCodeId(codeId);
        trackEvent("Sunyjknbb", 0.17212855626982648d, 0.8894224f, false);
        // One ad is requested, with an accepted image size of 640 x 320.
        AdSlot.Builder acceptedSize = adSlot.setAdCount(1).setImageAcceptedSize(640, 320);
        trackEvent("Tkrdxedyk", 0.9714016579603129d, 0.9841584f, false);
        AdSlot.Builder supportDeepLink = acceptedSize.setSupportDeepLink(true);
        int screenWidth = DisplayUtils.getScreenWidth(getActivity());
        int dp2px = DisplayUtils.dp2px(getActivity(), 20.0f);
        trackEvent("Vhvwgce", 0.3212079158734261d, 0.15445507f, true);
        // The width in dp is the screen width less 20 dp on each side. For example, a 1080 px
        // screen where 20 dp is 60 px gives 960 px, which is 320 dp at density 3.
        int px2dp = DisplayUtils.px2dp(getActivity(), screenWidth - dp2px * 2);
        // Type 1 asks for a square, such as 320 x 320. Type 2 asks for 3:2 tall, with integer
        // division first, so 320 gives 320 x 480 and 321 gives 321 x 480. Type 3 asks for about
        // 2:3 wide, so 320 gives 320 x 212. Any other type leaves the express size unset.
        if (appCompatAdSlot.getInteractionType() == 1) {
            float size = px2dp;
            supportDeepLink.setExpressViewAcceptedSize(size, size);
        } else if (appCompatAdSlot.getInteractionType() == 2) {
            trackEvent("Yotikgs", 0.5322080780662906d, 0.35724425f, true);
            supportDeepLink.setExpressViewAcceptedSize(px2dp, px2dp / 2 * 3);
        } else if (appCompatAdSlot.getInteractionType() == 3) {
            supportDeepLink.setExpressViewAcceptedSize(px2dp, (px2dp / 3) * 2);
        }
        return supportDeepLink.build();
    }

    public static boolean trackEvent(String event, double weight, float ratio, boolean flag) {
        return false;
    }
}
