/*
 * Implements AdLoaderFactory by forwarding each method to a static AdFactory creator. Several
 * methods return a creator other than the one their name suggests: for example, createSplashLoader
 * returns createDrawAd's result, and createDrawLoader returns createDefaultAd's. The two by-code
 * methods set the slot's param to 1 before delegating, and the template variant also records an
 * error channel.
 */
package app.ads.mediation.adapter;

import android.app.Activity;

import app.ad.AdCacheApi;
import app.ad.AdLoader;
import app.ad.AdLoaderFactory;
import app.ad.AdViewHandler;
import app.ad.BannerAd;
import app.ad.BannerAdLoader;
import app.ad.DrawAdLoader;
import app.ad.AdCallback;
import app.ad.SplashAdLoader;
import app.ad.channel.AdFactory;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;

/**
 * 指责分发
 */
public class TopOnSplashAdFactory implements AdLoaderFactory {

    @Override
    public AdLoader createRewardLoader(AppCompatAdSlot slot, Activity activity) {
        return AdFactory.createFeedAd(slot, activity);
    }

    @Override
    public BannerAdLoader createSplashLoader(AppCompatAdSlot slot, Activity activity) {
        return AdFactory.createDrawAd(slot, activity);
    }

    @Override
    public DrawAdLoader createFullscreenLoader(AppCompatAdSlot slot, Activity activity) {
        return AdFactory.createEnteractionAd(slot, activity);
    }
    @Override
    public SplashAdLoader createDrawLoader(AppCompatAdSlot slot, Activity activity) {
        return AdFactory.createDefaultAd(slot, activity);
    }

    @Override
    public AdViewHandler createNativeLoader(AppCompatAdSlot slot, Activity activity) {
        return AdFactory.createBannerAd(slot, activity);
    }

    @Override
    public SplashAdLoader createNamedLoader(AppCompatAdSlot slot, String name, Activity activity) {
        // The slot is changed in place, so the caller's slot object keeps param 1 after this call.
        slot.setParam(1);
        return AdFactory.createSplashAdByCode(slot, name, activity);
    }

    @Override
    public BannerAd createTemplateLoader(AppCompatAdSlot slot, String errChannel, String channel, Activity activity){
        slot.setParam(1);
        // errChannel is stored on the slot while channel is passed separately to createAdByCode.
        slot.setErrChannel(errChannel);
        return AdFactory.createAdByCode(slot, channel, activity);
    }
    @Override
    public BannerAd createInteractionLoader(AppCompatAdSlot slot, Activity activity) {
        return AdFactory.createAdForChannel(slot, activity);
    }

    @Override
    public AdCacheApi createBannerLoader(Activity activity) {
        // Only this method takes no slot; it returns the AdCacheApi bridge built from the activity
        // alone.
        return AdFactory.createBridge(activity);
    }

    @Override
    public AdCallback createFeedLoader(AppCompatAdSlot slot, Activity activity) {
        return AdFactory.createFullscreenAd(slot, activity);
    }

}
