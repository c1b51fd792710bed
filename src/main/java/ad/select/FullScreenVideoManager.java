/*
 * Loads and shows full-screen video ads through the ad SDK's load manager for an ad position
 * looked up by AdConfigSelector with the "ks" key and type 5. One shared instance holds the
 * current ad, the orientation from the last loadAd call and the id of the last request. A map from
 * ad id to loaded ad lets a later loadAd show a still-enabled ad without a new request. Control
 * runs from loadAd or resetAd into requestAd, whose load callback stores the ad and calls showAd,
 * which wires the caller's listener and plays the ad.
 */
package ad.select;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import app.callback.VideoAdListener;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;

public class FullScreenVideoManager {

    private String adId = "";
    private int orientation;

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile FullScreenVideoManager instance;


    // 全屏视频
    private KsFullScreenVideoAd fullScreenVideoAd;

    // 广告缓存Map
    private Map<String, KsFullScreenVideoAd> adCache = new ConcurrentHashMap<>();


    public static FullScreenVideoManager getInstance() {
        if (instance == null) {
            synchronized (FullScreenVideoManager.class) {
                if (instance == null) {
                    instance = new FullScreenVideoManager();
                }
            }
        }
        return instance;
    }


    /**
     * Drops the held ad and its cache entry, then preloads a fresh one. Because requestAd gets a
     * null context and listener here, the load only fills the cache, and showAd returns at once
     * without playing.
     */
    public void resetAd(String adCode) {
        AppCompatAdInfo appCompatAdInfo = AdConfigSelector.getAdInfoByPosition(adCode, "ks", 5);
        if (fullScreenVideoAd != null) {
            // Removes the entry under the id of the last request, which is held in the field, not
            // under the id looked up for adCode.
            adCache.remove(adId);
            fullScreenVideoAd = null;
        }

        if (appCompatAdInfo != null) {
            if (DeviceUtils.isNullOrEmpty(appCompatAdInfo.getAdId())) {
                return;
            }
            requestAd(null, appCompatAdInfo.getAdId(), null);
        }
    }


    /**
     * 展示视频广告
     */
    private void showAd(Context context, VideoAdListener listener) {

        if (listener == null || context == null) {
            return;
        }

        // With no usable ad the hosting Activity is closed and the listener is not called. The
        // cast means context must be an Activity.
        if (fullScreenVideoAd == null || !fullScreenVideoAd.isAdEnable()) {
            ((Activity) context).finish();
            return;
        }
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onPageDismiss() {
                // Clearing the held ad lets the next requestAd for the same id load again instead
                // of being skipped.
                fullScreenVideoAd = null;
                listener.onPageDismiss();
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                listener.onVideoPlayError(code, extra);
            }

            @Override
            public void onVideoPlayEnd() {
                listener.onVideoPlayEnd();
            }

            @Override
            public void onVideoPlayStart() {
                listener.onVideoPlayStart();
            }

            @Override
            public void onSkippedVideo() {
                listener.onSkippedVideo();
            }
        });
        // Any orientation other than these two constants shows nothing.
        if (orientation == AppCompatAdSlot.VIDEO_ORIENTATION_VERTICAL) {
            fullScreenVideoAd.showFullScreenVideoAd((Activity) context, null);
        } else if (orientation == AppCompatAdSlot.VIDEO_ORIENTATION_HORIZONTAL) {
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().showLandscape(true).build();
            fullScreenVideoAd.showFullScreenVideoAd((Activity) context, playConfig);
        }
    }

    public void loadAd(final Context context, final AppCompatAdSlot adSlot, final VideoAdListener listener) {
        AppCompatAdInfo appCompatAdInfo = AdConfigSelector.getAdInfoByPosition(adSlot.getAdCode(), "ks", 5);
        // A missing config or an empty ad id returns without calling the listener.
        if (appCompatAdInfo != null) {
            String adId = appCompatAdInfo.getAdId();
            if (adId == null || adId.equals("")) {
                return;
            }
            // Stored before any load so that showAd, when reached from the asynchronous callback,
            // uses this slot's orientation.
            this.orientation = adSlot.getOrientation();

            // 已缓存则直接展示，否则请求新的广告
            if (adCache.containsKey(adId)) {
                fullScreenVideoAd = adCache.get(adId);
                if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable()) {
                    showAd(context, listener);
                } else {
                    // A cached ad that is no longer enabled is evicted before the new request, so
                    // it is not handed out again.
                    adCache.remove(adId);
                    requestAd(context, adId, listener);
                }
            } else {
                requestAd(context, adId, listener);
            }
        }
    }

    /**
     * 获取全屏视频广告
     */
    private void requestAd(final Context context, final String adId, final VideoAdListener listener) {
        this.adId = adId;
        // An empty id is reported as error 5800 only when a listener is present. With a null
        // listener the id goes on to be parsed.
        if (JsonUtils.isEmpty(adId) && listener != null) {
            listener.onError(5800, "全屏广告异常");
            return;
        }
        // While an ad for this id is held, a second request does nothing and its listener is never
        // called.
        if (fullScreenVideoAd == null || !adCache.containsKey(adId)) {
            // The id must be a decimal number, because Long.parseLong throws on anything else.
            final KsScene scene = new KsScene.Builder(Long.parseLong(adId)).build();
            KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
                @Override
                public void onError(int adTypeNumber, String message) {
                    if (listener != null) {
                        listener.onError(adTypeNumber, message);
                    }
                }

                @Override
                public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                    // A null or empty result list calls no listener method.
                    if (list != null && list.size() > 0) {
                        fullScreenVideoAd = list.get(0);
                        // Cached under the id passed to this request, so the entry matches the id
                        // that loadAd will look up.
                        adCache.put(adId, fullScreenVideoAd);
                        showAd(context, listener);
                    }
                }

                @Override
                public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

                }
            });
        }
    }
}
