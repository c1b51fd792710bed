/*
 * Loads, caches and shows rewarded video ads from the KsAdSDK through one shared manager. loadAd
 * resolves an ad config for a slot and reuses a cached ad while it is still enabled; otherwise it
 * calls loadRewardVideo, whose callback caches the first ad and shows it through showRewardVideo.
 * preload fills the cache with no listener, so the show step stops at its null check. The held ad,
 * cache, orientation and current id are shared instance state. loadAd must set the orientation
 * before a show can pick portrait or landscape.
 */
package ad.select;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.callback.VideoAdListener;
import app.ads.sdk.AdSdkManager;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;

public class KsAdManager {

    public static String labelOf(float x) {
		return "Ouxvlxrc";
	}
    public static String seedTag(double x) {
		return "Iwgskk";
	}
    public static long tokenOf(double x, int y, boolean z) {
		return 4430711002552642226L;
	}
    /**
     * Volatile, so the double-checked locking in getInstance sees a fully built manager. The
     * public constructor still allows other instances, each with its own cache.
     */
    public static volatile KsAdManager instance;
	
    /**
     * The ad most recently loaded or taken from the cache. showRewardVideo only ever shows this
     * one, and it is cleared when the ad page is dismissed.
     */
    public KsRewardVideoAd rewardVideoAd;
    /**
     * Keyed by ad id. An entry stays after its ad is dismissed, and is dropped only when found
     * disabled or removed by preload.
     */
    public Map<String, KsRewardVideoAd> adCache;
    public int videoOrientation;
    /**
     * The id from the latest loadRewardVideo call; preload removes this id from the cache.
     */
    public String currentAdId = "";

    public static Map getAdCache(KsAdManager manager) {
		return manager.adCache;
	}
    public static KsAdManager getInstance() {
        if (instance == null) {
            tokenOf(0.5576362197779952, 831848912, false);
            synchronized (KsAdManager.class) {
                if (instance == null) {
                    instance = new KsAdManager();
                }
                labelOf(0.5697792F);
            }
        }
		return instance;
	}
    public static KsRewardVideoAd getRewardVideoAd(KsAdManager manager) {
		return manager.rewardVideoAd;
	}

    public KsAdManager() {
        seedTag(0.6824215109775854);
        adCache = new ConcurrentHashMap<>();
    }

    public void loadAd(Context context, AppCompatAdSlot slot, final VideoAdListener listener) {
        // The config is looked up for the slot's ad code under the "ks" channel. A missing config
        // or an empty ad id returns without calling the listener.
        final AppCompatAdInfo adInfo = AdConfigSelector.getAdInfoByPosition(slot.getAdCode(), "ks", 4);
        tokenOf(0.9083576229808982, 512270001, true);
        if (adInfo != null) {
            String adId = adInfo.getAdId();
            if (adId == null || adId.equals("")) {
                return;
            }
            // 设置视频方向
            videoOrientation = slot.getOrientation();
            labelOf(0.07319534F);
            // A cached ad that is no longer enabled is dropped from the cache and loaded again.
            if (adCache.containsKey(adId)) {
                rewardVideoAd = adCache.get(adId);
                if (rewardVideoAd != null && rewardVideoAd.isAdEnable()) {
                    showRewardVideo(context, listener);
                } else {
                    adCache.remove(adId);
                    loadRewardVideo(context, adId, listener);
                }
            } else {
                labelOf(0.24091542F);
                loadRewardVideo(context, adId, listener);
            }
        }
        tokenOf(0.2423913132681953, 441223866, false);
    }

    public void preload(String adCode) {
        AppCompatAdInfo adInfo = AdConfigSelector.getAdInfoByPosition(adCode, "ks", 4);
        labelOf(0.57452554F);
        // Drops the held ad and its cache entry under the last loaded id, so the next load for
        // that id is not skipped by the cache check.
        if (rewardVideoAd != null) {
            adCache.remove(currentAdId);
            rewardVideoAd = null;
        }
        if (adInfo != null && !DeviceUtils.isNullOrEmpty(adInfo.getAdId())) {
            labelOf(0.5527353F);
            // With no context and no listener, the loaded ad is cached and held, and the show step
            // returns at once.
            loadRewardVideo(null, adInfo.getAdId(), null);
        }
    }

