package app.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import ran3.pnxiet8.xmhekyjf.appcompat.activity.AppCompatPageAdActivity;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatUserInfo;

import app.ad.channel.AdCacheManager;
import app.ad.core.AdApi;
import app.ad.core.ServiceFactory;
import app.ads.callback.AdService;
import app.ads.callback.RiskDeviceChecker;
import app.ads.mediation.adapter.TopOnSplashAdFactory;
import app.ads.mediation.adapter.UserManager;
import app.ads.sdk.AdSdkManager;
import app.push.config.BooleanCallback;

/**
 * The ad SDK's facade for the host app: starts the SDK, builds each kind of ad loader through the
 * loader factory, runs the device risk check and the user account (through {@link UserManager}).
 */
public class AdManager implements UserApi {

    private static final AdManager INSTANCE = new AdManager();
    private static final AdService RISK_CHECKER = new RiskDeviceChecker();

    private final AdLoaderFactory factory = new TopOnSplashAdFactory();
    private final UserApi userManager = new UserManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the ad SDK: ad config, analytics and the ad platforms; the callback hears the result.
     * Without the permissions it fails at once and waits for {@link #setupAd}.
     */
    public static void initAd(Application application, AppConfig config, boolean permitted, InitCallback callback) {
        AdSdkManager.getInstance().init(application, config, permitted, callback);
    }

    /** Starts the ad SDK again once the permission round is over. */
    public static void setupAd(boolean permitted, InitCallback callback) {
        AdSdkManager.getInstance().requestPermission(permitted, callback);
    }

    /**
     * Tells the splash whether to show the system permission dialog before the SDK starts; the ad
     * SDK always asks for the permissions the host still lacks.
     */
    public static void register(BooleanCallback callback) {
        callback.onResult(true);
    }

    /** Runs the device risk check of the ad config once the SDK is up. */
    public static void init(Application application) {
        getLoader().initialize();
    }

    /** The app's API for its own server requests. */
    public static AdApi getApi() {
        return ServiceFactory.getAdApi();
    }

    /** The device risk checker. */
    public static AdService getLoader() {
        return RISK_CHECKER;
    }

    /** Opens WeChat mini-programs through the opener the host registered. */
    public static UserApi getWechatHelper() {
        return INSTANCE;
    }

    /** Checks the device with the risk service's app key and shows the risk page when flagged. */
    public void init(Context context, String appKey) {
        getLoader().requestAd(context, appKey);
    }

    /** Reports the risk the ad records found; shows the risk page when asked to. */
    public void reportRisk(boolean showUserFeedback, String reason, String debugInfo) {
        getLoader().reportPrivacy(showUserFeedback, reason, debugInfo);
    }

    /** True once the ad SDK has started. */
    public boolean isReady() {
        return getApi().isReady();
    }

    public void setCount(int count) {
        getApi().setCount(count);
    }

    public void setRatio(double ratio) {
        getApi().setRatio(ratio);
    }

    /** POSTs params to host + path through {@link #getApi()}. */
    public void request(String host, String path, JSONObject params, AdApi.ResponseCallback callback) {
        getApi().postRequest(host, path, params, callback);
    }

    /** Opens the full-page ad of the ad code; useCache lets it show a preloaded ad. */
    public void showPage(Activity activity, String codeId, boolean useCache) {
        activity.startActivity(new Intent(activity, AppCompatPageAdActivity.class)
                .putExtra("codeId", codeId).putExtra("useCache", useCache));
    }

    /** Preloads the ad caches the config asks for. */
    public void load() {
        AdCacheManager.getInstance().preload();
    }

    @Override
    public void requestUserInfo(UserErrorCallback callback) {
        userManager.requestUserInfo(callback);
    }

    @Override
    public void openMiniProgram(UserCallback callback) {
        userManager.openMiniProgram(callback);
    }

    @Override
    public AppCompatUserInfo getUserInfo() {
        return userManager.getUserInfo();
    }

    @Override
    public void openMicroApp(String userName, String path) {
        userManager.openMicroApp(userName, path);
    }

    @Override
    public void requestLogin(String id, JSONObject params, UserErrorCallback callback) {
        userManager.requestLogin(id, params, callback);
    }

    /** Splash loader of the slot's configured channel, or null when none is configured. */
    public SplashAdLoader createSplashAdLoader(AppCompatAdSlot adSlot, Activity activity) {
        return factory.createDrawLoader(adSlot, activity);
    }

    /** Splash loader that falls back to the backup channel's splash. */
    public SplashAdLoader loadSplashAdWithBackup(AppCompatAdSlot adSlot, String backupChannel, Activity activity) {
        return factory.createNamedLoader(adSlot, backupChannel, activity);
    }

    /** Feed (native) ad loader of the slot. */
    public AdLoader createFeedLoader(AppCompatAdSlot adSlot, Activity activity) {
        return factory.createRewardLoader(adSlot, activity);
    }

    /** Interstitial loader of the slot. */
    public DrawAdLoader createInterstitialLoader(AppCompatAdSlot adSlot, Activity activity) {
        return factory.createFullscreenLoader(adSlot, activity);
    }

    /** Self-rendered native (draw) ad loader of the slot. */
    public BannerAdLoader createBannerLoader(AppCompatAdSlot adSlot, Activity activity) {
        return factory.createSplashLoader(adSlot, activity);
    }

    /** Banner view loader of the slot. */
    public AdViewHandler loadBanner(AppCompatAdSlot adSlot, Activity activity) {
        return factory.createNativeLoader(adSlot, activity);
    }

    /** Reward video of the slot. */
    public BannerAd createRewardAd(AppCompatAdSlot adSlot, Activity activity) {
        return factory.createInteractionLoader(adSlot, activity);
    }

    /** Reward video of the given channel, tried after errChannel failed. */
    public BannerAd createRewardSlotAd(AppCompatAdSlot adSlot, String errChannel, String channel, Activity activity) {
        return factory.createTemplateLoader(adSlot, errChannel, channel, activity);
    }

    /** Full-screen video of the slot. */
    public AdCallback createFullScreenAd(AppCompatAdSlot adSlot, Activity activity) {
        return factory.createFeedLoader(adSlot, activity);
    }
}
