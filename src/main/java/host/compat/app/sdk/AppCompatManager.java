/*
 * Coordinates app start-up for the main process: it fills an AppSettings object from manifest
 * meta-data, starts the ad SDK, and on SDK success logs the user in with a stored open id. After
 * login it binds saved WeChat profile details to the account, refreshes the user model and
 * publishes SDK info. init must run before startSdk or requestPermission, because those require
 * the appConfig and initCallback that init creates. The login outcome is stored in initResult and
 * pushed to registered BooleanCallbacks, which are kept after a failure so a later retry can
 * notify them again.
 */
package host.compat.app.sdk;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bytedance.hume.readapk.HumeSDK;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatTemplate;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatUserInfo;

import host.compat.app.R;
import app.client.main.splash.AppCompatPrivacyActivity;
import app.client.main.splash.AppCompatSplashManager;
import app.core.client.storage.AppCompatBaseDataModel;
import com.velnelin.app.util.AppCompatHttpUtil;

import app.ad.AdManager;
import app.ad.AppConfig;
import app.ad.InitCallback;
import app.ad.UserApi;
import app.ad.core.AdHelper;
import app.ad.core.SensorsTracker;
import app.ad.core.ServiceFactory;

import app.loader.AdLoaderImpl;
import app.loader.DataLoaderImpl;
import app.loader.NetworkLoaderImpl;
import app.loader.StatisticsLoaderImpl;

import app.dialer.config.ApiConfig;
import app.env.UserInfo;
import app.env.UserViewModel;

import app.wechat.LoginState;

import app.push.UmengPushHelper;
import app.push.config.AppSettings;
import app.push.config.BooleanCallback;

import app.module.ModuleManager;

import app.manifest.AppInfoUtil;
import app.manifest.ToastUtil;

import app.init.InitConfig;

import vip.qqf.common.QfqBaseInitializer;
import vip.qqf.common.QfqStatistics;
import vip.qqf.common.bean.QfqSdkInfo;
import vip.qqf.common.utils.QfqPreferencesUtil;
import vip.qqf.common.utils.QfqStringUtil;

/**
 * Used as a process-wide singleton through INSTANCE, with all state held in mutable instance
 * fields.
 */
public class AppCompatManager {
    public static final String TAG = AppCompatManager.class.getSimpleName();
    public static final AppCompatManager INSTANCE = new AppCompatManager();
    /**
     * Tracks whether the process is in the foreground, not the login result: the observer from
     * registerLifecycleObserver sets it true on start and false on stop.
     */
    public static final MutableLiveData<Boolean> loginStateLiveData = new MutableLiveData<>();

    /**
     * Listeners waiting for the init/login outcome; notifyInitResult empties the list only on
     * success, so failed attempts leave them registered for the next attempt.
     */
    public final List<BooleanCallback> callbacks;

    /**
     * Three states: null while an attempt is pending or after a reset, TRUE after a successful
     * login, FALSE after a failure.
     */
    public Boolean initResult;
    /**
     * True once storage permission was granted or requested; startSdk passes it to
     * AdManager.initAd.
     */
    public boolean permissionRequested;

    /**
     * Login steps run from 0 to 4; isLoginStepValid returns true only for the three error steps 1,
     * 2 and 3.
     */
    public static final byte LOGIN_STEP_PREPARE = 0;
    public static final byte LOGIN_STEP_TOKEN_INVALID = 1;
    public static final byte LOGIN_STEP_TEMPLATE_ERROR = 2;
    public static final byte LOGIN_STEP_INIT_ERROR = 3;
    public static final byte LOGIN_STEP_LOGGED_IN = 4;

    public byte loginStep;

    public AppSettings appConfig;
    public InitConfig initConfig;

    public InitCallback initCallback;
    public UmengMessageHandler messageHandler;
    public UmengNotificationClickHandler clickHandler;

    /**
     * Counts bind retries in bindWeChatInfo, which allows one retry; resetState and logout set it
     * back to 0.
     */
    public int loginRetryCount;

