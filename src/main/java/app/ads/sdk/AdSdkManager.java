/*
 * Boots the app's ad stack and holds its shared ad state as one process-wide instance. `init` sets
 * up MMKV, the OAID lookup and ad records, then, when storage permission is granted, starts the
 * analytics SDK. Its identify callback fetches the server ad config through
 * `requestAdConfigWithOaid`, which caches the config, starts the ad platform SDKs and a 30-minute
 * refresh poll. Callers queue `InitCallback`s in `callbacks`, and `notifyInit` delivers one result
 * to each queued callback and then drops it. Getters combine local `AppConfig` values, the server
 * config and MMKV caches, preferring server or cached values where both exist.
 */
package app.ads.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATSDK;
import com.blankj.utilcode.util.RomUtils;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTAdSdk;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import me.weishu.reflection.Reflection;

import org.json.JSONObject;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdConfig;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatMatchInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatUser;
import ran3.pnxiet8.xmhekyjf.appcompat.model.req.AppCompatReqInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.outer.net.AppCompatVolleyError;
import ran3.pnxiet8.xmhekyjf.appcompat.receive.AppCompatActiveStateReceiver;
import ran3.pnxiet8.xmhekyjf.appcompat.view.AppCompatGlobalAdapter;

import app.ad.AdManager;
import app.ad.InitCallback;
import app.ad.AppConfig;
import app.ad.channel.AdCacheManager;
import app.ad.core.MatchCallback;
import app.ad.core.SensorsTracker;
import app.ad.report.AdConfigChecker;
import app.api.ApiClient;
import app.net.request.ApiRequest;
import app.sensors.SensorReporter;
import app.storage.AdRecordManager;
import ad.select.AdConfigSelector;
import ad.select.AdPolicyManager;
import ad.select.ConfigPrefs;
import ad.select.DelayedTaskScheduler;
import ad.select.DeviceUtils;
import ad.select.JsonUtils;
import ad.select.OaidHelper;
import global.adapter.GlobalAdapterRegistry;

/**
 * SDK管理类 - 单例模式
 * 负责全局初始化和广告SDK管理
 */
public class AdSdkManager {
    
    /**
     * Volatile so the double-checked locking in `getInstance` never hands out a partly built
     * instance.
     */
    private static volatile AdSdkManager instance;
    private Application application;
    public AppConfig appConfig;
    private AppCompatAdConfig.AdConfigModel adConfig;
    private AppCompatUser user;
    /**
     * Set by `init` and `requestPermission`; while false, `getDeviceId` returns null.
     */
    private boolean permissionGranted;
    /**
     * Replaced on every `checkIsMatch` call; it only serves that call's 2-second timeout.
     */
    private Handler handler;
    private OaidHelper oaidHelper;

    /**
     * Created once by `startRefreshTimer`; the null check there prevents a second poll from being
     * scheduled.
     */
    private DelayedTaskScheduler refreshTimer;
    // 原始 ev MMKV 缓存
    private String cachedEv;
    // dv MMKV 缓存
    private String cachedDv;
    // OAID 缓存
    private String oaid;
    // 设备唯一 ID 缓存
    private String deviceId;
    /**
     * Makes the first `requestAdConfig` call a no-op, so the first poll tick sends no request.
     */
    private boolean firstRun = true;
    
    // SDK初始化状态
    private static AtomicBoolean sdkInitialized = new AtomicBoolean(false);
    // 初始化回调列表
    private final List<InitCallback> callbacks = new ArrayList<>();
    
