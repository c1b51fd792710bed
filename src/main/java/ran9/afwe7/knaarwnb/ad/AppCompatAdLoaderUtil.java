/*
 * Static entry points that build an ad slot for a code id, ask the shared AdManager or AdHelper
 * for a loader of the matching kind, and relay that loader's events to the caller's callback.
 * Splash, feed, native banner, interstitial, rewarded and full-screen video calls request a loader
 * on every call, and feed loaders are destroyed when a ComponentActivity reaches ON_DESTROY.
 * Pop-window sessions work differently: loaders are cached in adLoaders under activity class name
 * plus code id, pending callbacks wait in dialogCallbacks, and observedActivities keeps one
 * lifecycle observer per activity class that releases that class's cached loaders. All three maps
 * are plain static HashMaps shared by every caller.
 */
package ran9.afwe7.knaarwnb.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;

import app.ad.AdCallback;
import app.ad.AdLoader;
import app.ad.AdManager;
import app.ad.BannerAd;
import app.ad.BannerAdLoader;
import app.ad.DrawAdLoader;
import app.ad.RewardAdLoader;
import app.ad.SessionAdLoader;
import app.ad.SplashAdLoader;
import app.ad.core.AdHelper;

import ad.nativebinding.AdEventAdapter;
import ad.nativebinding.AdInteractionAdapter;
import ad.nativebinding.CompletableCallback;
import ad.nativebinding.ConfigCallback;
import ad.nativebinding.DelegatingAdListener;
import ad.support.common.nativebinding.DialogCallback;
import ad.nativebinding.NativeAdBinder;
import ad.nativebinding.QfqAdListenerAdapter;
import ad.nativebinding.ResultCallback;
import ad.nativebinding.RewardDialogConfig;

import app.env.UserViewModel;
import app.manifest.AccessibilityHooks;
import ad.select.DisplayUtils;

import vip.qqf.common.loader.QfqAdLoader;

/**
 * Every member is static, so the class carries no per-instance state and all shared state lives in
 * the three maps.
 */
public class AppCompatAdLoaderUtil {
    /**
     * Log tag used by loadFullScreenVideo and returned by getTag.
     */
    public static final String TAG = "AppCompatAdLoaderUtil";

    // 缓存 adLoader
    public static Map<String, SessionAdLoader> adLoaders = new HashMap<>();
    /**
     * Pending pop-window callbacks keyed by codeId followed by jsonStr.hashCode(). An entry is
     * removed as soon as it delivers a result, so each registration gets at most one onResult;
     * while a key is pending, a second call with the same key keeps the first callback and never
     * stores its own.
     */
    public static Map<String, DialogCallback> dialogCallbacks = new HashMap<>();
    /**
     * Class names of activities that already carry the pop-window cleanup observer; the values are
     * empty strings, so the map works as a set. It is keyed by class rather than instance, so two
     * live instances of one activity class share a single observer.
     */
    public static Map<String, String> observedActivities = new HashMap<>();

    public static String getTag() {
        return TAG;
    }

    /**
     * Shows a splash ad sized 1080x1920 for codeId in container. A null loader reports onError at
     * once when callback is non-null; otherwise clicks map to onClick, both timeout and skip map
     * to onClose, and onAdShow is ignored. The listener methods call callback without a null
     * check, so callback must be non-null whenever a loader exists.
     */
    public static void showSplashAd(Activity activity, ViewGroup container, String codeId, QfqAdLoader.QfqSplashGoCallback callback) {
        AppCompatAdSlot adSlot = new AppCompatAdSlot.Builder()
                .adCode(codeId)
                .adViewAcceptedSize(1080, 1920)
                .build();
        SplashAdLoader adLoader = AdManager.getInstance().createSplashAdLoader(adSlot, activity);
        if (adLoader == null) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        adLoader.show(container, new SplashAdLoader.SplashAdListener() {
            @Override
            public void onAdShow(String adInfoJson) {
            }

            @Override
            public void onAdClicked() {
                callback.onClick();
            }

            @Override
            public void onTimeout() {
                callback.onClose();
            }

            @Override
            public void onSkip() {
                callback.onClose();
            }

            @Override
            public void onError(int code, String message, String adId) {
                callback.onError();
            }
        });
    }