    public AppCompatManager() {
        callbacks = new ArrayList<>();
        initResult = null;
        loginStep = LOGIN_STEP_PREPARE;
        loginRetryCount = 0;
    }

    public static AppCompatManager getInstance() {
        return INSTANCE;
    }

    public static String getTag() {
        return TAG;
    }

    public static LiveData<Boolean> getLoginStateData() {
        return loginStateLiveData;
    }

    /**
     * A missing meta-data bundle throws inside the try, so the method returns null instead of
     * crashing.
     */
    public static String getUmengChannel(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String branchFlag = String.valueOf(appInfo.metaData.get("UMENG_CHANNEL"));

            return branchFlag;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getChannel(Context context) {
        String umengChannel = getUmengChannel(context);
        // Fall back to the channel written into the APK when the manifest channel is "0"
        if ("0".equals(umengChannel)) {
            String humeChannel = HumeSDK.getChannel(context);
            if (!TextUtils.isEmpty(humeChannel)) {
                umengChannel = humeChannel;
            }
        }
        return umengChannel;
    }

    /**
     * Both storage permissions must be granted; below API 23 they are granted at install time, so
     * the method returns true there.
     */
    public static boolean checkStoragePermission(Context c) {
        boolean flag = true;
        if (Build.VERSION.SDK_INT >= 23) {
            //版本验证
            int p1 = c.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int p2 = c.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (p1 != PackageManager.PERMISSION_GRANTED || p2 != PackageManager.PERMISSION_GRANTED) {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Returns false without writing the preference until the privacy screen has been shown. A
     * stored true short-circuits every later call, while a stored false makes the next call check
     * the live permissions again. For example, a first call with permissions denied stores false,
     * and a later call made after the user grants them stores true.
     */
    public static boolean checkPrivacyAndPermission(Context context) {
        if (!AppCompatPrivacyActivity.hasShow(context)) {
            return false;
        }

        boolean permissionFlag = QfqPreferencesUtil.getBoolean(context, "hasRequestPermission", false);
        if (permissionFlag) {
            return true;
        }

        permissionFlag = checkStoragePermission(context);
        QfqPreferencesUtil.putBoolean(context, "hasRequestPermission", permissionFlag);
        return permissionFlag;
    }

    public void setLoginStep(byte loginStep) {
        this.loginStep = loginStep;
    }

    public byte getLoginStep() {
        return loginStep;
    }

    public void resetLoginState() {
        this.loginStep = LOGIN_STEP_INIT_ERROR;
        notifyInitResult(false);
    }

    public InitConfig getInitConfig() {
        return initConfig;
    }

    public AppSettings getAppConfig() {
        return appConfig;
    }

    /**
     * Adds the observer to the process lifecycle, so it fires once when the whole app moves to the
     * foreground or background rather than for each activity; init calls this once per run.
     */
    public final void registerLifecycleObserver() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                AppCompatManager.getLoginStateLiveData().setValue(Boolean.TRUE);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                AppCompatManager.getLoginStateLiveData().setValue(Boolean.FALSE);
            }
        });
    }

    /**
     * Runs only in the process whose name ends with ":channel". It fills the given settings the
     * same way init does but does not keep them in appConfig, and it passes the current handler
     * fields to the push helper.
     */
    public void initSdk(Application application, AppSettings appConfig) {
        String processName = AppInfoUtil.getCurrentProcessName(application);
        if (!processName.endsWith(":channel")) {
            return;
        }

        if (appConfig == null) {
            throw new IllegalArgumentException();
        }

        if (TextUtils.isEmpty(appConfig.getSessionId())) {
            appConfig.setSessionId(application.getString(R.string.app_name));
        }

        // The serverUrl slot holds the distribution channel from getChannel; reportSdkInfo and
        // startSdk later read it back as the app channel.
        appConfig.setServerUrl(getChannel(application));

        String channelId = AppInfoUtil.getMetaData(application, "QFQ_APP_ID");

        if (!TextUtils.isEmpty(channelId)) {
            appConfig.setDefaultChannel(channelId);
        }

        String serviceKey = AppInfoUtil.getMetaData(application, "QFQ_APP_MD5");

        if (!TextUtils.isEmpty(serviceKey)) {
            appConfig.setAppKey(serviceKey);
        }

        UmengPushHelper.preInit(application, appConfig);
        UmengPushHelper.init(application, appConfig, messageHandler, clickHandler);
    }

