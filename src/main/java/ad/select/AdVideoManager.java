/*
 * Loads reward and full-screen video ads through a TTAdNative object, one request after another.
 * loadAd passes work to dispatchLoad, which queues it on SerialExecutor; that executor feeds
 * loadExecutor's single thread, where appAdType 4 starts a reward load and 5 a full-screen load. A
 * result goes to the caller's listener when one is given; with no listener the loaded ad is kept
 * in a map under its ad id until the matching pop method takes it out.
 */
package ad.select;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.ads.sdk.AdSdkManager;
import app.callback.AdListener;
import app.callback.FullScreenVideoListener;
import app.callback.RewardVideoListener;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;

public class AdVideoManager {

    /**
     * Set once by getInstance under the class lock; volatile so the unlocked first check sees a
     * fully built object.
     */
    public static volatile AdVideoManager instance = null;

    /**
     * Assigned only inside getInstance, so dispatchLoad relies on getInstance having run at least
     * once; the public constructor alone leaves it unset.
     */
    public static Executor serialExecutor;

    public Context context;
    /**
     * Holds ads loaded without a listener, keyed by ad id; a later load for the same id replaces
     * the earlier ad.
     */
    public Map<String, TTRewardVideoAd> rewardVideoAds = new ConcurrentHashMap<>();
    public Map<String, TTFullScreenVideoAd> fullScreenVideoAds = new ConcurrentHashMap<>();

    public TTAdNative adNative;

    public AdVideoManager() {
        context = AdSdkManager.getInstance().getContext();
    }

    public static AdVideoManager getInstance() {
        if (instance == null) {
            synchronized (AdVideoManager.class) {
                if (instance == null) {
                    instance = new AdVideoManager();
                    serialExecutor = new SerialExecutor();
                }
            }
        }

        return instance;
    }

