/*
 * Runs device risk checks for an ad component and reports the results to a server. It schedules a
 * delayed risk lookup keyed by a persistent device key, reports device identifiers once, and runs
 * a server-judged check. That check collects environment signals (su binaries, emulator, hook
 * frames, Xposed caches, VPN, USB debugging, accessibility services) plus a token from the
 * security SDK. Control flows from checkRisk to SecurityDevice init, then after a delay to
 * runCheckInThread on a worker thread, which runs buildDeviceInfo and reportDeviceConfig, then
 * requestCheck with the device token, and finally the listener result. State between calls lives
 * in the default MMKV store under keys such as is_risk_device, had_report_risk_device2,
 * risk_device_key, checkTime and check_risk, so outcomes survive restarts.
 */
package app.ads.callback;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import com.snail.antifake.jni.EmulatorDetectUtil;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.lang.reflect.Field;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecurityInitListener;
import net.security.device.api.SecurityToken;

import org.json.JSONException;
import org.json.JSONObject;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdConfig;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatDeviceInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatTemplate;
import ran3.pnxiet8.xmhekyjf.appcompat.outer.net.AppCompatVolleyError;
import ran3.pnxiet8.xmhekyjf.appcompat.risk.AppCompatRiskActivity;

import ad.select.DeviceOptUtil;
import ad.select.DeviceUtils;
import ad.select.RequestSigner;
import ad.select.SignatureUtils;
import app.ads.sdk.AdSdkManager;
import app.api.ApiClient;
import app.net.request.ApiRequest;

/**
 * Keeps no instance state besides the main-thread handler; every remembered outcome is read from
 * and written to MMKV, so separate instances share results.
 */
public class RiskDeviceChecker implements AdService {