    // 显示弹窗广告时使用
    public static void showPopWindow(Activity activity, String codeId, RewardDialogConfig rewardDialogConfig, DialogCallback callback) {
        // Unpacks the dialog config into its mode, used as the session type, and its toString()
        // text, used both as the JSON payload and as part of the callback key, so
        // rewardDialogConfig must be non-null.
        AppCompatAdLoaderUtil.loadPopWindow(activity, codeId, rewardDialogConfig.getMode(), rewardDialogConfig.toString(), callback);
    }

    /**
     * Feed entry point that always clears the container on click. width and height are passed
     * through, but loadFeedInternal recomputes width and does not read height.
     */
    public static void loadFeed(
            Activity activity,
            ViewGroup adContainer,
            int width,
            int height,
            String codeId,
            boolean autoRefreshCycle,
            AdInteractionAdapter adAdapter) {
        loadFeedInternal(activity, adContainer, true, width, height, codeId, autoRefreshCycle, adAdapter);
    }

    // 实际feed广告
    public static void loadFeedInternal(
            Activity activity,
            ViewGroup adContainer,
            boolean removeOnClick,
            int width,
            int height,
            String codeId,
            boolean autoRefreshCycle,
            AdInteractionAdapter adAdapter) {
        // These early returns report nothing to adAdapter, unlike the null-loader case further
        // down, which reports an error.
        if (activity == null || activity.isFinishing() || adContainer == null) {
            return;
        }
        // The caller's width is always replaced by screen width minus 76dp; if 76dp converts to
        // 228px on a 1080px-wide screen, the slot is 852px wide.
        width = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 76f);
        // An empty code id falls back to the activity's simple class name, so each screen class
        // gets its own slot code.
        if (TextUtils.isEmpty(codeId)) {
            codeId = activity.getClass().getSimpleName();
        }
        // Only the width is constrained in this slot; height is sent as 0.
        AppCompatAdSlot appCompatAdSlot = new AppCompatAdSlot.Builder()
                .adCode(codeId)
                .adViewAcceptedSize(width, 0)
                .userId(AdHelper.getAppKey())
                .build();
        AdLoader adLoader = AdManager.getInstance().createFeedLoader(appCompatAdSlot, activity);

