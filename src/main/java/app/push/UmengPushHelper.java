/*
 * Wires the Umeng push SDK into the app. preInit reads the UMENG_APPKEY manifest meta-data and
 * sets logging. init configures the SDK, installs message and click handlers, and registers the
 * device. A successful registration uploads the device token to the app's API and records it in
 * MMKV. In the main process, init also registers each vendor push channel whose parameters are
 * present and reports the app start.
 */
package app.push;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import com.velnelin.app.util.AppCompatHttpUtil;

import app.dialer.config.ApiConfig;
import app.push.config.AppSettings;
import app.manifest.AppInfoUtil;

/**
 * 友盟推送统一入口。
 */
public class UmengPushHelper {
    // 设置消息处理器与通知点击处理器
    public static void initMessageHandlers(Context context, UmengMessageHandler msgHandler, UmengNotificationClickHandler notificationClickHandler) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        // Null handlers are skipped, so passing null never replaces a handler on the agent.
        if (msgHandler != null) {
            pushAgent.setMessageHandler(msgHandler);
        }
        if (notificationClickHandler != null) {
            pushAgent.setNotificationClickHandler(notificationClickHandler);
        }
    }

    /**
     * 初始化友盟推送并注册设备，主进程中同时注册厂商通道。
     */
    public static void init(Application application, AppSettings appSettings, UmengMessageHandler msgHandler, UmengNotificationClickHandler notificationClickHandler) {
        String deviceModel = appSettings.getDeviceModel();
        UMConfigure.init(application, null, appSettings.getServerUrl(), UMConfigure.DEVICE_TYPE_PHONE, deviceModel);
        // UMConfigure.init has already run, but an empty device model returns here, skipping
        // handlers, registration and vendor channels.
        if (TextUtils.isEmpty(deviceModel)){
            return;
        }
        PushAgent pushAgent = PushAgent.getInstance(application);
        // The resource package name is set only when getUserAgent is non-empty.
        if (!TextUtils.isEmpty(appSettings.getUserAgent())) {
            pushAgent.setResourcePackageName(appSettings.getUserAgent());
        }
        initMessageHandlers(application, msgHandler, notificationClickHandler);
        // Registration is asynchronous; success forwards the token to onDeviceToken, and failure
        // is only logged with its code and description.
        pushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // token 获取成功
                onDeviceToken(deviceToken);
            }
            @Override
            public void onFailure(String s, String s1) {
                Log.e("UmengHelper", "register failure：--> " + "code:" + s + ",desc:" + s1);
            }
        });
        // Vendor channels and the start report happen only in the main process; other processes
        // just register with Umeng.
        if (AppInfoUtil.isMainProcess(application)) {
            registerVendorChannels(application, appSettings);
            // 统计应用启动
            pushAgent.onAppStart();
        }
    }

    public static void onDeviceToken(String deviceToken) {
        //收到新的token也重新上传
        uploadDeviceToken(deviceToken);
    }

    /**
     * 预初始化：设置 AppKey 与日志开关
     */
    public static void preInit(Context context, AppSettings appSettings) {
        String appKey = AppInfoUtil.getMetaData(context, "UMENG_APPKEY");
        UMConfigure.setLogEnabled(appSettings.isDebugMode());
        PushAgent.setup(context, appKey, appSettings.getDeviceModel());
        UMConfigure.preInit(context, appKey, appSettings.getServerUrl());
    }

    public static void uploadDeviceToken(String deviceToken) {
        // Posts the token to Home/UmengDeviceToken on the API base URL on every call, with no
        // check against the stored value.
        AppCompatHttpUtil request = AppCompatHttpUtil.create();
        request.setBaseUrl(ApiConfig.getBaseUrl());
        request.setPath("Home/UmengDeviceToken");
        request.addParam("deviceToken", deviceToken);
        request.send(new AppCompatHttpUtil.JsonCallback<String>(String.class) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // MMKV is written only after the server accepts the token, and only when it
                // differs from the stored UMENG_TOKEN.
                if (!MMKV.defaultMMKV().decodeString("UMENG_TOKEN", "").equals(deviceToken))
                    MMKV.defaultMMKV().encode("UMENG_TOKEN", deviceToken);
            }

            @Override
            public void onErrorMessage(String message) {
                // Failures are not retried and leave the stored token unchanged.
                super.onErrorMessage(message);

            }
        });
    }

    /**
     * 注册厂商推送通道，参数不齐全的通道跳过。
     */
    public static void registerVendorChannels(Application application, AppSettings appSettings) {
        // 小米
        if (!TextUtils.isEmpty(appSettings.getAppVersion())
                && !TextUtils.isEmpty(appSettings.getVersionName())) {
            // Skipped unless both values are non-empty; each vendor below is checked
            // independently, so one missing set does not block the others.
            MiPushRegistar.register(application, appSettings.getAppVersion(), appSettings.getVersionName());
        }

        // 华为：manifest 中配置了 appid 时注册
        if (!TextUtils.isEmpty(AppInfoUtil.getMetaData(application, "com.huawei.hms.client.appid"))) {
            HuaWeiRegister.register(application);
        }

        // OPPO
        if (!TextUtils.isEmpty(appSettings.getBuildNumber())
                && !TextUtils.isEmpty(appSettings.getBuildDate())) {
            OppoRegister.register(application, appSettings.getBuildNumber(), appSettings.getBuildDate());
        }

        // vivo：需 manifest 内提供厂商 api_key / app_id 的 meta-data
        if (!TextUtils.isEmpty(AppInfoUtil.getMetaData(application, "com.vivo.push.api_key"))
                && !TextUtils.isEmpty(AppInfoUtil.getMetaData(application, "com.vivo.push.app_id"))) {
            VivoRegister.register(application);
        }
    }
}