    /**
     * Bound to the main looper, so the delayed tasks in initialize and checkRisk run on the UI
     * thread; the costly signal collection is moved off it in runCheckInThread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void initialize() {
        // Fires 3000 ms after initialize; nothing at all happens unless the current ad config
        // carries a risk indicator.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final AppCompatTemplate.RiskIndicator riskIndicator = loadRiskIndicator();
                if (riskIndicator != null) {
                    //查看有没有操作过风险评分，有就直接展示弹窗
                    boolean isRiskDevice = MMKV.defaultMMKV().decodeBool("is_risk_device", false);
                    // A stored positive result short-circuits the lookup: once a previous query
                    // found risk, every later initialize opens the activity without any network
                    // call.
                    if (isRiskDevice) {
                        AppCompatRiskActivity.open(AdSdkManager.getInstance().getContext(), false);
                    } else {
                        Context context = AdSdkManager.getInstance().getContext();
                        //查询风险主体

                        String androidId = DeviceUtils.getAndroidId(context);
                        // Null identifiers become empty strings so computeDeviceKey concatenates
                        // and hashes real text and the JSON never holds null.
                        if (androidId == null) androidId = "";
                        String macAddress2 = DeviceUtils.getMacAddress2(context);
                        if (macAddress2 == null) macAddress2 = "";
                        String oaid = AdSdkManager.getInstance().getOaid();
                        if (oaid == null) oaid = "";
                        String fingerprint = Build.FINGERPRINT;
                        if (fingerprint == null) fingerprint = "";
                        // The returned key may be the cached one from an earlier run rather than a
                        // hash of the values just read.
                        final String deviceKey = computeDeviceKey(androidId, macAddress2, oaid, fingerprint);
                        final JSONObject obj = new JSONObject();
                        // A JSONException is only printed; the query is still sent with whichever
                        // fields were put before the failure.
                        try {
                            obj.put("device_key", deviceKey);
                            obj.put("exitNow", riskIndicator.isShowExitNow());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Errors are ignored and a response without hasRisk stores nothing, so the
                        // same query is repeated on the next initialize.
                        ApiClient.getInstance().postQuery(null, "RiskDeviceCheck", obj, new ApiRequest.JsonResponseListener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                JSONObject model = jsonObject.optJSONObject("model");
                                if (model != null) {
                                    boolean hasRisk = model.optBoolean("hasRisk");
                                    if (hasRisk) {
                                        // The flag is persisted before opening the activity so
                                        // later initialize calls take the short path above.
                                        MMKV.defaultMMKV().encode("is_risk_device", true);
                                        AppCompatRiskActivity.open(AdSdkManager.getInstance().getContext(), false);
                                    }
                                }
                            }
                        }, new ApiRequest.ErrorListener() {
                            @Override
                            public void onError(AppCompatVolleyError error) {

                            }
                        });
                    }
                }
            }
        }, 3000);
    }

    @Override
    public void reportPrivacy(boolean isShow, String tag, String desc) {
        // Once a collect report has succeeded it is never sent again; later calls only open the
        // activity when isShow is true.
        if (MMKV.defaultMMKV().decodeBool("had_report_risk_device2", false)) {
            if (isShow) {
                AppCompatRiskActivity.open(AdSdkManager.getInstance().getContext(), false);
            }
            return;
        }

        Context context = AdSdkManager.getInstance().getContext();
        JSONObject model = new JSONObject();
        try {
            String androidId = DeviceUtils.getAndroidId(context);
            if (androidId == null) {
                androidId = "";
            }
            model.put("androidid", androidId);

            String oaid = AdSdkManager.getInstance().getOaid();
            if (oaid == null) oaid = "";
            model.put("oaid", oaid);

            String macAddress = DeviceUtils.getMacAddress2(context);
            if (macAddress == null) macAddress = "";
            model.put("mac", macAddress);

            model.put("model", Build.MODEL);

            model.put("manufacturer", Build.MANUFACTURER);

            String fingerprint = Build.FINGERPRINT;
            model.put("fingerprint", fingerprint != null ? fingerprint : "");

            // The key uses the identifiers after their empty-string substitution; if a key is
            // already cached, these values do not affect it.
            model.put("device_key", computeDeviceKey(androidId, macAddress, oaid, fingerprint));

            model.put("tag", tag);

            model.put("desc", desc);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only a response with status 0 sets the reported flag; any other status, a missing status
        // (caught JSONException) or a network error leaves it unset, so the next call reports
        // again.
        ApiClient.getInstance().postJson(null, "RiskDeviceCollect", model, new ApiRequest.JsonResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getInt("status") == 0) {
                        MMKV.defaultMMKV().encode("had_report_risk_device2", true);
                        if (isShow) {
                            AppCompatRiskActivity.open(AdSdkManager.getInstance().getContext(), false);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new ApiRequest.ErrorListener() {
            @Override
            public void onError(AppCompatVolleyError error) {

            }
        });

    }

    @Override
    public void requestAd(Context context, String appKey) {
        checkRisk(context, appKey, new AdListener() {
            @Override
            public void onResult(int code) {
                // Only result 1 (risk confirmed) opens the activity; 0 (no check or failure) and 2
                // (checked, not flagged) are ignored.
                if (code == 1) {
                    AppCompatRiskActivity.open(context);
                }
            }
        });
    }

    @Override
    public void checkRisk(Context context, String appKey, final AdListener listener) {
        // A null context returns without calling the listener at all, unlike the empty appKey case
        // below, which reports 0.
        if (context == null) {
            return;
        }
        final Context applicationContext = context.getApplicationContext();
        if (TextUtils.isEmpty(appKey)) {
            if (listener != null) {
                listener.onResult(0);
            }
            return;
        }
        // decodeInt yields 0 when the key is absent, so only a stored 1 answers immediately and
        // skips SDK init.
        int result = MMKV.defaultMMKV().decodeInt("check_risk");
        if (result == 1) {
            if (listener != null) {
                listener.onResult(result);
            }
            return;
        }

        SecurityDevice.getInstance().init(applicationContext, appKey, new SecurityInitListener() {
            @Override
            public void onInitFinish(int i) {
                // Only init code 10000 starts the check, after a further 2000 ms on the main
                // thread; any other code reports 0 to the listener.
                if (i == 10000) {
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runCheckInThread(context, listener);
                        }
                    }, 2000);
                } else {
                    if (listener != null) {
                        listener.onResult(0);
                    }
                }
            }
        });

    }

    /**
     * Returns the cached key when one exists, whatever the arguments. Otherwise it hashes the
     * OAID, or the concatenation of androidId, fingerprint and MAC when the OAID is unusable, and
     * stores the result. Example: androidId "a1", fingerprint "fp", MAC "m" and an empty OAID give
     * md5Hex("a1fpm").
     */
    public final String computeDeviceKey(String androidId, String md5Address, String oaidStr, String fingerprint) {
        String key = MMKV.defaultMMKV().decodeString("risk_device_key");
        if (!TextUtils.isEmpty(key)) {
            return key;
        }
        String deviceKey;
        // An empty OAID or the fixed all-zero OAID string selects the fallback built from the
        // other identifiers.
        if (TextUtils.isEmpty(oaidStr) || "00000000-0000-0000-0000-000000000000".equals(oaidStr)) {
            // oaid 不可用时，使用 androidid + fingerprint + mac 地址
            String hashOne = androidId + fingerprint + md5Address;

            deviceKey = RequestSigner.md5Hex(hashOne);

        } else {
            deviceKey = RequestSigner.md5Hex(oaidStr);
        }
        MMKV.defaultMMKV().encode("risk_device_key", deviceKey);

        return deviceKey;
    }