    public static void saveUserInfo(AppCompatManager appCompatManager, String headerImage, String nikeName) {
        appCompatManager.updateUserInfo(headerImage, nikeName);
    }

    public void init(Application application, AppSettings appConfig) {
        // The statistics loader is installed in every process, before the main-process check
        // returns early.
        QfqStatistics.init(new StatisticsLoaderImpl());
        if (!AppInfoUtil.isMainProcess(application)) {
            return;
        }

        if (appConfig == null) {
            throw new IllegalArgumentException();
        }

        // Clears callbacks and login state from any earlier run before the new config and callback
        // are set.
        resetState();
        registerLifecycleObserver();

        this.appConfig = appConfig;
        if (TextUtils.isEmpty(appConfig.getSessionId())) {
            appConfig.setSessionId(application.getString(R.string.app_name));
        }

        appConfig.setServerUrl(getChannel(application));

        String channelId = AppInfoUtil.getMetaData(application, "QFQ_APP_ID");

        if (!TextUtils.isEmpty(channelId)) {
            appConfig.setDefaultChannel(channelId);
        }

        String serviceKey = AppInfoUtil.getMetaData(application, "QFQ_APP_MD5");
        if (!TextUtils.isEmpty(serviceKey)) {
            appConfig.setAppKey(serviceKey);
        }

        // This callback is handed to AdManager by startSdk and requestPermission, and the ad SDK's
        // outcome drives everything that follows.
        initCallback = new InitCallback() {
            @Override
            public void onSuccess() {
                // Push init runs on a separate thread so onSuccess can go on to login without waiting
                // for it.
                new Thread(() -> initPush(application, appConfig)).start();

                // When enabled, autoLogin uses the stored open id. Otherwise the step is set to
                // logged in and login runs with a null open id.
                if (getAppConfigOf(AppCompatManager.this).isEnabled()) {
                    autoLogin(application);
                } else {
                    setLoginStep(LOGIN_STEP_LOGGED_IN);
                    doLogin(AppCompatManager.this, application, null);
                }

                initWeChat(application);
            }

            @Override
            public void onFail(String errorMsg) {
                setLoginStep(LOGIN_STEP_PREPARE);
                Log.e(getTag(), "onQfqInitFailed:[errorMsg=" + errorMsg + "]");
                notifyInitResult(false);
            }

            private void initPush(Application application, AppSettings appConfig) {
                UmengPushHelper.init(application, appConfig, getMessageHandler(AppCompatManager.this), getClickHandlerOf(AppCompatManager.this));
            }
        };

        // Reads the persisted permission flag so startSdk knows whether to initialise the ads with
        // permission.
        permissionRequested = checkPrivacyAndPermission(application);

        UmengPushHelper.preInit(application, appConfig);
    }

    public static void initWeChat(Context context) {
        launchMiniProgram(context);
    }

    /**
     * Registers a handler with the ad API only when a WeChat app id is known; each request opens
     * the named mini program path in its release build.
     */
    public static void launchMiniProgram(Context context) {
        UserApi api = AdManager.getInstance();
        String wxAppId = AppCompatManager.getInstance().getWeChatAppId(context);

        if (!TextUtils.isEmpty(wxAppId)) {
            api.openMiniProgram((username, path) -> {
                IWXAPI wxApi = WXAPIFactory.createWXAPI(context, wxAppId);

                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = username;
                req.path = path;

                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                wxApi.sendReq(req);
            });
        }
    }

