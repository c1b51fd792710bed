/*
 * Turns an ad slot and the host Activity into a channel-specific loader object, with one factory
 * method per ad format. Most methods first require a non-null Activity and isAdEnabled. They then
 * look up the slot's ad info through AdConfigSelector, using the slot's ad code and a fixed
 * per-format number, and check it with DeviceUtils.isAdIdValid. A concrete class is then picked by
 * comparing the info's channel string. A failed check or an unmatched channel yields null, so
 * callers must null-check the result; splash and reward creation share createChannelAd and
 * createCodedAd, and splash may first be served by createSplashFallback when the template's splash
 * option asks for it.
 */
package app.ad.channel;

import android.app.Activity;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatTemplate;

import app.ad.AdCacheApi;
import app.ad.AdLoader;
import app.ad.BannerAd;
import app.ad.BannerAdLoader;
import app.ad.AdViewHandler;
import app.ad.DrawAdLoader;
import app.ad.AdCallback;
import app.ad.SplashAdLoader;
import app.ads.mediation.adapter.AnythinkNativeAd;
import app.ads.mediation.adapter.BannerAdapter;
import app.ads.mediation.adapter.CacheAdLoader;
import app.ads.mediation.adapter.FeedAd;
import app.ads.mediation.adapter.FeedAdAdapter;
import app.ads.mediation.adapter.FullScreenVideoAd;
import app.ads.mediation.adapter.FullScreenVideoAdapter;
import app.ads.mediation.adapter.GdtFeedAd;
import app.ads.mediation.adapter.GdtFullScreenAd;
import app.ads.mediation.adapter.GdtRewardVideoAd;
import app.ads.mediation.adapter.SplashAdProvider;
import app.ads.mediation.adapter.BannerAdProvider;
import app.ads.mediation.adapter.NativeFeedAdProvider;
import app.ads.mediation.adapter.GroMoreSplashAd;
import app.ads.mediation.adapter.InterstitialAdAdapter;
import app.ads.mediation.adapter.InterstitialAdapter;
import app.ads.mediation.adapter.KsFeedAdapter;
import app.ads.mediation.adapter.KsFullScreenAd;
import app.ads.mediation.adapter.KsRewardVideoAdapter;
import app.ads.mediation.adapter.KsSplashAd;
import app.ads.mediation.adapter.RewardVideoAd;
import app.ads.mediation.adapter.RewardVideoAdAdapter;
import app.ads.mediation.adapter.RewardVideoAdapter;
import app.ads.mediation.adapter.SelfSplashAd;
import app.ads.mediation.adapter.SplashAdAdapter;
import app.ads.mediation.adapter.QfqInterstitialAd;
import app.ads.mediation.adapter.TopOnInterstitialAdapter;
import app.ads.mediation.adapter.TopOnSplashAd;
import app.ads.mediation.adapter.FeedAdLoader;
import app.ads.mediation.adapter.TtInteractionAd;
import app.ads.mediation.adapter.RewardVideoAdapter2;
import app.ads.mediation.adapter.SplashAd;
import app.ads.mediation.core.adapter.BannerAdAdapter;
import app.ads.sdk.AdSdkManager;
import ad.select.AdConfigSelector;
import ad.select.DeviceUtils;
import ad.select.PopupRouter;

public class AdFactory {