        // Subclasses DelegatingAdListener around adAdapter; the click override runs super first
        // and only then clears the container when removeOnClick is true.
        DelegatingAdListener adListener = new DelegatingAdListener(adAdapter) {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (removeOnClick) {
                    adContainer.removeAllViews();
                }
            }
        };
        // A missing loader is reported through adListener with code 404 and a fixed message, then
        // the method stops before any loading or lifecycle work.
        if (adLoader == null) {
            adListener.onError(404, "AppCompatFeedAdLoader is null");
            return;
        }
        // Loading starts before the accessibility delegate is installed and before the destroy
        // observer is registered.
        adLoader.loadFeed(adContainer, adListener, autoRefreshCycle);
        AccessibilityHooks.installAccessibilityDelegate(adContainer);
        // Only a ComponentActivity exposes a Lifecycle here, so for other activities this loader
        // is not destroyed by this method. Each call adds its own observer, which unregisters
        // itself and destroys only this call's loader on ON_DESTROY.
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        adLoader.destroy();
                    }
                }
            });
        }
    }

    /**
     * Opens a session pop window of the given type with jsonStr as payload and hands callback at
     * most one string result. With a non-empty codeId the loader is cached under class name plus
     * codeId, so an activity com.example.MainActivity with codeId "p1" uses key
     * "com.example.MainActivityp1" and reuses that loader on later calls until the activity is
     * destroyed. With an empty codeId a new adapter is created every time and released when its
     * session ends.
     */
    public static void loadPopWindow(Activity activity, String codeId, int type, String jsonStr, DialogCallback callback) {
        // A loader cached for this activity class and codeId (the key stored below) is reused. In
        // every other case a fresh adapter is created, including when codeId is empty.
        SessionAdLoader adLoader = !TextUtils.isEmpty(codeId) && adLoaders.containsKey(activity.getClass().getName() + codeId) ? adLoaders.get(activity.getClass().getName() + codeId) : AdHelper.createAdapter();

        // Caching and cleanup registration run only for a non-empty codeId, matching the reuse
        // test above, which builds the same key.
        if (!TextUtils.isEmpty(codeId)) {
            String className = activity.getClass().getName();

            String key = className + codeId;

            // Storing only when the key is absent keeps a reused loader in place; for a new key,
            // the adapter just created becomes the cached one.
            if (!adLoaders.containsKey(key)) {
                adLoaders.put(key, adLoader);
            }

            // A non-ComponentActivity is never recorded here, so this check runs again on its
            // later calls, and its cached loaders are not released by any observer.
            if (!observedActivities.containsKey(className)) {
                if (activity instanceof ComponentActivity) {
                    observedActivities.put(className, "");
                    ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                        @Override
                        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                source.getLifecycle().removeObserver(this);
                                observedActivities.remove(className);
                                // The iterator's own remove is used so entries can be dropped
                                // while looping without a ConcurrentModificationException. The
                                // prefix match releases every cached loader for this class
                                // whatever its codeId, and also entries of any class whose name
                                // starts with this one, such as MainActivityExtra for
                                // MainActivity.
                                Iterator<Map.Entry<String, SessionAdLoader>> iterator = adLoaders.entrySet().iterator();
                                while (iterator.hasNext()) {
                                    Map.Entry<String, SessionAdLoader> entry = iterator.next();
                                    if (entry.getKey().startsWith(className)) {
                                        entry.getValue().release(); // 释放资源
                                        iterator.remove(); // 从Map中移除
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }
        // The key is codeId followed by the decimal hash of jsonStr: codeId "p1" with a payload
        // hashing to 42 gives "p142", and a negative hash such as -7 gives "p1-7". An empty codeId
        // leaves only the hash, and jsonStr must be non-null.
        String dialogKey = codeId + jsonStr.hashCode();

        if (callback != null && !dialogCallbacks.containsKey(dialogKey)) {
            dialogCallbacks.put(dialogKey, callback);
        }

        // The listener looks the callback up by dialogKey when an event arrives instead of holding
        // it, so whichever callback is stored under that key at that moment is the one notified.
        adLoader.open(activity, type, jsonStr, new SessionAdLoader.SessionListener() {
            @Override
            public void onSessionUpdate(String event, String eventMessage) {
                // Every session update is tracked, but only the first one for a pending key
                // reaches the callback, with a null or empty message turned into "".
                AdHelper.trackEvent(event);
                if (dialogCallbacks.containsKey(dialogKey)) {
                    dialogCallbacks.get(dialogKey).onResult(TextUtils.isEmpty(eventMessage) ? "" : eventMessage);
                    dialogCallbacks.remove(dialogKey);
                }
            }

            @Override
            public void onSessionEnd() {
                // If the session ends while the callback is still pending, it receives ""; loaders
                // for an empty codeId are released here because they were never cached.
                if (dialogCallbacks.containsKey(dialogKey)) {
                    dialogCallbacks.get(dialogKey).onResult("");
                    dialogCallbacks.remove(dialogKey);
                }
                if (TextUtils.isEmpty(codeId) && adLoader != null) {
                    adLoader.release();
                }
            }
        });
    }

    /**
     * With showDialog set, the request goes to AdHelper.showDialog and interstitialListener is
     * never used. Otherwise an interstitial loader is built for the interaction type and shown
     * with a null first argument; a missing loader reports 404 to the listener when one is given.
     */
    public static void showInteractionAd(Activity activity, int interactionType, String codeId,
                                         boolean showDialog,
                                         DrawAdLoader.InterstitialListener interstitialListener) {
        if (showDialog) {
            AdHelper.showDialog(activity, interactionType, codeId);
        } else {
            AppCompatAdSlot appCompatAdSlot = new AppCompatAdSlot.Builder()
                    .adCode(codeId)
                    .interactionType(interactionType)
                    .build();
            DrawAdLoader adLoader = AdManager.getInstance().createInterstitialLoader(appCompatAdSlot, activity);
            if (adLoader == null) {
                if (interstitialListener != null) {
                    interstitialListener.onError(404, "no adloader");
                }
            } else {
                adLoader.show(null, interstitialListener);
            }
        }
    }

    /**
     * Same as showInteractionAd with a listener whose four callbacks do nothing, for callers that
     * do not need the outcome.
     */
    public static void loadInteractionAd(Activity activity, int interactionType, String codeId, boolean showDialog) {
        showInteractionAd(activity, interactionType, codeId, showDialog, new DrawAdLoader.InterstitialListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * Requests a native ad through a banner loader and binds it into adContainer with bindingType
     * once the loader is ready. Unlike loadFeedInternal, positive caller sizes are kept.
     */
    public static void loadNativeFeedAd(Activity activity, int bindingType, ViewGroup adContainer,
                                        boolean removeOnClick,
                                        int width,
                                        int height,
                                        String codeId,
                                        QfqAdLoader.QfqFeedCallback adAdapter) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A non-positive width defaults to screen width minus 76dp, and a non-positive height to
        // half the width: width 852 gives height 426, and because of integer division 853 also
        // gives 426.
        if (width <= 0) {
            width = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 76f);
        }
        if (height <= 0) {
            height = width / 2;
        }
        if (TextUtils.isEmpty(codeId)) {
            codeId = activity.getClass().getSimpleName();
        }
        AppCompatAdSlot adSlot = new AppCompatAdSlot.Builder()
                .adCode(codeId)
                .adViewAcceptedSize(width, height)
                .userId(AdHelper.getAppKey())
                .build();
        BannerAdLoader adLoader = AdManager.getInstance().createBannerLoader(adSlot, activity);
        // A null loader reports 404 only when adAdapter is non-null, but the listener below calls
        // adAdapter without a check, so adAdapter must be non-null once a loader exists.
        if (adLoader == null) {
            if (adAdapter != null) {
                adAdapter.onAdError(404, "no adloader");
            }
            return;
        }
        // The listener is attached only inside runWhenReady, so no events arrive before the loader
        // signals readiness. The loaded object is cast to GMNativeAd before binding, so the loader
        // must deliver that type.
        Runnable adCallback = () -> {
            adLoader.setAdListener(new BannerAdLoader.BannerAdListener() {
                @Override
                public <T> void onAdLoaded(T t) {
                    NativeAdBinder.bindNativeAd(activity, bindingType, adContainer, (GMNativeAd) t);
                    adAdapter.onAdShow();
                }

                @Override
                public void onAdClicked() {
                    if (removeOnClick) {
                        adContainer.removeAllViews();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    adAdapter.onAdError(code, message);
                }
            });
        };
        adLoader.runWhenReady(adCallback);
        // The delegate is installed right after scheduling, whether or not the ad ever loads.
        AccessibilityHooks.installAccessibilityDelegate(adContainer);
    }

    /**
     * Builds a JSON config for a reward dialog and passes it to a new provider: adConfig holds a
     * display time of 3, adSource as adType and codeId, plus the account text and layout-specific
     * fields. The result is true when the provider finishes and false on error or a null activity,
     * always with a null payload.
     */
    public static void loadVideoWithDialog(Activity activity, int mainType, int adSource, String codeId, String preDesc, int num, String unit, String subText, String submitText, ResultCallback resultCallback) {
        if (activity == null) {
            if (resultCallback != null) {
                resultCallback.onResult(false, null);
            }
            return;
        }

        JsonObject jsonObject = new JsonObject();

        JsonObject adConfig = new JsonObject();
        adConfig.addProperty("time", 3); // 广告Dialog展示时间
        adConfig.addProperty("adType", adSource); // 广告类型
        adConfig.addProperty("adCode", codeId); // 广告id
        jsonObject.add("adConfig", adConfig);
        // mainType 1 adds a textInfo object, mainType 2 adds the top-level text1 and text2, and
        // any other value adds neither.
        if (mainType == 1) { // 文本信息
            JsonObject textInfo = new JsonObject();
            textInfo.addProperty("preDesc", preDesc);
            textInfo.addProperty("number", num);
            textInfo.addProperty("unit", unit);
            jsonObject.add("textInfo", textInfo);
        }
        if (mainType == 2) { // 两行提示文案
            jsonObject.addProperty("text1", subText);
            jsonObject.addProperty("text2", submitText);
        }
        JsonObject accountInfo = new JsonObject();
        int coin = UserViewModel.getInstance().getCoin();
        // The balance is shown as the coin count and its amount at 10000 coins per unit with one
        // decimal, so 12345 coins gives "12345≈1.2元". Locale.ENGLISH keeps the decimal separator a
        // dot.
        accountInfo.addProperty("accountDesc", String.format(Locale.ENGLISH, "%d≈%.1f元", coin, (float) coin / 10000)); // 用户账户信息
        jsonObject.add("accountInfo", accountInfo);

        RewardAdLoader rewardAdLoader = AdHelper.createProvider();
        // The provider is destroyed in both outcomes before resultCallback runs.
        rewardAdLoader.loadWithConfig(activity, mainType, jsonObject.toString(), new RewardAdLoader.RewardAdListener() {

            @Override
            public void onFinish() {
                // 弹窗展示成功
                rewardAdLoader.destroy();
                if (resultCallback != null) {
                    resultCallback.onResult(true, null);
                }
            }

            @Override
            public void onError(String msg) {
                rewardAdLoader.destroy();
                if (resultCallback != null) {
                    resultCallback.onResult(false, null);
                }
            }

        });
    }

    /**
     * Feed with auto-refresh on and zero sizes; loadFeedInternal then computes the width and does
     * not read the height.
     */
    public static void loadDefaultFeed(Activity activity, ViewGroup adContainer,
                                       String codeId,
                                       AdInteractionAdapter interactionAdapter) {
        loadFeed(activity, adContainer, 0, 0, codeId, true, interactionAdapter);
    }

    /**
     * Builds a content ad view for codeId asking for requestAdNums items, starts its data request,
     * and only then replaces the container's children with it. The custom user id is new on every
     * call: a UUID without dashes has 32 hex characters and the first 16 are kept.
     */
    public static void loadCpuAdView(Activity activity, ViewGroup adContainer,
                                     String codeId,
                                     int requestAdNums,
                                     QfqAdLoader.QfqCpuAdCallback callback
    ) {
        String userId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        CPUWebAdRequestParam requestParams = new CPUWebAdRequestParam.Builder().setLpFontSize(CpuLpFontSize.REGULAR).setCustomUserId(userId).build();
        CpuAdView cpuAdView = new CpuAdView(activity, codeId, requestAdNums,
                requestParams, new CpuAdView.CpuAdViewInternalStatusListener() {
            // Load failures reach the callback with code 0; impressions map to onAdShow, and click
            // events are ignored.
            @Override
            public void loadDataError(String message) {
                if (callback != null) {
                    callback.onAdError(0, message);
                }
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdImpression(String impressionAdNums) {
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onContentClick() {
            }

            @Override
            public void onContentImpression(String impressionContentNums) {
            }

            // Each known landing-page field is appended only when it has the expected type, String
            // or Integer, so missing or mistyped entries are skipped; a null statusMap is skipped
            // entirely.
            @Override
            public void onLpContentStatus(Map<String, Object> statusMap) {
                if (statusMap != null) {
                    // 文章落地页上报的状态信息
                    Object type = statusMap.get("type");
                    Object contentId = statusMap.get("contentId");
                    Object act = statusMap.get("act");
                    Object vduration = statusMap.get("vduration");
                    Object vprogress = statusMap.get("vprogress");
                    Object webContentH = statusMap.get("webContentH");
                    Object webScroolY = statusMap.get("webScroolY");

                    StringBuilder appendInfo = new StringBuilder();

                    if (type instanceof String) {
                        appendInfo.append("type = ").append(type);
                    }
                    if (contentId instanceof String) {
                        appendInfo.append(",contentId = ").append(contentId);
                    }
                    if (act instanceof String) {
                        appendInfo.append(",act =  ").append(act);
                    }
                    if (vduration instanceof Integer) {
                        appendInfo.append(",vduration =  ").append(vduration);
                    }
                    if (vprogress instanceof Integer) {
                        appendInfo.append(",vprogress = ").append(vprogress);
                    }
                    if (webContentH instanceof Integer) {
                        appendInfo.append(", webContentH = ").append(webContentH);
                    }
                    if (webScroolY instanceof Integer) {
                        appendInfo.append(",webScroolY = ").append(webScroolY);
                    }
                }
            }

            @Override
            public void onExitLp() {
            }
        });
        cpuAdView.requestData();
        adContainer.removeAllViews();
        adContainer.addView(cpuAdView);
    }

    /**
     * Delegates with the fixed value 1022 as requestAdNums.
     */
    public static void loadCpuAd(Activity activity, ViewGroup adContainer,
                                 String codeId,
                                 QfqAdLoader.QfqCpuAdCallback callback
    ) {
        loadCpuAdView(activity, adContainer, codeId, 1022, callback);
    }

    /**
     * Native feed that always clears the container on click.
     */
    public static void loadNativeFeed(Activity activity, int bindingType, ViewGroup adContainer, int width, int height,
                                      String codeId,
                                      QfqAdLoader.QfqFeedCallback adAdapter) {
        loadNativeFeedAd(activity, bindingType, adContainer, true, width, height, codeId, adAdapter);
    }

    /**
     * Always portrait with loading enabled; fullScreen chooses between the full-screen and
     * rewarded paths.
     */
    public static void loadVideoAuto(Activity activity, boolean fullScreen, String codeId, ResultCallback callback) {
        loadVideoWithFallback(activity, fullScreen, codeId, true, callback);
    }

    /**
     * Rewarded or full-screen video with portrait and loading both fixed to true.
     */
    public static void loadVideoAd(Activity activity, int videoType, String codeId, ResultCallback callback) {
        loadVideoByType(activity, videoType, codeId, true, true, callback);
    }

    /**
     * Only videoType 5 selects full-screen, which ignores portrait and showLoading and uses
     * loadFullScreenVideoAd's fixed true values. Any other value goes to the rewarded path without
     * reward info.
     */
    public static void loadVideoByType(Activity activity, int videoType, String codeId, boolean portrait, boolean showLoading, ResultCallback callback) {
        if (videoType == 5) {
            loadFullScreenVideoAd(activity, codeId, callback);
        } else {
            loadRewardedVideoAd(activity, codeId, portrait, showLoading, null, null, callback);
        }
    }

    /**
     * Full-screen video with portrait and showLoading fixed to true.
     */
    public static void loadFullScreenVideoAd(Activity activity, String codeId, ResultCallback callback) {
        loadFullScreenVideo(activity, codeId, true, true, callback);
    }

    /**
     * When both rewardName and rewardCount are non-empty, a reward-slot ad carrying them is
     * created; otherwise a plain reward ad. A completed video returns true with its payload,
     * failures and a null activity or loader return false, a skip reaches only a ConfigCallback as
     * onNoConfig, and showing reaches only a CompletableCallback as onComplete.
     */
    public static void loadRewardedVideoAd(Activity activity, String codeId, boolean portrait, boolean showLoading, String rewardName, String rewardCount, ResultCallback callback) {
        if (activity == null) {
            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }
        AppCompatAdSlot appCompatAdSlot = new AppCompatAdSlot.Builder()
                .adCode(codeId)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdHelper.getAppKey())
                .orientation(portrait ? AppCompatAdSlot.VIDEO_ORIENTATION_VERTICAL : AppCompatAdSlot.VIDEO_ORIENTATION_HORIZONTAL)
                .build();
        BannerAd rewardVideoAd = null;
        if (!TextUtils.isEmpty(rewardName) && !TextUtils.isEmpty(rewardCount)) {
            rewardVideoAd = AdManager.getInstance().createRewardSlotAd(appCompatAdSlot, rewardName, rewardCount, activity);
        } else {
            rewardVideoAd = AdManager.getInstance().createRewardAd(appCompatAdSlot, activity);
        }
        if (rewardVideoAd == null) {
            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }
        // showLoading is passed along with the listener to show.
        rewardVideoAd.show(new QfqAdListenerAdapter() {
            @Override
            public void onAdShow() {
                super.onAdShow();
                if (callback != null && callback instanceof CompletableCallback) {
                    ((CompletableCallback) callback).onComplete();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }

            @Override
            public void onSkippedVideo() {
                super.onSkippedVideo();
                if (callback != null && callback instanceof ConfigCallback) {
                    ((ConfigCallback) callback).onNoConfig();
                }
            }

            @Override
            public void onVideoComplete(String payload) {
                super.onVideoComplete(payload);
                if (callback != null) {
                    callback.onResult(true, payload);
                }
            }

            @Override
            public void onError(int rewardAmount, String rewardMsg, String rewardName1, String rewardCount1) {
                super.onError(rewardAmount, rewardMsg, rewardName1, rewardCount1);
                // 首次请求未带奖励信息时，用回调给出的奖励信息重新加载
                if (TextUtils.isEmpty(rewardName) && TextUtils.isEmpty(rewardCount) && !TextUtils.isEmpty(rewardName1) && !TextUtils.isEmpty(rewardCount1)) {
                    // The retry runs at most once: it passes non-empty reward values, so if the
                    // retried request hits this error again the condition fails and the callback
                    // gets false.
                    loadRewardedVideoWithIds(activity, codeId, portrait, showLoading, rewardName1, rewardCount1, callback);
                } else {
                    if (callback != null) {
                        callback.onResult(false, null);
                    }
                }
            }
        }, showLoading);
    }

    /**
     * Pure pass-through to loadRewardedVideoAd with reward info supplied.
     */
    public static void loadRewardedVideoWithIds(Activity activity, String codeId, boolean portrait, boolean showLoading, String rewardName, String rewardCount, ResultCallback callback) {
        loadRewardedVideoAd(activity, codeId, portrait, showLoading, rewardName, rewardCount, callback);
    }

    /**
     * Loads and shows a full-screen video with the same callback mapping as the rewarded path, but
     * without any reward-info retry. A null activity or loader is logged and reported as false.
     */
    public static void loadFullScreenVideo(Activity activity, String codeId, boolean portrait, boolean showLoading, ResultCallback callback) {
        if (activity == null) {
            Log.e(TAG, "activity is null");
            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }
        AppCompatAdSlot appCompatAdSlot = new AppCompatAdSlot.Builder()
                .adCode(codeId)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdHelper.getAppKey())
                .orientation(portrait ? AppCompatAdSlot.VIDEO_ORIENTATION_VERTICAL : AppCompatAdSlot.VIDEO_ORIENTATION_HORIZONTAL)
                .build();
        // The full-screen loader is typed as AdCallback, and it starts only once its event
        // listener is set below.
        AdCallback fullScreenAdLoader = AdManager.getInstance().createFullScreenAd(appCompatAdSlot, activity);
        if (fullScreenAdLoader == null) {
            Log.e(TAG, "无法获取QfqFullScreenAdLoader");
            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }
        // Setting the listener loads and shows the ad. portrait shapes the slot; a full-screen ad
        // takes no loading option, so showLoading is not used.
        fullScreenAdLoader.setEventListener(new AdEventAdapter() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }

            @Override
            public void onAdShow() {
                super.onAdShow();
                if (callback != null && callback instanceof CompletableCallback) {
                    ((CompletableCallback) callback).onComplete();
                }
            }

            @Override
            public void onSkippedVideo() {
                super.onSkippedVideo();
                if (callback != null && callback instanceof ConfigCallback) {
                    ((ConfigCallback) callback).onNoConfig();
                }
            }

            @Override
            public void onVideoComplete(String payload) {
                super.onVideoComplete(payload);
                if (callback != null) {
                    callback.onResult(true, payload);
                }
            }
        });
    }

    /**
     * fullScreen alone picks the loader, and both branches fix portrait to true; neither branch
     * falls back to the other on failure.
     */
    public static void loadVideoWithFallback(Activity activity, boolean fullScreen, String codeId, boolean loading, ResultCallback resultCallback) {
        if (fullScreen) {
            loadFullScreenVideo(activity, codeId, true, loading, resultCallback);
        } else {
            loadRewardedVideo(activity, codeId, true, loading, resultCallback);
        }
    }

    /**
     * Rewarded video without reward info, so the reward-info retry in loadRewardedVideoAd stays
     * possible.
     */
    public static void loadRewardedVideo(Activity activity, String codeId, boolean portrait, boolean loading, ResultCallback resultCallback) {
        loadRewardedVideoAd(activity, codeId, portrait, loading, null, null, resultCallback);
    }

    /**
     * Passes 1 as the dialog layout, so textInfo is built from preDesc, num and unit, and passes
     * this method's mainType on as adSource in adConfig.
     */
    public static void loadVideoWithTextInfo(Activity activity, int mainType, String codeId, String preDesc, int num, String unit, ResultCallback resultCallback) {
        loadVideoWithDialog(activity, 1, mainType, codeId, preDesc, num, unit, null, null, resultCallback);
    }

    /**
     * Passes 2 as the dialog layout, so titleText becomes text1 and subText becomes text2, and
     * this method's mainType is passed on as adSource.
     */
    public static void loadVideoWithTexts(Activity activity, int mainType, String codeId, String titleText, String subText, ResultCallback resultCallback) {
        loadVideoWithDialog(activity, 2, mainType, codeId, null, 0, null, titleText, subText, resultCallback);
    }

    /**
     * Always passes true as the third argument; directFirst is not read.
     */
    public static void showAdPage(Activity activity, String url, boolean directFirst) {
        AdManager.getInstance().showPage(activity, url, true);
    }

    /**
     * Returns the live static map rather than a copy, so changes made by a caller affect
     * pop-window loader reuse and cleanup.
     */
    public static Map getAdLoaders() {
        return adLoaders;
    }

    /**
     * Returns the live set-like map of observed activity classes; removing an entry lets a later
     * call add a second observer for that class.
     */
    public static Map getObservedActivities() {
        return observedActivities;
    }

    /**
     * Returns the live pending-callback map; removing an entry stops that pop window's result from
     * reaching its callback.
     */
    public static Map getDialogCallbacks() {
        return dialogCallbacks;
    }

    /**
     * Feed with zero sizes and a caller-chosen auto-refresh; loadFeedInternal then computes the
     * width.
     */
    public static void loadFeedWithDefaults(Activity activity, ViewGroup adContainer, String codeId, boolean autoRefreshCycle,
                                            AdInteractionAdapter adAdapter) {
        loadFeed(activity, adContainer, 0, 0, codeId, autoRefreshCycle, adAdapter);
    }

}