    public static void doLogin(AppCompatManager appCompatManager, Context context, String openId) {
        appCompatManager.login(context, openId);
    }

    public static UmengMessageHandler getMessageHandler(AppCompatManager appCompatManager) {
        return appCompatManager.messageHandler;
    }

    public static UmengNotificationClickHandler getClickHandlerOf(AppCompatManager appCompatManager) {
        return appCompatManager.clickHandler;
    }

    public static AppSettings getAppConfigOf(AppCompatManager appCompatManager) {
        return appCompatManager.appConfig;
    }

    public static void setLoginState(AppCompatManager appCompatManager, boolean success) {
        appCompatManager.notifyInitResult(success);
    }

    public static MutableLiveData getLoginStateLiveData() {
        return loginStateLiveData;
    }

    public static void triggerReportSdkInfo(AppCompatManager appCompatManager) {
        appCompatManager.reportSdkInfo();
    }

    /**
     * Returns the value that was just assigned.
     */
    public static byte setLoginStepOf(AppCompatManager appCompatManager, byte loginStep) {
        return appCompatManager.loginStep = loginStep;
    }

    /**
     * Post-increment returns the old count: with loginRetryCount at 0, the call returns 0 and
     * leaves the field at 1.
     */
    public static int incrementRetryCount(AppCompatManager appCompatManager) {
        return appCompatManager.loginRetryCount++;
    }

    public static int getRetryCount(AppCompatManager appCompatManager) {
        return appCompatManager.loginRetryCount;
    }

    /**
     * The open id may be null, which is the case init takes when appConfig is not enabled.
     */
    public final void login(Context context, String wxOpenId) {
        JSONObject model = new JSONObject();
        AdManager.getInstance().requestLogin(wxOpenId, model, new UserApi.UserErrorCallback() {
            @Override
            public void onSuccess(AppCompatUserInfo userInfo, String data) {
                // On success, binding and user fetch are started first; both are asynchronous, so
                // their results may land after the login notification below.
                SensorsTracker.setDeviceProfile(false);
                if (getAppConfigOf(AppCompatManager.this).isEnabled()) {
                    bindWeChatInfo(context);
                }
                fetchUserInfo(context);
                TypeToken<AppCompatBaseDataModel<UserInfo>> pageType = new TypeToken<AppCompatBaseDataModel<UserInfo>>() {
                };
                // The login response body is parsed into the shared user model; a missing or
                // unparsable model leaves the previous user info in place.
                AppCompatBaseDataModel<UserInfo> baseDataModel = QfqStringUtil.fromJson(data, pageType.getType());
                if (baseDataModel != null && baseDataModel.model != null) {
                    UserViewModel.getInstance().setUserInfo(baseDataModel.model);
                }
                AppCompatManager.triggerReportSdkInfo(AppCompatManager.this);

                // Sets initResult to true and releases every waiting callback.
                AppCompatManager.setLoginState(AppCompatManager.this, true);
            }

            @Override
            public void onError(String errorMsg) {
                Log.e(getTag(), "loginFailed:[errorMsg=" + errorMsg + "]");
                AppCompatManager.setLoginState(AppCompatManager.this, false);
            }
        });
    }

    /**
     * Each registered callback gets the result. On failure they stay registered, so a later
     * successful attempt reaches them too.
     */
    public final void notifyInitResult(boolean success) {
        this.initResult = success;
        for (BooleanCallback callback : callbacks) {
            callback.onResult(success);
        }

        if (success) {
            callbacks.clear();
        }
    }

    /**
     * Returns true only for TRUE; both null (pending) and FALSE give false.
     */
    public boolean isInitialized() {
        return initResult != null && initResult;
    }