    /**
     * Walks config, then template, then risk indicator, returning null as soon as any link is
     * missing; initialize treats null as the feature being off.
     */
    public final AppCompatTemplate.RiskIndicator loadRiskIndicator() {
        AppCompatAdConfig.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        AppCompatTemplate.RiskIndicator riskIndicator = null;
        if (config != null) {
            AppCompatTemplate template = config.getTemplate();
            if (template != null) {
                riskIndicator = template.getRiskIndicator();
            }
        }
        return riskIndicator;
    }

    /**
     * Called on the worker thread from runCheckInThread. Each probe catches its own failures and
     * falls back to false or null, so one failing signal does not stop the others from being
     * filled.
     */
    public AppCompatDeviceInfo buildDeviceInfo(Context context) {
        AppCompatDeviceInfo info = new AppCompatDeviceInfo();
        info.setMd5(SignatureUtils.getSignatureDigest(context, "MD5"));
        info.setOpt(DeviceOptUtil.simInfoText(context));
        info.setOsVersion(android.os.Build.VERSION.SDK_INT);
        info.setHook(hasHookStack());
        info.setRoot(isRooted());
        info.setCharging(isCharging(context));
        info.setUsbDebug(isUsbDebugEnabled(context));
        info.setWifi(isWifiConnected(context));
        info.setVpn(isVpnActive());
        info.setSimulator(isEmulator(context));
        info.setAccessibility(isAccessibilityEnabled(context));
        info.setAccessibilityServices(getAccessibilityServices(context));
        collectXposedInfo(info);
        return info;
    }

