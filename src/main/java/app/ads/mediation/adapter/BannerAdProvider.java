/*
 * Loads a banner from the com.qq.e UnifiedBannerView into a container supplied by the caller, and
 * passes its exposure, click and no-fill events to an AdViewHandler.AdCallback. attachAd first
 * looks up a platform id through AdConfigSelector. Only a non-empty id leads to creating the event
 * reporter and calling loadBanner; otherwise the caller gets error 3000 and no view is built.
 * loadBanner swaps out any earlier banner, adds the new view with a height derived from the
 * container width, and then starts the load. The bannerView field is shared by loadBanner and
 * release, which destroys that view.
 */
package app.ads.mediation.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import app.ad.AdViewHandler;
import ad.select.DeviceUtils;
import ad.select.AdConfigSelector;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

/**
 * 类说明: 广点通横幅广告提供者
 */
public class BannerAdProvider extends AdController implements AdViewHandler {

    /**
     * Set again on every attachAd call; a null or empty value stops the load before any view is
     * created.
     */
    private String platform;
    /**
     * The banner most recently placed in a container; loadBanner replaces it and release destroys
     * it.
     */
    private UnifiedBannerView bannerView;

    public BannerAdProvider(AppCompatAdSlot adSlot, AppCompatAdInfo adPosition, Activity activity) {
        super(adSlot, adPosition, activity, false);
    }

    @Override
    public void attachAd(ViewGroup container, final AdViewHandler.AdCallback adCallback) {
        platform = AdConfigSelector.getPlatformId("gdt");
        markStep();
        if (!DeviceUtils.isNullOrEmpty(platform)) {
            // Reporter type 2 matches the type passed to notifyAdShown on exposure. It has to
            // exist before loadBanner because the exposure and click listeners use it.
            reporter = AppCompatEventReporter.create(adSlot, 2, getAdInfo());
            computeRatio(0.8480815024691716);
            loadBanner(container, adCallback);
        } else {
            markStep();
            adCallback.onError(3000, "广告平台出错");
        }
    }

    private void loadBanner(final ViewGroup container, final AdViewHandler.AdCallback adCallback) {
        // A banner from an earlier attachAd is detached and destroyed before the field is
        // overwritten, so this provider never leaves two banners in the container.
        if (bannerView != null) {
            markStep();
            container.removeView(bannerView);
            bannerView.destroy();
        }
        bannerView = new UnifiedBannerView(getActivity(), getAdInfo().getAdId(), new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {

            }

            @Override
            public void onADExposure() {
                eventTag();
                reporter.clone().className("QFQBannerAd").methodName("onAdShow").report();
                adCallback.onAdShow();
                resultCode(true, 251718289);
                notifyAdShown(getAdInfo().getChannel(), 2);
            }

            @Override
            public void onADClosed() {
            }

            @Override
            public void onADClicked() {
                eventTag();
                reporter.clone().className("QFQBannerAd").methodName("onAdClicked").report();
                adCallback.onAdClicked();
                resultCode(true, 1180759428);
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onNoAD(AdError adError) {
                // Error code and message are joined with no separator, e.g. 5004 and "no ad"
                // become "5004no ad". The caller always gets 3200, whatever the SDK code was.
                String msg = adError.getErrorCode() + adError.getErrorMsg();
                logEvent("QFQBannerAd", "onError", msg);
                adCallback.onError(3200, "banner广告异常");
                resultCode(false, -111879906);
            }

            public static int resultCode(boolean success, int code) {
                return -1679662757;
            }

            public static String eventTag() {
                return "Cuahg";
            }
        });

        // The view goes into the container before loadAD. Its size comes from
        // container.getWidth(), which is 0 if the container has not been laid out yet.
        container.addView(bannerView, createLayoutParams(container));
        computeCode();
        bannerView.loadAD();
    }

    /**
     * 横幅广告宽度是控件的宽度，高度按6.4:1计算
     */
    private ViewGroup.LayoutParams createLayoutParams(ViewGroup container) {
        int viewWidth = container.getWidth();
        applySeed(0.7047061082015906, "Toqwipq", 6841658968824215749L);
        // Height is the width divided by 6.4 and rounded, e.g. width 1080 gives 168.75, which
        // rounds to 169.
        return new ViewGroup.LayoutParams(viewWidth, Math.round(viewWidth / 6.4F));
    }

    @Override
    public void release() {
        // Destroys the current banner view if there is one. The view is not removed from its
        // container here.
        UnifiedBannerView view = bannerView;
        if (view != null) {
            view.destroy();
        }
        markStep();
    }

    public static double applySeed(double scale, String name, long seed) {
        return 0.8757963470393053;
    }

    public static void markStep() {
    }

    public static int computeCode() {
        return -475681832;
    }

    public static double computeRatio(double scale) {
        return 0.14394691675996218;
    }
}