    public AdSdkManager() {
    }
    
    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two threads from each creating one.
     */
    public static AdSdkManager getInstance() {
        if (instance == null) {
            synchronized (AdSdkManager.class) {
                if (instance == null) {
                    instance = new AdSdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Static and shared by every caller; set to true once analytics identification finishes,
     * before any ad config arrives, and reset to false by `requestPermission` when no config is
     * available.
     */
    public static AtomicBoolean getSdkStatus() {
        return sdkInitialized;
    }

    public Context getContext() {
        return application;
    }

    public boolean isPermissionGranted() {
        return permissionGranted;
    }

    /**
     * 获取原始 ev MMKV 缓存
     */
    public String getCachedEv() {
        // Re-reads MMKV while the cache is null or empty, so a value stored later is still picked
        // up.
        if (DeviceUtils.isNullOrEmpty(cachedEv)) {
            cachedEv = MMKV.defaultMMKV().decodeString("ev");
        }
        return cachedEv;
    }

    /**
     * 获取字符串 Token
     */
    public String getToken2() {
        // Returns null when the user, its ext object or the token is missing or empty, so callers
        // must handle null.
        if (user != null && user.getExt() != null && !DeviceUtils.isNullOrEmpty(user.getExt().getToken())) {
            return user.getExt().getToken();
        }
        return null;
    }

    /**
     * 初始化埋点SDK并请求广告配置
     */
    public final void initPlatformAds() {
        // 初始化埋点SDK - 完成后请求广告配置
        SensorsTracker.init(application, appConfig.isDebug(), appConfig.getAppCode(), new SensorsTracker.IdentifyCallback() {
            @Override
            public void identify() {
                // The status flag is raised here, before the config request, so it signals that
                // analytics identification finished, not that ads are ready.
                getSdkStatus().set(true);
                // `getOaid` may return null when no OAID is cached; the config request is then
                // sent without one.
                requestAdConfigWithOaid(getOaid());
            }
        });
    }

    /**
     * 请求广告配置（首次调用跳过）
     */
    private void requestAdConfig() {
        // On the first call only the flag is cleared and no request goes out; each later call
        // sends one.
        if (firstRun) {
            firstRun = false;
            return;
        }
        final AppCompatReqInfo req = new AppCompatReqInfo();
        // Uses the `oaid` field directly, without the MMKV fallback in `getOaid`.
        if (!DeviceUtils.isNullOrEmpty(oaid)) {
            req.setOaid(oaid);
        }
        // Unlike `requestAdConfigWithOaid`, a refresh neither starts SDKs nor calls `notifyInit`,
        // and network errors are ignored. A failed poll leaves the previous config in place.
        ApiClient.getInstance().reportInfo(req, new ApiRequest.JsonResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                AppCompatAdConfig config = new Gson().fromJson(response.toString(), AppCompatAdConfig.class);
                // A response is accepted only with a non-null model and status 0; anything else
                // keeps the current config.
                if (config != null && config.getModel() != null && config.getStatus() == 0) {
                    adConfigJson = response.toString();
                    adConfig = config.getModel();
                    ConfigPrefs.saveInt(application, "qfq_turn", config.getModel().getTurn());
                    ConfigPrefs.saveInt(application, "qfq_ad_turn", config.getModel().getAdTurn());
                    // `getAdConfig` reads this key back when the in-memory config is null.
                    MMKV.defaultMMKV().encode("QFQ_AD_INFO_367", response.toString());
                    AdPolicyManager.resetAdCounters(config.getModel());
                    // 注册生命周期监听
                    AppCompatActiveStateReceiver.register(application);
                }
            }
        }, new ApiRequest.ErrorListener() {
            @Override
            public void onError(AppCompatVolleyError error) {
            }
        });
    }

    /**
     * 广告配置原始 JSON
     */
    private String adConfigJson;

    /**
     * Null until a config response has been accepted in this process; it is not restored from the
     * MMKV cache.
     */
    public String getAdConfigJson() {
        return adConfigJson;
    }

    /**
     * 开始轮询配置
     */
    private void startRefreshTimer() {
        // Guarded so repeated successful config fetches do not stack several polls.
        if (refreshTimer == null) {
            refreshTimer = new DelayedTaskScheduler(new Handler(Looper.getMainLooper()));
            refreshTimer.postRepeating(new Runnable() {
                @Override
                public void run() {
                    requestAdConfig();
                    AppCompatActiveStateReceiver.onTimerTick(application);
                }
            }, 1800000L, true);
        }
    }

    /**
     * 获取应用名
     */
    public String getAppName() {
        if (appConfig != null && !DeviceUtils.isNullOrEmpty(appConfig.getAppName())) {
            return appConfig.getAppName();
        }
        return null;
    }

    /**
     * 初始化SDK
     */
    public void init(Application application, AppConfig config, boolean hasStorage, final InitCallback callback) {
        // Fields are stored before anything else, because the helpers called below read
        // `application`.
        this.application = application;
        this.appConfig = config;
        this.permissionGranted = hasStorage;

        // 初始化 MMKV
        MMKV.initialize(application);
        Reflection.unseal(this.application);
        // OAID初始化 - 不依赖广告平台SDK
        initOaidHelper();
        // 保存广告记录功能初始化
        AdRecordManager.getInstance().init(this.application);
        // 有权限时注册回调并激活、请求配置
        if (hasStorage) {
            addCallback(callback);
            initPlatformAds();
        } else if (callback != null) {
            callback.onFail("尚未执行权限申请");
        }
    }

    /**
     * A network check happens only when the platform list contains this app's channel. For
     * example, list ["a","b"] with channel "c" answers true at once; an empty or null list also
     * answers true.
     */
    public void checkMatch(final MatchCallback callback) {
        if (appConfig.getPlatformList() != null && appConfig.getPlatformList().size() > 0) {
            if (appConfig.getPlatformList().contains(getAppChannel())) {
                checkIsMatch(callback);
            } else {
                callback.onResult(true);
            }
        } else {
            callback.onResult(true);
        }
    }

    /**
     * 获取 dv MMKV 缓存
     */
    public String getCachedDv() {
        if (DeviceUtils.isNullOrEmpty(cachedDv)) {
            cachedDv = MMKV.defaultMMKV().decodeString("dv");
        }
        return cachedDv;
    }

    /**
     * 获取ROM版本
     */
    public String getRomVersion() {
        // Joins ROM name and version with an underscore, e.g. name "vivo" and version "4.0" give
        // "vivo_4.0".
        RomUtils.RomInfo romInfo = RomUtils.getRomInfo();
        return romInfo.getName() + "_" + romInfo.getVersion();
    }

    /**
     * 初始化广点通SDK
     */
    public final void initGdt() {
        // The GDT id comes from the current ad config; with no id the SDK is skipped, and no init
        // result is reported here.
        String appId = AdConfigSelector.getPlatformId("gdt");
        if (!JsonUtils.isEmpty(appId)) {
            GDTAdSdk.init(application.getApplicationContext(), appId);
        }
    }

    /**
     * 初始化字节SDK
     */
    private void initCsj() {
        // CSJ is the one platform in the direct path whose init result reaches `notifyInit`; GDT
        // and KS report nothing.
        String appId = AdConfigSelector.getPlatformId("csj");
        // If no CSJ id is set, success is reported here, so callbacks registered for this path
        // are released.
        if (!DeviceUtils.isNullOrEmpty(appId)) {
            // Built from local `AppConfig` (name, debug flag) plus the server-supplied app id.
            TTAdConfig config = new TTAdConfig.Builder()
                    .appId(appId)
                    .useTextureView(true)
                    .appName(appConfig.getAppName())
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .debug(appConfig.isDebug())
                    .directDownloadNetworkType(4, 3)
                    .supportMultiProcess(true)
                    .build();
            TTAdSdk.init(application, config, new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    notifyInit(true, null);
                }

                @Override
                public void fail(int code, String msg) {
                    notifyInit(false, msg);
                }
            });
        } else {
            notifyInit(true, null);
        }
    }

