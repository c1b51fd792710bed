/*
 * Declares one factory method per ad form, each returning the loader or handler type given in its
 * signature. Most methods take the ad slot and the host Activity. The banner method takes only the
 * Activity, and the named and template methods take extra strings as well.
 */
package app.ad;

import android.app.Activity;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;

public interface AdLoaderFactory {
    BannerAdLoader createSplashLoader(AppCompatAdSlot adSlot, Activity activity);

    AdCacheApi createBannerLoader(Activity activity);

    BannerAd createInteractionLoader(AppCompatAdSlot adSlot, Activity activity);

    AdCallback createFeedLoader(AppCompatAdSlot adSlot, Activity activity);

    AdLoader createRewardLoader(AppCompatAdSlot adSlot, Activity activity);

    DrawAdLoader createFullscreenLoader(AppCompatAdSlot adSlot, Activity activity);

    SplashAdLoader createDrawLoader(AppCompatAdSlot adSlot, Activity activity);

    AdViewHandler createNativeLoader(AppCompatAdSlot adSlot, Activity activity);

    SplashAdLoader createNamedLoader(AppCompatAdSlot adSlot, String title, Activity activity);

    /**
     * This takes two strings besides the slot and Activity, and it returns the same BannerAd type
     * as createInteractionLoader.
     */
    BannerAd createTemplateLoader(AppCompatAdSlot adSlot, String optString, String desktop, Activity activity);
}