    /**
     * Does nothing when no user info is loaded yet; otherwise marks the in-memory user as bound
     * with the given avatar and nickname.
     */
    public final void updateUserInfo(String headerImage, String nikeName) {
        if (UserViewModel.getInstance().getUserInfo() != null) {
            UserViewModel.getInstance().getUserInfo().wechatStatus = 1;
            UserViewModel.getInstance().getUserInfo().icon = headerImage;
            UserViewModel.getInstance().getUserInfo().nickname = nikeName;
        }
    }

    /**
     * Requires appConfig, which init sets, and is called after each successful login. The same
     * info is written as JSON under the key "QfqSdkInfo" in the default MMKV store so it is still
     * available after the process restarts.
     */
    public final void reportSdkInfo() {
        QfqSdkInfo sdkInfo = new QfqSdkInfo();
        sdkInfo.setDebug(appConfig.isDebugMode());
        sdkInfo.setAppId(appConfig.getChannel());
        sdkInfo.setAppName(appConfig.getSessionId());
        sdkInfo.setAppChannel(appConfig.getServerUrl());
        sdkInfo.setTurn(AdHelper.getTurnCount());
        sdkInfo.setAdTurn(AdHelper.getAdTurn2());
        sdkInfo.setExAdTurn(AdHelper.getExAdTurn2());
        sdkInfo.setAppOpen(ServiceFactory.getAdApi().getAppOpen());
        sdkInfo.setMemberId(AdHelper.getAppKey());
        sdkInfo.setCsjId(AdHelper.getPlatform());
        sdkInfo.setQfqAdLoader(new AdLoaderImpl());
        sdkInfo.setQfqDataLoader(new DataLoaderImpl());
        sdkInfo.setQfqNetworkLoader(new NetworkLoaderImpl());
        sdkInfo.setAdPopConfirm(AdHelper.isReady());
        QfqBaseInitializer.notifySdkInitSuccess(sdkInfo);

        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode("QfqSdkInfo", QfqStringUtil.toJson(sdkInfo));
    }

    /**
     * A FALSE initResult does not block this, so a failed start can be retried; only a successful
     * one returns early.
     */
    public void startSdk(Application application) {
        if (!AppInfoUtil.isMainProcess(application) || isInitialized()) {
            return;
        }

        // Both fields are created by init, so calling this first throws.
        if (appConfig == null || initCallback == null) {
            throw new IllegalArgumentException();
        }
        AppConfig.Builder builder = new AppConfig.Builder().setAppId(appConfig.getChannel()).setAppName(appConfig.getSessionId()).setAppChannel(appConfig.getServerUrl()).setVersion("4.5.3-COMPAT").setPackageName(application.getPackageName()).setAppKey(appConfig.getAppKey())
                .setDebugMode(appConfig.isDebugMode()).setAutoUpdate(appConfig.isAutoUpdate()).setAllowedIds(new HashSet<String>() {
                    {
                        add("20002");
                    }
                });
        AppConfig config = builder.build();

        // Cleared so that addCallback queues new listeners instead of replaying the old result.
        this.initResult = null;

        // Both branches pass the value of permissionRequested as the third argument.
        if (!permissionRequested) {
            AdManager.initAd(application, config, false, initCallback);
        } else {
            AdManager.initAd(application, config, true, initCallback);
        }

    }

    public boolean isLoginStepValid() {
        return loginStep == LOGIN_STEP_TOKEN_INVALID || loginStep == LOGIN_STEP_TEMPLATE_ERROR || loginStep == LOGIN_STEP_INIT_ERROR;
    }

    /**
     * Re-runs the ad setup with permission once per install: it stops early if permission was
     * already requested or the ad API is already ready. It marks the request in memory and in
     * preferences first, so a repeated call returns at the earlier check.
     */
    public void requestPermission(Context context) {
        if (!AppInfoUtil.isMainProcess(context)) {
            return;
        }

        if (permissionRequested) {
            return;
        }

        if (initCallback == null) {
            throw new IllegalArgumentException();
        }

        if (ServiceFactory.getAdApi().isReady()) {
            return;
        }

        permissionRequested = true;
        QfqPreferencesUtil.putBoolean(context, "hasRequestPermission", true);

        this.initResult = null;

        // initCallback fires again from this setup, repeating the push init and login flow.
        AdManager.setupAd(true, initCallback);
    }

