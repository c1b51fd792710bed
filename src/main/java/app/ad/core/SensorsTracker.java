/*
 * Starts the Sensors Analytics SDK and uses it for automatic app events, the device profile and
 * install attribution, while custom events go to the app's own server through ApiClient. init runs
 * on the main thread: it picks the collection URL, sets the distinct id to the tag plus the device
 * id, then registers super properties and a page view. Each identify flushes EventQueue, so events
 * that trackOrQueueEvent parked before identification are sent afterwards. Identify callbacks are
 * always delivered on the main thread through runOnMainThread and the shared mainHandler.
 */
package app.ad.core;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONException;
import org.json.JSONObject;

import ran3.pnxiet8.xmhekyjf.appcompat.model.req.AppCompatReqSensorsReport;

import ad.select.DeviceUtils;
import ad.select.DisplayUtils;
import ad.select.JsonUtils;
import ad.select.PermissionUtils;
import ad.select.PopupRouter;

import app.ad.channel.EventQueue;
import app.ads.sdk.AdSdkManager;
import app.api.ApiClient;
import com.app.sdk.core.net.http.HttpExecutor;

/**
 * 统一的埋点统计器
 */
public class SensorsTracker {

    /**
     * Created when the class loads and bound to the main looper, so tasks posted from any thread
     * run on the main thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 初始化神策数据
     */
    public static void init(Application application, boolean isDebug, String urlTag, IdentifyCallback identifyCallback) {
        // When called from another thread, init returns before the SDK has started, because the
        // whole setup is only posted.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {

                String serverURL = "";
                if (isDebug) {
                    serverURL = "https://sensorscollect.analytics.example/sa?project=default";
                } else {
                    serverURL = "https://sensorscollect.analytics.example/sa?project=production";
                }
                // With the app's server set (tests, the start command), events go to it instead.
                serverURL = HttpExecutor.resolveUrl(serverURL);

                SAConfigOptions options = new SAConfigOptions(serverURL)
                        .setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_CLICK |
                                SensorsAnalyticsAutoTrackEventType.APP_START |
                                SensorsAnalyticsAutoTrackEventType.APP_END |
                                SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN)
                        .enableLog(isDebug)
                        .enableJavaScriptBridge(true)
                        .enableTrackAppCrash();
                options.enableLog(true);
                SensorsDataAPI.startWithConfigOptions(application, options);
                SensorsDataAPI sdkInstance = SensorsDataAPI.sharedInstance();
                String imei2 = AdSdkManager.getInstance().getDeviceId();
                if (TextUtils.isEmpty(imei2)) {
                    // The SDK is already started at this point, but the listener, identify and
                    // super properties are skipped. When init was called off the main thread, the
                    // exception is raised on the main thread, not to init's caller.
                    throw new IllegalArgumentException("无法获取imei2");
                }
                sdkInstance.addEventListener(new SAEventListener() {
                    @Override
                    public void identify() {
                        // Identify 触发
                        identifyUser(identifyCallback);
                    }

                    @Override
                    public void trackEvent(JSONObject eventJson) {
                    }

                    @Override
                    public void login() {
                    }

                    @Override
                    public void logout() {
                    }

                    @Override
                    public void resetAnonymousId() {
                    }
                });
                // The distinct id combines the tag and the device id, so the same device under
                // another tag becomes a separate user.
                // The SDK calls its listeners only when the id changes, so a later start with the
                // stored id goes on at once.
                if ((urlTag + "_" + imei2).equals(sdkInstance.getDistinctId())) {
                    identifyUser(identifyCallback);
                }
                // The listener is registered before this call so that a changed id reaches
                // identifyUser through it.
                sdkInstance.identify(urlTag + "_" + imei2);
                // Super properties and the page view follow identify, so they are recorded under
                // the new distinct id.
                initTracking();
                trackPageView();
            }
        });
    }

    /**
     * 追踪页面浏览事件
     */
    public static void trackPageView() {
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
    }

    /**
     * 注册超级属性
     */
    public static void registerSuperProperties2() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("qfq_sv", AdHelper.getVersionName());
            // 渠道版本号
            String channelVersion = AdSdkManager.getInstance().appConfig.getChannelVersion();
            // A missing channel version is stored as an empty string.
            jsonObject.put("qfq_cv", JsonUtils.isEmpty(channelVersion) ? "" : channelVersion);
            String romVersion = AdSdkManager.getInstance().getRomVersion();
            // The ROM version is put as is; JSONObject.put with a null value removes the key
            // instead of storing null.
            jsonObject.put("qfq_rv", romVersion);
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * IDENTIFY事件触发时通知回调
     */
    public static void identifyUser(IdentifyCallback identifyCallback) {
        // The user is known now: events queued before this are sent and the queue turns ready.
        EventQueue.flush();
        // The queue flush is started before the callback is posted.
        dispatchIdentify(identifyCallback);
    }

    /**
     * 在主线程回调身份标识
     */
    public static void dispatchIdentify(IdentifyCallback identifyCallback) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A null callback is allowed and simply skipped.
                if (identifyCallback != null) {
                    identifyCallback.identify();
                }
            }
        });
    }

    /**
     * 设备特征和环境信息上报
     */
    public static void setDeviceProfile(boolean weixin) {
        try {
            /// 判断是否是wifi连接
            String networkType = DeviceUtils.getNetworkType2(AdSdkManager.getInstance().getContext());
            boolean wifi = false;
            // Only an exact "wifi" type counts as Wi-Fi; any other type, or a null or empty one,
            // gives false, and the raw type is still reported.
            if (!DeviceUtils.isNullOrEmpty(networkType) && networkType.equals("wifi")) {
                wifi = true;
            }
            JSONObject jsonObject = new JSONObject();
            // 品牌
            jsonObject.put("brand", Build.MANUFACTURER);
            // 手机型号
            jsonObject.put("model", Build.MODEL);
            // 操作系统
            jsonObject.put("os", "android");
            // 操作系统版本号
            jsonObject.put("osversion", "" + Build.VERSION.SDK_INT);
            // 屏幕高
            jsonObject.put("screen_height", "" + DisplayUtils.getScreenHeight(AdSdkManager.getInstance().getContext()));
            // 屏幕宽
            jsonObject.put("screen_width", "" + DisplayUtils.getScreenWidth(AdSdkManager.getInstance().getContext()));
            // 是否wifi连接
            jsonObject.put("wifi", wifi);
            // 运营商
            jsonObject.put("carrier", getCarrierName(AdSdkManager.getInstance().getContext()));
            // 手机网络
            jsonObject.put("network_type", networkType);
            //微信是否可用
            jsonObject.put("weixin", weixin);
            // profileSetOnce keeps any value already set on the profile, so these properties keep
            // the first values recorded.
            SensorsDataAPI.sharedInstance().profileSetOnce(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 安装事件上报
     */
    public static void trackInstall() {

        // On one manufacturer's devices at API 25 or lower, install tracking is skipped once the
        // ad popup has been confirmed; on other devices it is always attempted.
        if ("vivo".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            if (PopupRouter.isAdPopConfirmed()) {
                return;
            }
        }

        try {
            JSONObject jsonObject = new JSONObject();
            // 渠道
            jsonObject.put("DownloadChannel", AdHelper.getAdConfigString());
            SensorsDataAPI.sharedInstance().trackAppInstall(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initTracking() {
        registerSuperProperties2();
    }

    /**
     * 上报事件
     */
    public static void trackEventWithData(String eventName, JSONObject message) {
        trackOrQueueEvent(eventName, message, false);
    }

    /**
     * 上报神策事件，无法直接上报时放入队列
     */
    public static void trackOrQueueEvent(String eventName, JSONObject varJson, boolean isComplex) {
        // Non-complex events go straight to the server whenever a context exists, with no
        // distinct-id or queue check. trackEventWithData always takes this path when the context
        // is set.
        if (!isComplex && AdSdkManager.getInstance().getContext() != null) {
            // 直接上报
            trackEventAtomic(eventName, varJson);
            return;
        }
        // An empty distinct id means identify has not run yet.
        boolean isRegistered = DeviceUtils.isNullOrEmpty(SensorsDataAPI.sharedInstance().getDistinctId()) ? false : true;
        if (isRegistered && AdSdkManager.getInstance().getContext() != null) {
            boolean isReady = EventQueue.getReady().get();
            // Not ready: the event joins the queue and a flush is tried, so it goes out together
            // with the earlier backlog and in order after it.
            if (isReady) {
                trackEventAtomic(eventName, varJson);
            } else {
                // 未就绪时入队并尝试重发
                EventQueue.enqueue(eventName, varJson);
                EventQueue.flush();
            }
        } else {
            // 无distinctId或上下文时入队
            EventQueue.enqueue(eventName, varJson);
        }
    }

    /**
     * 原子上报
     */
    public static void trackEventAtomic(String eventName, JSONObject varJson) {
        // 构建请求
        AppCompatReqSensorsReport req = new AppCompatReqSensorsReport();
        // No callbacks are passed, so whether the report succeeded is never seen here.
        req.setEventName(eventName);
        req.setSensorData(varJson);
        //上报
        ApiClient.getInstance().reportSensors(req, null, null);
    }

    /**
     * 获取运营商名字
     */
    public static String getCarrierName(Context context) {
        String carrier = "";
        try {
            // The carrier is read only with the phone-state permission; without it, or on any
            // exception, the name is an empty string.
            if (PermissionUtils.hasReadPhoneStatePermission(context)) {
                carrier = DeviceUtils.getSimOperatorName(context);
            }
        } catch (Exception ex) {
        }
        return carrier;
    }

    public static void runOnMainThread(Runnable task) {
        if (task == null) {
            return;
        }
        // Called on the main thread, the task runs at once on the caller's stack; from any other
        // thread it is posted and runs later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /**
     * 身份标识回调接口
     */
    public interface IdentifyCallback {
        void identify();
    }
}