    public final void runCheckInThread(final Context context, final AdListener listener) {
        // A new thread is started for every check so that file, network-interface, package-manager
        // and reflection probes stay off the main thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                //采集各种属性
                final AppCompatDeviceInfo deviceInfo = buildDeviceInfo(context);
                ApiClient.getInstance().reportDeviceConfig(deviceInfo, new ApiRequest.JsonResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        JSONObject model = jsonObject.optJSONObject("model");
                        // The server decides whether the token check runs at all; a missing model
                        // or isImplement false ends the flow with result 0.
                        if (model != null && model.optBoolean("isImplement")) {
                            // checkTime caps how many token checks this device makes; a missing
                            // value (-1) means no cap and amount stays -1. Example: cap 3 with
                            // stored count 2 proceeds and stores 3; the next call sees 3 >= 3 and
                            // stops.
                            int checkTime = model.optInt("checkTime", -1);
                            int amount = -1;
                            if (checkTime > -1) {
                                amount = MMKV.defaultMMKV().decodeInt("checkTime", 0);
                                // When the cap is reached the method returns without calling the
                                // listener, so callers get no result for that check.
                                if (amount >= checkTime) {
                                    return;
                                }
                            }
                            requestCheck(listener, amount);
                            return;
                        }
                        if (listener != null) {
                            listener.onResult(0);
                        }
                    }
                }, new ApiRequest.ErrorListener() {
                    @Override
                    public void onError(AppCompatVolleyError error) {
                        if (listener != null) {
                            listener.onResult(0);
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * amount is the stored check count read in runCheckInThread, or -1 when the server set no cap,
     * in which case no count is kept.
     */
    public final void requestCheck(final AdListener listener, final int amount) {
        SecurityToken securityToken = SecurityDevice.getInstance().getDeviceToken();
        ApiClient.getInstance().reportDeviceToken(securityToken, new ApiRequest.JsonResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // A result needs both status 0 and a model object; anything else, like a network
                // error, reports 0.
                int status = jsonObject.optInt("status");
                if (status == 0) {
                    JSONObject jsonObject1 = jsonObject.optJSONObject("model");
                    if (jsonObject1 != null) {
                        if (amount > -1) {
                            // The counter grows on every successful model response, whether or not
                            // risk was found, so the cap limits checks rather than positive
                            // results.
                            MMKV.defaultMMKV().encode("checkTime", amount + 1);
                        }
                        if (jsonObject1.optBoolean("isImplement")) {
                            if (listener != null) {
                                listener.onResult(1);
                            }
                            // Once this flag is set, checkRisk answers 1 straight away
                            // on later calls and skips SDK init and all reporting.
                            MMKV.defaultMMKV().encode("check_risk", true);
                        } else {
                            if (listener != null) {
                                // Result 2 means the check ran and the server did not flag the
                                // device; no flag is stored, so later checkRisk calls run the full
                                // flow again.
                                listener.onResult(2);
                            }
                        }
                        return;
                    }
                }

                if (listener != null) {
                    listener.onResult(0);
                }
            }
        }, new ApiRequest.ErrorListener() {
            @Override
            public void onError(AppCompatVolleyError error) {
                if (listener != null) {
                    listener.onResult(0);
                }
            }
        });
    }

    /**
     * 设备是否在充电
     */
    public final boolean isCharging(Context context) {
        // registerReceiver with a null receiver just returns the sticky battery intent.
        // EXTRA_PLUGGED is 0 on battery, so any non-zero value counts as charging, including the
        // -1 default when the extra is missing.
        boolean isCharging = false;
        try {
            //注册粘性广播接收器获取电池状态信息
            Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (batteryStatus != null) {
                int plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                isCharging = plugged != 0;
            }
        } catch (Throwable e) {
        }
        return isCharging;
    }

    /**
     * 是否打开usb调试模式
     */
    public final boolean isUsbDebugEnabled(Context context) {
        boolean usbDebuggingEnabled = false;

        try {
            ContentResolver contentResolver = context.getContentResolver();
            // Any positive setting value counts as enabled; a missing setting reads as the default
            // 0, and an exception leaves false.
            int adbEnabled = Settings.Secure.getInt(contentResolver, Settings.Global.ADB_ENABLED, 0);
            usbDebuggingEnabled = (adbEnabled > 0);
        } catch (Throwable e) {
        }
        return usbDebuggingEnabled;
    }

    /**
     * 当前连接的网络是否为WIFI
     */
    public final boolean isWifiConnected(Context context) {

        boolean isWifi = false;
        try {
            // With no active network getActiveNetworkInfo returns null, the dereference throws
            // inside the try, and false is returned; mobile and other network types also give
            // false.
            ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
            // 获取当前连接的网络信息
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            // 判断是否是 WIFI 连接
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                isWifi = true;
            }
        } catch (Throwable e) {
        }
        return isWifi;
    }

    /**
     * 是否使能VPN
     */
    public final boolean isVpnActive() {
        final String VPN_KEYWORD_1 = "tun0";
        final String VPN_KEYWORD_2 = "ppp0";

        try {
            boolean tunConfigured = false;

            // Only interfaces that are up and hold at least one address are considered, and names
            // must match tun0 or ppp0 exactly; any exception, including a null enumeration, yields
            // false.
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();

            while (true) {
                if (!networkInterfaces.hasMoreElements()) {
                    break;
                }

                NetworkInterface networkInterface = networkInterfaces.nextElement();
                if (!networkInterface.isUp() || networkInterface.getInterfaceAddresses().size() == 0) {
                    continue;
                }

                if (VPN_KEYWORD_1.equals(networkInterface.getName()) || VPN_KEYWORD_2.equals(networkInterface.getName())) {
                    tunConfigured = true;
                    break;
                }
            }

            return tunConfigured;
        } catch (Throwable ignore) {
        }
        return false;
    }