    /**
     * 根据配置信息选择广告
     */
    public static AdLoader createFeedAd(AppCompatAdSlot adSlot1, Activity ctx) {
        // adSlot1 must be non-null: only the Activity is checked before adSlot1.getAdCode() is
        // called.
        if (ctx == null) {
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        // Each format passes its own fixed number here (feed 0, splash 1, banner 2, interaction 3,
        // reward 4, full-screen 5), and createDrawAd also passes 0, but to getCsjUnitInfo; a new
        // format needs a number matching AdConfigSelector.
        AppCompatAdInfo info = AdConfigSelector.loadAdInfo(adSlot1.getAdCode(), 0);
        if (DeviceUtils.isAdIdValid(info)) {
            // Channels are matched with case-sensitive equals. Six keys are handled for feed, and
            // anything else, e.g. "ks_x", falls through to the null at the end.
            if (info.getChannel().equals("gdt")) {
                return new GdtFeedAd(adSlot1, info, ctx);
            } else if (info.getChannel().equals("csj")) {
                return new FeedAdLoader(adSlot1, info, ctx);
            } else if (info.getChannel().equals("official")) {
                return new FeedAd(adSlot1, info, ctx);
            } else if (info.getChannel().equals("ks")) {
                return new KsFeedAdapter(adSlot1, info, ctx);
            } else if (info.getChannel().equals("csj_un")) {
                return new NativeFeedAdProvider(adSlot1, info, ctx);
            } else if (info.getChannel().equals("top_un")) {
                return new AnythinkNativeAd(adSlot1, info, ctx);
            }
        }
        return null;
    }

    /**
     * Unlike the other factories, there is no Activity null check and no isAdEnabled check; a
     * CacheAdLoader is built unconditionally.
     */
    public static AdCacheApi createBridge(Activity ctx) {
        return new CacheAdLoader(ctx);
    }


    /**
     * 选择广告
     */
    public static SplashAdLoader createChannelAd(AppCompatAdInfo info, AppCompatAdSlot adSlot1, String adPos, Activity ctx) {
        //先尝试用配置的广告加载
        if (!DeviceUtils.isNullOrEmpty(adPos)) {
            // A non-empty adPos first tries the template-driven splash. A non-null result wins and
            // info is never consulted, while a null or empty adPos, as from createSplashAdByCode,
            // skips this step.
            SplashAdAdapter ad = createSplashFallback(adSlot1, adPos, ctx);
            if (ad != null) {
                return ad;
            }
        }
        // info is not null-checked here, so callers validate it with isAdIdValid first; adPos is
        // forwarded unchanged to whichever constructor is chosen.
        if (info.getChannel().equals("csj")) {
            return new SplashAd(adSlot1, info, adPos, ctx);
        } else if (info.getChannel().equals("gdt")) {
            return new SplashAdProvider(adSlot1, info, adPos, ctx);
        } else if (info.getChannel().equals("official")) {
            return new SelfSplashAd(adSlot1, info, adPos, ctx);
        } else if (info.getChannel().equals("ks")) {
            return new KsSplashAd(adSlot1, info, adPos, ctx);
        } else if (info.getChannel().equals("csj_un")) {
            return new GroMoreSplashAd(adSlot1, info, adPos, ctx);
        } else if (info.getChannel().equals("top_un")) {
            return new TopOnSplashAd(adSlot1, info, adPos, ctx);
        }
        return null;
    }


    /**
     * reward video
     */
    public static BannerAd createCodedAd(AppCompatAdInfo info, AppCompatAdSlot adSlot1, String adPos, Activity ctx) {
        // Validation happens here as well as in the callers, so a direct call with invalid info
        // returns null instead of building a loader.
        if (DeviceUtils.isAdIdValid(info)) {
            if (info.getChannel().equals("csj")) {
                return new RewardVideoAdapter2(adSlot1, info, adPos, ctx);
            } else if (info.getChannel().equals("gdt")) {
                return new GdtRewardVideoAd(adSlot1, info, adPos, ctx);
            } else if (info.getChannel().equals("official")) {
                return new RewardVideoAd(adSlot1, info, adPos, ctx);
            } else if (info.getChannel().equals("ks")) {
                return new KsRewardVideoAdapter(adSlot1, info, adPos, ctx);
            } else if (info.getChannel().equals("csj_un")) {
                return new RewardVideoAdAdapter(adSlot1, info, adPos, ctx);
            } else if (info.getChannel().equals("top_un")) {
                return new RewardVideoAdapter(adSlot1, info, adPos, ctx);
            }
        }
        return null;
    }

    /**
     * load splash option
     */
    public static AppCompatTemplate.SplashOption getSplashOption2() {
        // Stays null when the config has no template or the template has no splash option, and
        // createSplashFallback treats that null as no fallback.
        AppCompatTemplate.SplashOption splashOption = null;
        if (AdSdkManager.getInstance().getAdConfig().getTemplate() != null) {
            if (AdSdkManager.getInstance().getAdConfig().getTemplate().getSplashOption() != null) {
                splashOption = AdSdkManager.getInstance().getAdConfig().getTemplate().getSplashOption();
            }
        }
        return splashOption;

    }

    /**
     * ================= 以下为广告位创建 直接指定位置进行加载 ================
     */

    /**
     * load splash
     */
    public static SplashAdLoader createDefaultAd(AppCompatAdSlot adSlot1, Activity act) {
        if (act == null) {
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        AppCompatAdInfo info = AdConfigSelector.loadAdInfo(adSlot1.getAdCode(), 1);
        SplashAdLoader loader = null;
        if (DeviceUtils.isAdIdValid(info)) {
            // The fixed adPos "csj" is non-empty, so createSplashFallback is tried before the
            // channel switch on this path.
            loader = createChannelAd(info, adSlot1, "csj", act);
        }
        return loader;
    }

    /**
     * load banner
     */
    public static AdViewHandler createBannerAd(AppCompatAdSlot adSlot1, Activity act) {
        if (act == null) {
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        AppCompatAdInfo info = AdConfigSelector.loadAdInfo(adSlot1.getAdCode(), 2);
        // Only three channels have banner classes; an info with "official", "ks" or "top_un"
        // returns null here.
        if (DeviceUtils.isAdIdValid(info)) {
            if (info.getChannel().equals("gdt")) {
                return new BannerAdProvider(adSlot1, info, act);
            } else if (info.getChannel().equals("csj")) {
                return new BannerAdAdapter(adSlot1, info, act);
            } else if (info.getChannel().equals("csj_un")) {
                return new BannerAdapter(adSlot1, info, act);
            }
        }
        return null;
    }

    /**
     * 根据配置信息选择广告
     */
    public static DrawAdLoader createEnteractionAd(AppCompatAdSlot adSlot1, Activity act) {
        if (act == null) {
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        AppCompatAdInfo info = AdConfigSelector.loadAdInfo(adSlot1.getAdCode(), 3);
        if (DeviceUtils.isAdIdValid(info)) {
            // Four channels are handled for interaction ads; "official" and "ks" return null.
            if (info.getChannel().equals("csj")) {
                return new TtInteractionAd(adSlot1, info, act);
            } else if (info.getChannel().equals("gdt")) {
                return new InterstitialAdAdapter(adSlot1, info, act);
            } else if (info.getChannel().equals("csj_un")) {
                return new InterstitialAdapter(adSlot1, info, act);
            } else if (info.getChannel().equals("top_un")) {
                return new TopOnInterstitialAdapter(adSlot1, info, act);
            }
        }
        return null;
    }


    /**
     * ======================== 以下为视频广告和激励广告 ==========================
     **/
    public static AdCallback createFullscreenAd(AppCompatAdSlot sdkSlot, Activity act) {
        // jzView stays null for invalid info or an unmatched channel such as "official".
        AdCallback jzView = null;
        if (act == null) {
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        AppCompatAdInfo info = AdConfigSelector.loadAdInfo(sdkSlot.getAdCode(), 5);
        if (DeviceUtils.isAdIdValid(info)) {
            if (info.getChannel().equals("csj")) {
                jzView = new FullScreenVideoAdapter(sdkSlot, info, act);
            } else if (info.getChannel().equals("ks")) {
                jzView = new KsFullScreenAd(sdkSlot, info, act);
            } else if (info.getChannel().equals("csj_un")) {
                // The csj_un and top_un classes take an extra constructor argument, which is
                // passed as null on this path.
                jzView = new FullScreenVideoAd(sdkSlot, info, null, act);
            } else if (info.getChannel().equals("gdt")) {
                jzView = new GdtFullScreenAd(sdkSlot, info, act);
            } else if (info.getChannel().equals("top_un")) {
                jzView = new QfqInterstitialAd(sdkSlot, info, null, act);
            }
        }
        return jzView;
    }

    /**
     * load splash by position
     */
    public static SplashAdLoader createSplashAdByCode(AppCompatAdSlot adSlot1, String pos, Activity activity) {
        if (activity == null) {
            return null;
        }
        // Only a missing config stops this method. isAdEnabled is not consulted, so a config with
        // adTurn 0 still reaches the lookup.
        if (AdSdkManager.getInstance().getAdConfig() == null) {
            return null;
        }
        //根据类型和位置获取广告信息
        AppCompatAdInfo info = AdConfigSelector.getAdInfoByPosition(adSlot1.getAdCode(), pos, 1);
        SplashAdLoader splashAd = null;
        if (DeviceUtils.isAdIdValid(info)) {
            // Passing a null adPos skips createSplashFallback, so the channel class comes straight
            // from the position's info.
            splashAd = createChannelAd(info, adSlot1, null, activity);
        }
        return splashAd;
    }

    /**
     * create draw ad
     */
    public static BannerAdLoader createDrawAd(AppCompatAdSlot adSlot1, Activity act) {
        FeedAdAdapter drawAd = null;
        if (act == null) {
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        // Draw ads skip channel dispatch: getCsjUnitInfo supplies the info, and a valid one
        // becomes a FeedAdAdapter.
        AppCompatAdInfo info = AdConfigSelector.getCsjUnitInfo(adSlot1.getAdCode(), 0);
        if (DeviceUtils.isAdIdValid(info)) {
            drawAd = new FeedAdAdapter(adSlot1, info, act);
        }
        return drawAd;
    }

    public static BannerAd createAdForChannel(AppCompatAdSlot adSlot1, Activity ctx) {
        if (ctx == null) {
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        AppCompatAdInfo info = AdConfigSelector.loadAdInfo(adSlot1.getAdCode(), 4);
        BannerAd wrapper = null;
        if (DeviceUtils.isAdIdValid(info)) {
            String ins = null;
            // Before the popup is confirmed, ins gets a channel from pickRandomChannel based on
            // the info's channel; afterwards it stays null. ins becomes createCodedAd's adPos
            // argument.
            if (!PopupRouter.isAdPopConfirmed()) {
                ins = AdConfigSelector.pickRandomChannel(info.getChannel());
            }
            wrapper = createCodedAd(info, adSlot1, ins, ctx);
        }
        return wrapper;
    }

    /**
     * 获取指定位置的广告
     */
    public static BannerAd createAdByCode(AppCompatAdSlot adSlot1, String pos, Activity act) {
        if (act == null) {
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        // A null or empty position returns null before any lookup; the lookup below reuses number
        // 4, the same as createAdForChannel.
        if (DeviceUtils.isNullOrEmpty(pos)) {
            return null;
        }
        //直接获取广告信息
        AppCompatAdInfo info = AdConfigSelector.getAdInfoByPosition(adSlot1.getAdCode(), pos, 4);
        BannerAd jzView = null;
        if (DeviceUtils.isAdIdValid(info)) {
            jzView = createCodedAd(info, adSlot1, null, act);
        }
        return jzView;
    }

    public static SplashAdAdapter createSplashFallback(AppCompatAdSlot adSlot1, String adPos, Activity act) {
        //直接使用选择到的广告位ID加载
        AppCompatTemplate.SplashOption splashOption2 = getSplashOption2();
        // Without a splash option there is no fallback, and createChannelAd continues with its
        // channel switch.
        if (splashOption2 == null) {
            return null;
        }
        SplashAdAdapter ad = null;
        // isOtherSplash chooses which template position applies: getSplashPosition2 when it is
        // set, getSplashPosition1 otherwise. A value of 1 means no fallback; any other value, e.g.
        // 3, builds SplashAdAdapter(adSlot1, null, adPos, act, 3) with no ad info.
        if (adSlot1.isOtherSplash()) {
            if (splashOption2.getSplashPosition2() != 1) {
                ad = new SplashAdAdapter(adSlot1, null, adPos, act, splashOption2.getSplashPosition2());
            }
        } else {
            if (splashOption2.getSplashPosition1() != 1) {
                ad = new SplashAdAdapter(adSlot1, null, adPos, act, splashOption2.getSplashPosition1());
            }
        }
        return ad;
    }


    public static boolean isAdEnabled(){
        // True only when a config exists and its adTurn is nonzero; adTurn 0 makes every factory
        // method that calls this return null.
        if (AdSdkManager.getInstance().getAdConfig() != null && AdSdkManager.getInstance().getAdConfig().getAdTurn() != 0) {
            return true;
        } else {
            return false;
        }
    }

}