    public final static ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);
        public Thread newThread(Runnable r) {
            return new Thread(r, "QfqVideoMyDownloadManager #" + counter.getAndIncrement());
        }
    };
    /**
     * Bounded at 128, but SerialExecutor hands its tasks over one at a time, so its own use keeps
     * at most one waiting here.
     */
    public final static BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(128);
    /**
     * Core and maximum size are both one, so tasks run in submission order; the one-second
     * keep-alive affects only threads above core size, so the single thread stays.
     */
    public final static Executor loadExecutor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, workQueue,
            threadFactory);

    /**
     * Hands out a stored ad at most once, removing it as it returns it; null comes back for a null
     * adInfo, an id DeviceUtils.isNullOrEmpty rejects, or an id with nothing stored.
     */
    public TTRewardVideoAd popRewardVideoAd(AppCompatAdInfo adInfo) {
        if (adInfo == null) {
            return null;
        }
        String adId = adInfo.getAdId();
        if (DeviceUtils.isNullOrEmpty(adId)) {
            return null;
        }
        if (!rewardVideoAds.containsKey(adId)) {
            return null;
        }
        TTRewardVideoAd ad = rewardVideoAds.get(adId);
        rewardVideoAds.remove(adId);
        return ad;
    }

    public TTFullScreenVideoAd popFullScreenVideoAd(AppCompatAdInfo adInfo) {
        if (adInfo == null)
            return null;
        String adId = adInfo.getAdId();
        TTFullScreenVideoAd ttFullScreenVideoAd = null;
        if (adId == null || adId.equals("") || !fullScreenVideoAds.containsKey(adId))
            return null;
        ttFullScreenVideoAd = fullScreenVideoAds.get(adId);
        fullScreenVideoAds.remove(adId);
        return ttFullScreenVideoAd;
    }

    // Runs submitted tasks one after another on loadExecutor.
    public static class SerialExecutor implements Executor {

        public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

        /**
         * The wrapper now handed to loadExecutor, or null when idle, which tells execute to start
         * the queue itself.
         */
        public Runnable active;

        public synchronized void execute(final Runnable r) {
            tasks.offer(new Runnable() {
                public void run() {
                    try {
                        // scheduleNext sits in finally so the next task still starts when this one
                        // throws; without it one failure would stall every later load.
                        r.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            // Starts work only when idle; otherwise the running task's finally step picks this one
            // up. Example: three quick calls start the first and leave two in tasks.
            if (active == null) {
                scheduleNext();
            }
        }

        public synchronized void scheduleNext() {
            // Sets active back to null when tasks is empty, marking the executor idle.
            if ((active = tasks.poll()) != null) {
                loadExecutor.execute(active);
            }
        }
    }

    public void loadAd(final AppCompatAdSlot slot, final AppCompatAdInfo appCompatAdInfo,
                       final int appAdType, final AdListener listener) {
        // A null info drops the request without any listener callback.
        if (appCompatAdInfo == null) {
            return;
        }
        dispatchLoad(slot, appCompatAdInfo, appAdType, listener);
    }

    public final TTAdNative getTtAdNative() {
        if (adNative == null) {
            adNative = AdSdkManager.getInstance().getTtAdManager().createAdNative(context);
        }
        return adNative;
    }

    public final AdSlot buildAdSlot(final AppCompatAdSlot slot, final String posId, int adType) {
        String userId = AdSdkManager.getInstance().getDeviceId();
        // Requests a single ad; orientation 0 from the slot maps to 1 and any other value to 2,
        // e.g. getOrientation() 1 gives 2.
        return new AdSlot.Builder()
                .setCodeId(posId)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setNativeAdType(adType)
                .setOrientation(slot.getOrientation() != 0 ? 2 : 1)
                .setMediaExtra(Integer.toString(15))
                .setUserID(userId)
                .build();
    }

    /**
     * 加载激励视频
     */
    public final void loadRewardVideoAd(final AppCompatAdSlot slot, final AppCompatAdInfo appCompatAdInfo, final AdListener listener) {
        if (getTtAdNative() == null) {
            if (listener != null) {
                String errorMsg = "TTAdNative is null";
                int errorCode = 2400;
                // The listener must be a RewardVideoListener, or this cast and those in the
                // callbacks throw ClassCastException.
                RewardVideoListener rewardVideoListener = (RewardVideoListener) listener;
                rewardVideoListener.onError(errorCode, errorMsg);
            }
            return;
        }
        int adType = 7;
        AdSlot adSlot = buildAdSlot(slot, appCompatAdInfo.getAdId(), adType);
        TTAdNative.RewardVideoAdListener rewardVideoAdListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                if (listener != null) {
                    // The SDK code and message are folded into the text while the reported code
                    // stays 2400, e.g. code 3 with "timeout" arrives as onError(2400,
                    // "3,timeout").
                    String errorMsg = String.format("%d,%s", i, s);
                    ((RewardVideoListener) listener).onError(2400, errorMsg);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                if (ttRewardVideoAd != null) {
                    if (listener != null) {
                        ((RewardVideoListener) listener).onRewardVideoAdLoad(ttRewardVideoAd);
                    } else {
                        // Stored for popRewardVideoAd under the same ad id that built the slot.
                        rewardVideoAds.put(appCompatAdInfo.getAdId(), ttRewardVideoAd);
                    }

                } else {
                    if (listener != null) {
                        ((RewardVideoListener) listener).onError(2400, "ttRewardVideoAd is null");
                    }
                }
            }

            // Cache notifications are not used; the ad is delivered or stored only at load time.
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        };
        getTtAdNative().loadRewardVideoAd(adSlot, rewardVideoAdListener);
    }

    //全屏广告
    public final void loadFullScreenAd(final AppCompatAdSlot slot, final AppCompatAdInfo appCompatAdInfo, final AdListener listener) {
        // The listener must be a FullScreenVideoListener, or the casts in this method throw
        // ClassCastException.
        if (getTtAdNative() == null) {
            if (listener != null) {
                ((FullScreenVideoListener) listener).onError(5200, "全屏广告异常");
            }
            return;
        }
        int adType = 8;
        AdSlot adSlot = buildAdSlot(slot, appCompatAdInfo.getAdId(), adType);
        getTtAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // Unlike the reward path, the SDK error code and message pass through unchanged.
                if (listener != null) {
                    ((FullScreenVideoListener) listener).onError(i, s);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                if (ttFullScreenVideoAd != null) {
                    if (listener != null) {
                        ((FullScreenVideoListener) listener).onFullScreenVideoAdLoad(ttFullScreenVideoAd);
                    } else {
                        fullScreenVideoAds.put(appCompatAdInfo.getAdId(), ttFullScreenVideoAd);
                    }
                } else if (listener != null) {
                    ((FullScreenVideoListener) listener).onError(5200, "全屏广告异常");
                }
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });

    }

    public final void dispatchLoad(final AppCompatAdSlot slot, final AppCompatAdInfo appCompatAdInfo, final int appAdType, final AdListener listener) {
        // The load runs on loadExecutor's thread after earlier requests, not on the caller's
        // thread.
        serialExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Any appAdType other than 4 or 5 ends the task without loading or calling the
                // listener.
                if (appAdType == 4) {
                    //激励视频
                    loadRewardVideoAd(slot, appCompatAdInfo, listener);
                } else if (appAdType == 5) {
                    //全屏视频
                    loadFullScreenAd(slot, appCompatAdInfo, listener);
                }
            }
        });
    }
}