    /**
     * Leaves appConfig and initCallback untouched; only the per-run state is cleared.
     */
    public final void resetState() {
        this.callbacks.clear();
        this.initResult = null;
        this.loginStep = LOGIN_STEP_PREPARE;
        this.loginRetryCount = 0;
        this.permissionRequested = false;
        this.initConfig = null;
    }

    /**
     * Example: after a failure (initResult FALSE) a new callback receives false at once and is
     * still queued; after a success it receives true and is not stored. Duplicates are skipped.
     */
    public void addCallback(BooleanCallback callback) {
        // Once a result is known, report it at once; keep waiting only after a failure
        if (initResult != null) {
            callback.onResult(isInitialized());
            if (isInitialized()) {
                return;
            }
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * An empty or missing stored open id, as left by logout, sets the token-invalid step and
     * reports failure without any network call.
     */
    public void autoLogin(Context context) {
        String openId = QfqPreferencesUtil.getString(context, "login_wx_openid", "");

        if (TextUtils.isEmpty(openId)) {
            loginStep = LOGIN_STEP_TOKEN_INVALID;
            notifyInitResult(false);
            return;
        }

        loginStep = LOGIN_STEP_LOGGED_IN;
        login(context, openId);
    }

    /**
     * Posts to v1/getuser; a null result is ignored, so the current user info is kept.
     */
    public void fetchUserInfo(Context context) {
        AppCompatHttpUtil.createPost(ApiConfig.getBaseUrl(), "v1/getuser").send(new AppCompatHttpUtil.JsonCallback<UserInfo>(UserInfo.class) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                super.onSuccess(userInfo);
                if (userInfo != null) {
                    UserViewModel.getInstance().setUserInfo(userInfo);
                }
            }
        });
    }

    /**
     * Prefers the id already in appConfig. When that id is empty, it takes the id from the module
     * template and caches it in appConfig so later calls skip the lookup. With no template, the
     * empty value is returned.
     */
    public String getWeChatAppId(Context context) {
        String wxAppId = appConfig.getChannelId();

        if (TextUtils.isEmpty(wxAppId)) {
            AppCompatTemplate template = ModuleManager.getInstance().getTemplate();
            if (template != null) {
                wxAppId = template.getWeChatAppID();
                appConfig.setChannelId(wxAppId);
            }
        }
        return wxAppId;
    }

    /**
     * After this, bindWeChatInfo finds neither stored details nor the bound flag and sets the
     * login state to logged out.
     */
    public void clearWeChatInfo(Context context) {
        QfqPreferencesUtil.remove(context, "login_wx_openid");
        QfqPreferencesUtil.remove(context, "login_wx_info_detail");
        QfqPreferencesUtil.remove(context, "login_wx_info_detail_bind_success");
    }

