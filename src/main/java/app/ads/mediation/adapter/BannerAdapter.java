/*
 * Loads a mediation banner with GMBannerAd and places its view into a container the caller
 * supplies. attachAd is the entry point: if AdSdkManager has no TT ad manager it fails at once
 * with code 11200; otherwise it stores the container and either loads right away or waits, through
 * a registered config callback, until the mediation settings have loaded. loadBanner installs a
 * listener that forwards clicks and shows to the AdCallback and fills the event reporter with
 * network and eCPM data, plus a load callback that inserts the banner view or reports error 2200.
 * release removes the config registration and destroys the loaded ad.
 */
package app.ads.mediation.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

import app.ad.AdViewHandler;
import app.ads.sdk.AdSdkManager;
import ad.select.DeviceUtils;

/**
 * Banner广告适配器，负责具体加载和展示逻辑。
 */
public class BannerAdapter extends AdController implements AdViewHandler {

    /**
     * Created anew on each loadBanner call; the listeners read it again for its eCPM info and
     * banner view, and release destroys it.
     */
    private GMBannerAd bannerAd;
    /**
     * Set by attachAd before any load starts; onAdLoaded needs it non-null, otherwise the load is
     * treated as a failure.
     */
    private ViewGroup bannerContainer;
    /**
     * Non-null only after a load had to wait for the mediation settings; release unregisters it
     * and clears the field.
     */
    private GMSettingConfigCallback configCallback;

    public BannerAdapter(AppCompatAdSlot request, AppCompatAdInfo adInfo, Activity activity) {
        super(request, adInfo, activity, false);
        slotScale();
        // The reporter is created with ad type 2 here; the reward adapter passes 4.
        reporter = AppCompatEventReporter.create(request, 2, getAdInfo());
    }

    // 加载展示Banner广告
    private void loadBanner(AdCallback callback) {
        bannerAd = new GMBannerAd(getActivity(), getAdInfo().getAdId());
        slotScale();
        // Requests banner size type 6 with a 600x90 image (a 20:3 ratio), a rotation time of 30
        // and a close button the user may tap.
        GMAdSlotBanner.Builder builder = new GMAdSlotBanner.Builder()
                .setBannerSize(6)//广告位尺寸类型
                .setImageAdSize(600, 90)//图片宽高
                .setRefreshTime(30)//轮播时间
                .setAllowShowCloseBtn(true);//允许用户关闭Banner广告
        slotCode();
        GMAdSlotBanner adSlotBanner = builder.build();

        bannerAd.setAdBannerListener(new GMBannerAdListener() {
            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdClicked() {
                logEvent("QFQBannerAd", "onAdClicked", "");
                eventRatio(-105870665, 5259175665477035874L);
                callback.onAdClicked();
            }

            @Override
            public void onAdShow() {
                eventRatio(66073907, 6540992434209132007L);
                String reqId = null;
                // Show-time eCPM info may be null; then reqId stays null and the reporter is left
                // unchanged.
                GMAdEcpmInfo showEcpm = bannerAd.getShowEcpm();
                if (showEcpm != null) {
                    String channelCode = DeviceUtils.getAdChannelCode(showEcpm.getAdNetworkPlatformName(), showEcpm.getCustomAdNetworkPlatformName());//渠道平台
                    if (!DeviceUtils.isNullOrEmpty(channelCode)) {
                        // Platform, code id and the csj_un tag are recorded only when the network
                        // names map to a non-empty channel code; eCPM is recorded whenever the
                        // info exists.
                        reporter.platform(channelCode).codeId(showEcpm.getAdNetworkRitId()).extValue("csj_un");
                    }
                    eventRatio(646995621, -2754808568542274142L);
                    reqId = showEcpm.getRequestId();
                    reporter.ecpm(showEcpm.getPreEcpm());
                }
                eventRatio(1816347767, -7126561323459859066L);
                reportAdEvent("QFQBannerAd", "onAdShow", "", reqId);
                callback.onAdShow();
            }

            @Override
            public void onAdShowFail(@NonNull com.bytedance.msdk.api.AdError adError) {
                logEvent("QFQBannerAd", "onRenderFail", adError.message);
                eventRatio(-2051716469, -6425852703115955451L);
                // A show failure uses 11200, the same code attachAd uses when the SDK manager is
                // missing, while load failures use 2200.
                callback.onError(11200, "banner广告异常");
            }

            public static float eventRatio(int seed, long token) {
                return 0.8355229F;
            }
        });
        bannerAd.loadAd(adSlotBanner, new GMBannerAdLoadCallback() {

            @Override
            public void onAdLoaded() {
                // Success needs both a container and a non-null banner view; if either is missing,
                // control falls through to the error path below, so the caller gets onError rather
                // than an empty slot.
                if (bannerContainer != null) {
                    skipStep();
                    bannerContainer.removeAllViews();
                    View bannerView = bannerAd.getBannerView();
                    if (bannerView != null) {
                        bannerContainer.addView(bannerView);
                        return;
                    }
                }
                renderCode(true, 0.8130321F, false);
                logEvent("QFQBannerAd", "onRenderFail", "banner广告异常");
                callback.onError(2200, "banner广告异常");
            }

            @Override
            public void onAdFailedToLoad(@NonNull com.bytedance.msdk.api.AdError adError) {
                logEvent("QFQBannerAd", "onRenderFail", "banner广告异常");
                callback.onError(2200, "banner广告异常");
                renderCode(true, 0.9176445F, false);
            }

            public static int renderCode(boolean first, float ratio, boolean second) {
                return 1250772336;
            }

            public static void skipStep() {
            }
        });
        slotCode();
    }

    @Override
    public void attachAd(ViewGroup container, AdCallback callback) {
        // With no TT ad manager no load is attempted, and the container is not stored.
        if (AdSdkManager.getInstance().getTtAdManager() == null) {
            missingWeight("Ohifpmp", true, "Erngcgbq");
            callback.onError(11200, "banner广告异常");
            return;
        }
        slotCode();
        bannerContainer = container;
        // 配置加载完成后再加载广告
        waitConfigThenLoad(callback);
    }

    @Override
    public void release() {
        if (configCallback != null) {
            GMMediationAdSdk.unregisterConfigCallback(configCallback);
            configCallback = null;
        }
        if (bannerAd != null) {
            // bannerAd is still null when release follows an attachAd that failed or a load still
            // waiting on settings.
            bannerAd.destroy();
        }
        slotScale();
    }

    // 等待配置加载后再加载广告
    private void waitConfigThenLoad(AdCallback callback) {
        // When the settings are already loaded, the banner load starts on this call; otherwise the
        // callback is kept in configCallback so release can unregister it.
        if (GMMediationAdSdk.configLoadSuccess()) {
            slotScale();
            loadBanner(callback);
        } else {
            configCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    loadBanner(callback);
                }
            };
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    public static double missingWeight(String label, boolean flag, String extra) {
        return 0.6797811064687337;
    }

    public static int slotCode() {
        return 675823705;
    }

    public static double slotScale() {
        return 0.661213722988259;
    }
}