    /**
     * 通知初始化结果
     */
    private synchronized void notifyInit(boolean success, String msg) {
        if (success) {
            // Runs on every successful notification, so it can run more than once when several
            // init paths succeed.
            SensorReporter.initialize(application);
        }
        if (callbacks != null && callbacks.size() > 0) {
            Iterator<InitCallback> iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                InitCallback callback = iterator.next();
                if (success) {
                    callback.onSuccess();
                } else {
                    callback.onFail(msg);
                }
                // Each callback is removed after it gets its result, so it hears only one outcome;
                // later results go only to callbacks queued afterwards.
                iterator.remove();
            }
        }
    }

    /**
     * 请求授权
     */
    public void requestPermission(boolean permissionGranted, InitCallback callback) {
        // Adds without the lock that `addCallback` takes, but skips duplicates the same way.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        this.permissionGranted = permissionGranted;
        if (permissionGranted) {
            // Counts as configured if a config is in memory or in the MMKV cache; then the SDKs
            // start without a new fetch.
            if (AdSdkManager.getInstance().getAdConfig() != null) {
                sdkInitialized.set(true);
                loadAdSdks();
            } else {
                // With no config, readiness is reset and the whole analytics-then-config sequence
                // runs again.
                sdkInitialized.set(false);
                // 重新拉取配置
                initPlatformAds();
            }
        } else {
            // 返回没有权限
            notifyInit(false, "尚未执行权限申请");
        }
    }

    /**
     * 获取配置
     */
    public AppCompatAdConfig.AdConfigModel getAdConfig() {
        // Lazily loads the cached JSON on first use; parse errors are swallowed and leave the
        // config null.
        if (adConfig == null) {
            // The lock serializes cache loads but does not re-check `adConfig`, so two threads may
            // both parse the cache.
            synchronized (this) {
                try {
                    // 从缓存获取配置
                    String info = MMKV.defaultMMKV().decodeString("QFQ_AD_INFO_367");
                    if (!DeviceUtils.isNullOrEmpty(info)) {
                        AppCompatAdConfig config = new Gson().fromJson(info, AppCompatAdConfig.class);
                        if (config != null && config.getModel() != null) {
                            adConfig = config.getModel();
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        return adConfig;
    }

    public AppCompatUser getUser() {
        return user;
    }

    public String getDeviceId() {
        // Without permission no ID is computed or returned, even if one was cached earlier.
        if (!isPermissionGranted()) {
            return null;
        }
        // Computed once and cached; a failed lookup leaves it null or empty so the next call tries
        // again.
        if (DeviceUtils.isNullOrEmpty(deviceId)) {
            try {
                if (null != application) {
                    synchronized (this) {
                        deviceId = DeviceUtils.getUniqueId(application);
                    }
                }
            } catch (Exception e) {
            }
        }
        return deviceId;
    }

    public String getAppId() {
        // Server app id wins when positive, e.g. 1024 gives "1024"; zero or negative falls back to
        // the local app code, which may be null.
        if (adConfig != null && adConfig.getAppId() > 0) {
            return "" + adConfig.getAppId();
        } else {
            return getAppCode();
        }
    }

    public String getAppKey() {
        if (appConfig != null && !DeviceUtils.isNullOrEmpty(appConfig.getAppKey())) {
            return appConfig.getAppKey();
        }
        return null;
    }

    public String getChannel() {
        // Server channel takes priority; the local channel is the fallback and may be null.
        if (adConfig != null && !DeviceUtils.isNullOrEmpty(adConfig.getChannel())) {
            return adConfig.getChannel();
        }
        return getAppChannel();
    }

    public String getAppChannel() {
        if (appConfig != null && !DeviceUtils.isNullOrEmpty(appConfig.getChannel())) {
            return appConfig.getChannel();
        }
        return null;
    }

    public String getSdkVersion() {
        // A fixed string; it does not come from any of the loaded SDKs.
        return "3.7.3.0-COMPAT";
    }

    public void setEnabled(boolean enabled) {
    }

    public void setActive(boolean active) {
    }

    /**
     * 设置登录用户信息
     */
    public void setUser(AppCompatUser user) {
        this.user = user;
    }

    /**
     * 获取用户Id
     */
    public String getUserId() {
        // Reads the id from the user's model, and returns null when no user is set or the id is
        // empty.
        if (user != null && !DeviceUtils.isNullOrEmpty(user.getModel().getId())) {
            return user.getModel().getId();
        }
        return null;
    }

    public final void checkIsMatch(final MatchCallback callback) {
        // Shared by the response, error and timeout paths; `compareAndSet` lets only the first of
        // them call the callback.
        final AtomicBoolean answered = new AtomicBoolean(false);
        ApiClient.getInstance().getWithParams("CheckIsMatch", new ApiRequest.JsonResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (!answered.compareAndSet(false, true)) {
                    return;
                }
                // A response without a model counts as a match.
                AppCompatMatchInfo mem = new Gson().fromJson(response.toString(), AppCompatMatchInfo.class);
                if (mem != null && mem.getModel() != null) {
                    boolean isMatch = mem.getModel().isMatch();
                    callback.onResult(isMatch);
                } else {
                    callback.onResult(true);
                }
            }
        }, new ApiRequest.ErrorListener() {
            @Override
            public void onError(AppCompatVolleyError error) {
                // A failed request counts as a match, unless the timeout already answered.
                if (answered.compareAndSet(false, true)) {
                    callback.onResult(true);
                }
            }
        });
        // `new Handler()` binds to the calling thread's looper, so this method must be called from
        // a thread that has one, such as the main thread.
        handler = new Handler();
        // 2 秒内未返回结果则默认匹配
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (answered.compareAndSet(false, true)) {
                    callback.onResult(true);
                }
            }
        }, 2000L);
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    /**
     * 初始化 OAID（独立于广告平台SDK）
     */
    public final void initOaidHelper() {
        // Starts a lookup only when neither memory nor MMKV has an OAID.
        if (getOaid() == null) {
            oaidHelper = new OaidHelper();
            oaidHelper.fetchOaid(application);
        }
    }

    /**
     * 使用指定 OAID 请求配置
     */
    public void requestAdConfigWithOaid(String oaid) {
        // Same request as `requestAdConfig`, but with the OAID passed in, and both error paths
        // report failure to pending callbacks.
        final AppCompatReqInfo req = new AppCompatReqInfo();
        if (!DeviceUtils.isNullOrEmpty(oaid)) {
            req.setOaid(oaid);
        }
        ApiClient.getInstance().reportInfo(req, new ApiRequest.JsonResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                AppCompatAdConfig config = new Gson().fromJson(response.toString(), AppCompatAdConfig.class);
                if (config != null && config.getModel() != null && config.getStatus() == 0) {
                    adConfigJson = response.toString();
                    adConfig = config.getModel();
                    // 保存显示策略到本地
                    ConfigPrefs.saveInt(application, "qfq_turn", config.getModel().getTurn());
                    ConfigPrefs.saveInt(application, "qfq_ad_turn", config.getModel().getAdTurn());
                    // Unlike the periodic refresh, this also updates the "dd" flag.
                    saveDisplayFlag(config.getModel().getAdPopConfirm());
                    MMKV.defaultMMKV().encode("QFQ_AD_INFO_367", response.toString());
                    AdPolicyManager.resetAdCounters(config.getModel());
                    // 初始化广告平台SDK - 获取配置后
                    loadAdSdks();
                    // 注册页面活动监听器
                    GlobalAdapterRegistry.register(new AppCompatGlobalAdapter());
                    SensorsTracker.trackInstall();
                    // 注册请求广告监听
                    AppCompatActiveStateReceiver.register(application);
                    // Only the first successful fetch creates the poll; later calls find it
                    // already set.
                    startRefreshTimer();
                    // 预加载广告缓存
                    AdCacheManager.getInstance().init(application);

                    // 获取新的广告配置后，重新检测
                    if (appConfig.isVisitEnabled()) {
                        AdConfigChecker.reportAll();
                    }
                    // 预加载广告
                    AdManager.getInstance().load();
                } else {
                    // A rejected config fails all queued callbacks, and the ad SDKs are not
                    // started.
                    notifyInit(false, "QfqAdConfig对象实例有错，服务器返回出错");
                }
            }
        }, new ApiRequest.ErrorListener() {
            @Override
            public void onError(AppCompatVolleyError error) {
                notifyInit(false, error.getMessage());
            }
        });
    }

    /**
     * 获取 OAID
     */
    public String getOaid() {
        // Reads MMKV key "qfq_oaid" only while the field is null; a value set through `setOaid` is
        // never replaced by the cache.
        if (oaid == null) {
            oaid = MMKV.defaultMMKV().getString("qfq_oaid", null);
        }
        return oaid;
    }

    public final synchronized void addCallback(InitCallback callback) {
        // Null is ignored and duplicates are skipped, so each callback is notified at most once
        // per queueing.
        if (callback == null) {
            return;
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * 加载广告SDK
     */
    private void loadAdSdks() {
        // 低版本系统的 vivo 设备且 turn 为 0 时不初始化广告平台
        if (DeviceUtils.getSdkVersion() <= 25 && DeviceUtils.isVivoDevice()) {
            if (getInstance().getAdConfig() != null && getInstance().getAdConfig().getTurn() == 0) {
                notifyInit(true, null);
                return;
            }
        }
        // Every other case runs the full platform sequence.
        initAdSdkSequence();
    }

    /**
     * 统一广告SDK初始化流程
     */
    public final void initAdSdkSequence() {
        // A non-null `top_unEnable` chooses TopOn, and success is reported right after its init
        // calls, without waiting on any SDK callback.
        if (getAdConfig() != null && getAdConfig().getTop_unEnable() != null) {
            // 使用top_unEnable平台
            initTopOn();
            notifyInit(true, null);
        } else {
            // 聚合广告
            String upAppId = AdConfigSelector.getPlatformId("csj_un");
            if (!DeviceUtils.isNullOrEmpty(upAppId)) {
                // Success is reported when the mediation SDK has loaded its settings, and the
                // listener removes itself so later loads do not notify again.
                GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                    @Override
                    public void configLoad() {
                        notifyInit(true, null);
                        // 移除监听
                        GMMediationAdSdk.unregisterConfigCallback(this);
                    }
                });
                AdSdkInitializer.initWithDefaults(application.getApplicationContext(), appConfig.getAppName(), upAppId, appConfig.isDebug());
            } else {
                // This branch needs a non-null config, since `getPlatform` is called on it
                // directly.
                List<AppCompatAdConfig.PlatformBean> beans = getAdConfig().getPlatform();
                if (beans != null && !beans.isEmpty()) {
                    // Only CSJ reports a result here, so callers wait for CSJ and not for GDT or
                    // KS.
                    runCsjInitOnMain();
                    initGdt();
                    initKs();
                } else {
                    // An empty platform list still reports success, so pending callbacks are not
                    // left waiting.
                    notifyInit(true, null);
                }
            }
        }
    }

    /**
     * 保存展示相关信息
     */
    private void saveDisplayFlag(int confirmFlag) {
        // Inverts the server flag: any value above 0 stores 0, while 0 or a negative stores 1;
        // e.g. 2 gives 0 and -1 gives 1.
        int flag = confirmFlag > 0 ? 0 : 1;
        MMKV.defaultMMKV().encode("dd", flag);
    }

    /**
     * 初始化快手SDK
     */
    public final void initKs() {
        // With no KS id the SDK is skipped; no result reaches `notifyInit` from here either way.
        String appId = AdConfigSelector.getPlatformId("ks");
        if (!JsonUtils.isEmpty(appId)) {
            KsAdSDK.init(application.getApplicationContext(), new SdkConfig.Builder()
                    .appId(appId)
                    .showNotification(true)
                    .build());
        }
    }

    /**
     * 初始化聚合广告
     */
    public final void initTopOn() {
        try {
            // Only non-empty values are passed on; e.g. {"a":"x","b":""} sends just {"a":"x"}, and
            // if every value is empty no custom map is set.
            if (getAdConfig().getDimension() != null && getAdConfig().getDimension().size() > 0) {
                // 设置维度
                HashMap<String, String> dimensionMap = new HashMap<>();
                for (Map.Entry<String, String> entry : getAdConfig().getDimension().entrySet()) {
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        dimensionMap.put(entry.getKey(), entry.getValue());
                    }
                }
                if (dimensionMap.size() > 0) {
                    ATSDK.initCustomMap(dimensionMap);
                }
            }
        } catch (Exception e) {
        }
        ATSDK.integrationChecking(application);
        // Id and key both come from the current config under "top_un".
        final String appId = AdConfigSelector.getPlatformId("top_un");
        final String appKey = AdConfigSelector.getAppKey("top_un");
        ATSDK.init(application, appId, appKey);
    }

    /**
     * 主线程初始化穿山甲
     */
    public final void runCsjInitOnMain() {
        // 主线程初始化穿山甲
        if (Looper.getMainLooper() == Looper.myLooper()) {
            initCsj();
        } else {
            // 如果当前线程不是主线程，把初始化SDK的代码放到主线程中执行
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    initCsj();
                }
            });
        }
    }

    /**
     * 获取TtAdManager
     *
     * @return TtAdManager
     */
    public TTAdManager getTtAdManager() {
        // Delegates to the CSJ SDK, so it is only useful after `initCsj` has started it.
        return TTAdSdk.getAdManager();
    }

    /**
     * 获取appCode
     */
    public String getAppCode() {
        // Returns null when `init` has not run or the app code is empty; `getAppId` relies on this
        // as its fallback.
        if (appConfig != null && !DeviceUtils.isNullOrEmpty(appConfig.getAppCode())) {
            return appConfig.getAppCode();
        }
        return null;
    }
}
