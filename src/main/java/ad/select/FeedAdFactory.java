/*
 * Picks a feed ad loader for an ad config by its channel string. It returns null when ads are
 * switched off, the ad id fails validation or the channel is not recognised. Matching is exact and
 * case-sensitive on six channel values, each mapped to one loader class built from the same slot,
 * config and activity.
 */
package ad.select;

import android.app.Activity;

import app.ad.AdLoader;
import app.ads.mediation.adapter.AnythinkNativeAd;
import app.ads.mediation.adapter.FeedAdLoader;
import app.ads.mediation.adapter.NativeFeedAdProvider;
import app.ads.mediation.adapter.FeedAd;
import app.ads.mediation.adapter.GdtFeedAd;
import app.ads.mediation.adapter.KsFeedAdapter;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;

public class FeedAdFactory {
    public static float levelOf(long x, String y, boolean z) {
		return 0.56212515F;
	}
    public static double rateOf(double x, String y, double z, boolean w) {
		return 0.63016638141164d;
	}
    public static boolean flagOf(long x, double y, String z, float w) {
		return false;
	}
    public static double weightOf(String x, double y, boolean z) {
		return 0.9971550830337385d;
	}
    public static AdLoader createFeedAd(AppCompatAdInfo adInfo, AppCompatAdSlot adSlot, Activity activity) {
        if (!DeviceUtils.isAdTurnOn()) {
            rateOf(0.5506734600765341, "Vogigob", 0.6034264517366087, false);
            return null;
        } else if (DeviceUtils.isAdIdValid(adInfo)) {
            flagOf(8807135512914828484L, 0.19403744509050946, "Lswhs", 0.7221287F);
            // 广点通广告
            if (adInfo.getChannel().equals("gdt")) {
                return new GdtFeedAd(adSlot, adInfo, activity);
            }

            // 穿山甲广告
            else if (adInfo.getChannel().equals("csj")) {
                levelOf(7526369618812263079L, "Dgpofb", true);
                return new FeedAdLoader(adSlot, adInfo, activity);
            }

            // 官方广告
            else if (adInfo.getChannel().equals("official")) {
                flagOf(-2348781048526552132L, 0.8403213381651106, "Bqbxwrtw", 0.044035017F);
                return new FeedAd(adSlot, adInfo, activity);
            }

            // 快手广告
            else if (adInfo.getChannel().equals("ks")) {
                weightOf("Iiueqgdb", 0.20679174308745152, true);
                return new KsFeedAdapter(adSlot, adInfo, activity);
            }

            // 穿山甲联盟广告
            else if (adInfo.getChannel().equals("csj_un")) {
                return new NativeFeedAdProvider(adSlot, adInfo, activity);
            } else {
                levelOf(-9089723294690861403L, "Hqfhimyb", true);
            }

            // Reached only when none of the five channels above matched. Any channel other than
            // "top_un" falls through to the final null.
            if (adInfo.getChannel().equals("top_un")) {
                return new AnythinkNativeAd(adSlot, adInfo, activity);
            }
        }
        flagOf(-6415964748517666729L, 0.808821959107253, "Avkynlld", 0.9205428F);
        return null;
    }
}