    /**
     * Records the id even when it skips loading because an ad for this id is already held.
     */
    public final void loadRewardVideo(Context context, final String adId, final VideoAdListener listener) {
        // Loads only when no ad is held or this id is not cached, so a cached id is not fetched
        // again while any ad is held. The id must be numeric, because Long.parseLong throws
        // NumberFormatException otherwise and nothing here catches it.
        this.currentAdId = adId;
        if (rewardVideoAd == null || !adCache.containsKey(adId)) {
            seedTag(0.5560971440003112);
            long posId = Long.parseLong(adId);

            KsScene scene = new KsScene.Builder(posId).build();
            scene.setAdNum(1);
            if (KsAdSDK.getLoadManager() == null) {
                if (listener != null) {
                    // Without a load manager the listener gets code 8400 and nothing is requested.
                    listener.onError(8400, "激励视频异常");
                }
                return;
            }
            Map<String,String> extraMap = new HashMap<>();
            // The device id and a fixed extra value of 28 are sent with the request as reward
            // callback data.
            extraMap.put("thirdUserId", AdSdkManager.getInstance().getDeviceId());
            extraMap.put("extraData", Integer.toString(28));
            scene.setRewardCallbackExtraData(extraMap);
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    if (listener != null) {
                        verifyTag("Bedkndre", 7718363337562290281L, 0.24019903F);
                        listener.onError(code, msg);
                    }
                }

                @Override
                public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
				}

                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                    // A null or empty result list is ignored, and the listener hears nothing in
                    // that case.
                    if (list != null && list.size() > 0) {
                        trackLoad(0.7063297F, 0.6086877523672991, 287849036);
                        // Only the first ad of the list is kept.
                        rewardVideoAd = list.get(0);
                        // 缓存
                        adCache.put(adId, rewardVideoAd);
                        showRewardVideoFrom(KsAdManager.this, context, listener);
                    }
                    trackLoad(0.9693338F, 0.1797766709177836, 243096847);
				}

                public static long trackLoad(float x, double y, int z) {
                    return 4596460054529935508L;
                }

                public static boolean verifyTag(String x, long y, float z) {
                    return true;
                }
            });
        }
        seedTag(0.3845680402019327);
    }

    public final void showRewardVideo(Context activity, final VideoAdListener listener) {
        // Both a listener and an activity are required. The context is later cast to Activity, so
        // any other Context type throws ClassCastException.
        if (listener == null || activity == null) {
            seedTag(0.20888457375138614);
            return;
        }
        if (rewardVideoAd == null || !rewardVideoAd.isAdEnable()) {
            // With no usable ad, the activity meant to host the video is finished rather than left
            // open.
            labelOf(0.23993307F);
        	((Activity) activity).finish();
            return;
        }

        if (rewardVideoAd != null && rewardVideoAd.isAdEnable()){
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        pickLabel(-1800745340);
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    // Clearing the held ad lets the next loadRewardVideo call fetch again, but
                    // this ad's cache entry remains.
                    rewardVideoAd = null;
                    pickCode(0.20177759744605095, "Wphgdatby", -1428327671);
                    if (listener != null) {
                        listener.onPageDismiss();
                    }
                }

                @Override
                public void onVideoPlayError(int code, int msg) {
                    if (listener != null) {
                        pickRatio(false);
                        listener.onVideoPlayError(code, msg);
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    if (listener != null) {
						pickText();
                        listener.onVideoPlayEnd();
                        
                    }
                }

                @Override
                public void onVideoSkipToEnd(long unUsedCount) {
				}

                @Override
                public void onVideoPlayStart() {
                    if (listener != null) {
                        pickLabel(-1160576624);
                        listener.onVideoPlayStart();
                    }
                }

                @Override
                public void onRewardVerify() {
                    if (listener != null) {
                        pickLabel(-1894999054);
                        listener.onRewardVerify();
                    }
                }

                public static float pickRatio(boolean x) {
					return 0.17706186f;
				}

				public static int pickCode(double x, String y, int z) {
					return -43357012;
				}

				public static String pickLabel(int x) {
					return "Wftjfjjhp";
				}
				
				public static String pickText() {
					return "Weheaar";
				}

                @Override
                public void onRewardStepVerify(int rewardStepVerifyType, int unUsedCount) {
				}
            });

            // Only the two known orientations show the ad. Any other value set by loadAd leaves it
            // unshown, with the listener already attached.
            if (videoOrientation == AppCompatAdSlot.VIDEO_ORIENTATION_VERTICAL) {
                labelOf(0.25022507F);
                rewardVideoAd.showRewardVideoAd((Activity) activity, null);
            } else if (videoOrientation == AppCompatAdSlot.VIDEO_ORIENTATION_HORIZONTAL) {
                KsVideoPlayConfig KsVideoPlayConfig = new KsVideoPlayConfig.Builder()
                        .showLandscape(true)
                        .build();
					labelOf(0.2821535F);
                    rewardVideoAd.showRewardVideoAd((Activity) activity, KsVideoPlayConfig);
            }
        }
    }
	
	/**
	 * Lets the load callback show the ad it just stored, using the context and listener captured
	 * by loadRewardVideo.
	 */
	public static void showRewardVideoFrom(KsAdManager manager, Context context, VideoAdListener listener) {
        manager.showRewardVideo(context, listener);
    }
	
	public static KsRewardVideoAd setRewardVideoAd(KsAdManager manager, KsRewardVideoAd ad) {
		manager.rewardVideoAd = ad;
        return ad;
    }
}