    /**
     * root，不包括隐藏
     */
    public final boolean isRooted() {
        final String[] baseBinPaths = {
                "/system/bin/",
                "/system/xbin/",
                "/system/sbin/",
                "/sbin/",
                "/vendor/bin/",
                "/su/bin/"
        };

        try {
            // Looks for an su file in each of the six directories; it counts only when the file
            // both exists and is executable by this process.
            for (String basePath : baseBinPaths) {
                File suFile = new File(basePath + "su");
                if (suFile.exists() && suFile.canExecute()) {
                    return true;
                }
            }
        } catch (Throwable ignore) {
        }

        return false;
    }

    public static boolean isEmulator(Context context) {
        // Any failure in the emulator detection library is treated as not an emulator.
        boolean isEmulator = false;
        try {
            isEmulator = EmulatorDetectUtil.isEmulator(context);
        } catch (Throwable e) {
        }
        return isEmulator;
    }

    /**
     * 是否打开无障碍服务
     */
    public final boolean isAccessibilityEnabled(Context context) {
        boolean serviceEnabled = false;
        try {
            AccessibilityManager manager = context.getSystemService(AccessibilityManager.class);
            // AccessibilityManager.isEnabled reports whether any accessibility service is on, not
            // which one; getAccessibilityServices gives the per-service detail.
            serviceEnabled = manager.isEnabled();
        } catch (Throwable ignore) {
        }
        return serviceEnabled;
    }