    /**
     * Runs only in verbose mode, for a new member who has no share code yet and has a non-empty
     * code on the clipboard. On success the code is copied onto the in-memory user.
     */
    public void bindShareCode(Context context) {
        UserInfo userInfo = UserViewModel.getInstance().getUserInfo();
        if (appConfig.isVerbose()) {
            if (userInfo != null && userInfo.isNewMember && TextUtils.isEmpty(userInfo.shareCode)) {
                String shareCode = AppInfoUtil.getClipboardCode(context);
                if (TextUtils.isEmpty(shareCode)) {
                    return;
                }

                AppCompatHttpUtil util = AppCompatHttpUtil.createGet(ApiConfig.getBaseUrl(), "v1/bindsharecode");
                util.addParam("shareCode", shareCode);
                util.send(new AppCompatHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        super.onSuccess(result);
                        UserViewModel.getInstance().getUserInfo().shareCode = shareCode;
                    }
                });
            }
        }
    }

    /**
     * Sends the stored WeChat profile JSON to share/bindwechat once, and the bound flag saved on
     * success stops later calls from resending it.
     */
    public void bindWeChatInfo(Context context) {
        String jsonInfo = QfqPreferencesUtil.getString(context, "login_wx_info_detail");

        if (QfqPreferencesUtil.getBoolean(context, "login_wx_info_detail_bind_success", false)) {
            LoginState.getInstance().setLoggedIn(false);
        } else {
            if (TextUtils.isEmpty(jsonInfo)) {
                LoginState.getInstance().setLoggedIn(false);
                return;
            }

            // A parse failure is only logged, leaving jsonObject null, which is handled like
            // missing details below.
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject == null) {
                LoginState.getInstance().setLoggedIn(false);
                return;
            }

            // Avatar and nickname are captured here so both response handlers can write them into
            // the user model.
            String headerImage = jsonObject.optString("headimgurl");
            String name = jsonObject.optString("nickname");
            AppCompatHttpUtil util = AppCompatHttpUtil.createGet(ApiConfig.getBaseUrl(), "share/bindwechat");
            util.addParam("wechatId", getWeChatAppId(context));
            util.addParam("openId", jsonObject.optString("openid"));
            util.addParam("unionId", jsonObject.optString("unionid"));
            util.addParam("nickname", jsonObject.optString("nickname"));
            util.addParam("sex", jsonObject.optInt("sex"));
            util.addParam("province", jsonObject.optString("province"));
            util.addParam("city", jsonObject.optString("city"));
            util.addParam("headImgUrl", jsonObject.optString("headimgurl"));
            util.addParam("country", jsonObject.optString("country"));
            util.addParam("language", jsonObject.optString("language"));
            util.send(new AppCompatHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
                @Override
                public void onSuccess(JSONObject data) {
                    super.onSuccess(data);
                    QfqPreferencesUtil.putBoolean(context, "login_wx_info_detail_bind_success", true);
                    saveUserInfo(AppCompatManager.this, headerImage, name);
                    // Refetches the user so the server-side status of the new binding replaces the
                    // local edit.
                    fetchUserInfo(context);

                    LoginState.getInstance().setLoggedIn(true);
                }

                @Override
                public void onErrorMessage(String message) {
                    super.onErrorMessage(message);

                    // "Already bound" counts as success; any other error is retried once
                    if ("\u8be5\u5fae\u4fe1\u53f7\u5df2\u7ed1\u5b9a\uff0c\u65e0\u9700\u91cd\u590d\u7ed1\u5b9a".equals(message)) {
                        QfqPreferencesUtil.putBoolean(context, "login_wx_info_detail_bind_success", true);
                        saveUserInfo(AppCompatManager.this, headerImage, name);
                        LoginState.getInstance().setLoggedIn(true);
                    } else if (getRetryCount(AppCompatManager.this) == 0) {
                        incrementRetryCount(AppCompatManager.this);
                        bindWeChatInfo(context);
                    } else {
                        ToastUtil.show(context, message);
                        LoginState.getInstance().setLoggedIn(false);
                    }

                    // A statistics event is sent for every error message, including the
                    // already-bound case.
                    QfqStatistics.create("wechatLogin").params("login_state", "memberId:" + AdHelper.getAppKey() + " error:" + message).send();
                }
            });
        }
    }

    /**
     * Writing an empty open id makes the next autoLogin report an invalid token. Registered
     * callbacks and the permission flag are kept, and the splash screen is launched to start the
     * flow again.
     */
    public void logout(Context context, boolean closeAccount) {
        QfqPreferencesUtil.putString(context, "login_wx_openid", "");
        if (closeAccount) {
            QfqPreferencesUtil.putBoolean(context, "logout_close_account", true);
        }

        this.initResult = null;
        this.loginStep = LOGIN_STEP_PREPARE;
        this.loginRetryCount = 0;

        AppCompatSplashManager.launchSplash(context);
    }
}