    /**
     * 是否是系统应用
     */
    public static boolean isSystemApp(Context context, String packageName) {
        // A package that cannot be resolved throws and stays false, so getAccessibilityServices
        // lists it as a non-system app.
        boolean isSystemApp = false;
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getPackageInfo(packageName, 0).applicationInfo;
            int flags = applicationInfo.flags;
            // Either flag bit marks the package as system; FLAG_SYSTEM has value 1, so the first
            // test matches exactly when that bit is set.
            isSystemApp = (flags & ApplicationInfo.FLAG_SYSTEM) == 1 ||
                    (flags & 0x00000080) != 0;
        } catch (Throwable e) {
        }
        return isSystemApp;
    }

    public static String getAppLabel(Context context, String packageName) {
        // Returns null when the package lookup or label load fails.
        String name = null;
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getPackageInfo(packageName, 0).applicationInfo;
            return applicationInfo.loadLabel(packageManager).toString();
        } catch (Throwable e) {
        }
        return name;
    }

    /**
     * 获取已安装的非系统无障碍服务及其启用状态
     */
    public static List<AppCompatDeviceInfo.AccessibilityInfo> getAccessibilityServices(Context context) {
        List<AppCompatDeviceInfo.AccessibilityInfo> accessibilityList = null;
        try {
            AccessibilityManager manager = context.getSystemService(AccessibilityManager.class);
            // Only services enabled for generic feedback are matched below; a service enabled only
            // for other feedback types is reported as not enabled.
            final List<AccessibilityServiceInfo> enableAccessibilityList = manager
                    .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC);
            final List<AccessibilityServiceInfo> installedAccessibilityList = manager.getInstalledAccessibilityServiceList();
            accessibilityList = new ArrayList<>();

            for (AccessibilityServiceInfo accessibilityServiceInfo : installedAccessibilityList) {
                String intentAction = accessibilityServiceInfo.getId();
                // Service ids have the form package/class and are split at the first slash, e.g.
                // "com.x/.Svc" gives package "com.x" and service ".Svc". An id without a slash
                // makes substring throw, and the catch returns null for the whole list.
                int index = intentAction.indexOf("/");
                String packageName = intentAction.substring(0, index);

                if (isSystemApp(context, packageName)) {
                    continue;
                }

                AppCompatDeviceInfo.AccessibilityInfo info = new AppCompatDeviceInfo.AccessibilityInfo();
                info.setPackageName(packageName);
                info.setServiceName(accessibilityServiceInfo.getId().substring(index + 1));
                info.setDesc(accessibilityServiceInfo.getDescription());
                info.setAppName(getAppLabel(context, packageName));

                boolean enabled = false;
                // Linear scan of the enabled list for each installed service, matching on the full
                // id.
                for (AccessibilityServiceInfo enableServiceInfo : enableAccessibilityList) {
                    if (TextUtils.equals(enableServiceInfo.getId(), accessibilityServiceInfo.getId())) {
                        enabled = true;
                        break;
                    }
                }
                info.setEnabled(enabled);
                accessibilityList.add(info);
            }
        } catch (Throwable ignore) {
            // Null, rather than an empty list, tells the receiver that collection failed, as
            // opposed to finding no non-system services.
            accessibilityList = null;
        }

        return accessibilityList;
    }

    public static boolean hasHookStack() {
        try {
            // Throws and catches at once only to obtain the current call stack, whose frames are
            // then scanned for hook-framework entries.
            throw new Exception("findhook");
        } catch (Exception e) {
            StackTraceElement[] elements = e.getStackTrace();
            int depth = 0;
            for (StackTraceElement i : elements) {
                // ZygoteInit normally appears once at the base of an app stack; a second
                // occurrence is treated as a sign of injected code and returns true on that frame.
                if (i.getClassName().equals("com.android.internal.os.ZygoteInit")) {
                    depth++;
                    if (depth == 2) {
                        return true;
                    }
                }
                if (i.getClassName().equals("com.saurik.substrate.MS$2")
                        && i.getMethodName().equals("invoked")) {
                    return true;
                }
                if (i.getClassName().equals("de.robv.android.xposed.XposedBridge")
                        && i.getMethodName().equals("main")) {
                    return true;
                }
                if (i.getClassName().equals("de.robv.android.xposed.XposedBridge")
                        && i.getMethodName().equals("handleHookedMethod")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void collectXposedInfo(AppCompatDeviceInfo info) {
        if (info == null) {
            return;
        }
        final List<String> xposedInfoList = new ArrayList<>();
        try {
            // If the Xposed helper class loads through the system class loader and can be
            // instantiated, runInXposed is set before its caches are read. If either step fails,
            // info is left untouched.
            ClassLoader classLoader = ClassLoader.getSystemClassLoader();
            Class xposedHelpers = classLoader.loadClass("de.robv.android.xposed.XposedHelpers");
            Object xposedHelpersObj = xposedHelpers.newInstance();
            info.setRunInXposed(true);

            collectHookNames(xposedHelpersObj, "fieldCache", xposedInfoList);
            collectHookNames(xposedHelpersObj, "methodCache", xposedInfoList);
            collectHookNames(xposedHelpersObj, "constructorCache", xposedInfoList);

            // xposedInfo is only set when at least one name survived filtering, so an empty result
            // leaves the field at its prior value.
            if (!xposedInfoList.isEmpty()) {
                info.setXposedInfo(xposedInfoList);
            }
        } catch (Throwable t) {
        }
    }

    /**
     * @param cacheName The Xposed cache field name (a HashMap)
     */
    public static void collectHookNames(Object xposedHelpersObj, String cacheName, List<String> xposedInfoList) {
        try {
            Class xposedHelpers = xposedHelpersObj.getClass();
            // Reads the named private field by reflection on the helper instance; a missing field
            // or access failure is swallowed and adds nothing.
            Field field = xposedHelpers.getDeclaredField(cacheName);
            field.setAccessible(true);
            Object fieldCache = field.get(xposedHelpersObj);
            Set keySet = null;
            // Only caches that are HashMaps are read; any other type leaves keySet null and the
            // method returns with nothing added.
            if (fieldCache instanceof HashMap) {
                HashMap hashMap = (HashMap) fieldCache;
                keySet = hashMap.keySet();
            }

            if (keySet == null || keySet.isEmpty()) {
                return;
            }
            for (Object key : keySet) {
                // Keys are cast to String; a key of another type throws ClassCastException, the
                // catch ends the loop, and names already added are kept.
                if (key != null && ((String) key).length() > 0) {
                    // Prefix checks are case-insensitive and drop framework and JDK members, so
                    // the list holds only hooked names outside those packages.
                    if (((String) key).toLowerCase().startsWith("android.support")) {
                        continue;
                    }
                    if (((String) key).toLowerCase().startsWith("javax.")) {
                        continue;
                    }
                    if (((String) key).toLowerCase().startsWith("android.webkit")) {
                        continue;
                    }
                    if (((String) key).toLowerCase().startsWith("java.util")) {
                        continue;
                    }
                    if (((String) key).toLowerCase().startsWith("android.widget")) {
                        continue;
                    }
                    if (((String) key).toLowerCase().startsWith("sun.")) {
                        continue;
                    }
                    xposedInfoList.add((String) key);
                }
            }
        } catch (Throwable ignore) {
        }
    }

}
