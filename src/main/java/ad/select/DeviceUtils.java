package ad.select;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.FileProvider;
import androidx.core.os.BuildCompat;

import com.tencent.mmkv.MMKV;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import app.callback.ResultCodeListener;
import app.ads.sdk.AdSdkManager;
import app.ad.sdk.core.ui.result.ActivityLauncher;
import app.ad.sdk.core.ui.result.ActivityResultListener;
import app.manifest.StatusBarHelper;

/**
 * 操作系统工具类，包括 安装apk，获取设备信息，等
 */

public class DeviceUtils {

    public static void copyToClipboard(Activity activity, String text) {
        if (Build.VERSION.SDK_INT >= 11) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(null, text);
            clipboard.setPrimaryClip(clip);
        } else {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        }
    }


    public static void saveVipValue(String key, String value) {
        if (!DeviceUtils.isNullOrEmpty(key)) {
            MMKV mmkv = MMKV.defaultMMKV();
            // Keys are stored with a "vipc" prefix. getSavedVipValue and removeVipValue use the
            // same prefix, and empty keys are ignored.
            mmkv.encode("vipc" + key, value);
        }
    }


    public static final String getImei(Context context) {
        String imei = "";
        // From Q on, the device id is not returned here, so an empty string is returned without
        // querying.
        if (DeviceUtils.isAndroidQOrAbove()) {
            return imei;
        }
        if (!PermissionUtils.hasReadPhoneStatePermission(context)) {
            return imei;
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
            // Callers always get a non-null string; "" means unavailable.
            if (imei == null) {
                imei = "";
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            imei = "";
        } catch (Exception e) {
            e.printStackTrace();
            imei = "";
        }
        return imei;
    }


    //判断手机中是否有安装指定包名的软件
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo;
        boolean b = false;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
            packageInfo = null;
        }
        if (packageInfo != null) {
            b = true;
        }
        return b;//true为安装了，false为未安装
    }

    public static boolean isVivoDevice() {
        boolean isVivo = false;
        try {
            // If the manufacturer check fails, a non-empty vivo OS build property also counts as
            // vivo. Any exception leaves the result false.
            isVivo = "vivo".equalsIgnoreCase(Build.MANUFACTURER);
            if (!isVivo) {
                // 1.函数的含义：获取属性值，如果找不到，返回空字符串  2.属性的含义：这个属性代表手机是否为Vivo origin os
                String vivoOSValue = getSystemProperty("ro.vivo.os.build.display.id");
                isVivo = !DeviceUtils.isNullOrEmpty(vivoOSValue);
            }
        } catch (Exception e) {
            // return false
        }

        return isVivo;
    }

    /**
     * 获取当前应用程序的版本名称(versionName)
     *
     * @param context 上下文对象
     * @return 版本名称
     */
    public static String getAppVersionName(Context context) {
        if (context == null) {
            return null;
        }
        String versionCode = null;
        PackageManager pm = context.getPackageManager();
        try {
            versionCode = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * 获取SDK版本号
     *
     * @return SDK版本号
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }


    public static boolean installApk(final Context context, final String apkPath, final ResultCodeListener resultListener) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        boolean result = false;
        File file = new File(apkPath);
        // A missing path, a directory or a zero-length file is reported as -1 to the listener and
        // returns false before any intent is built.
        if (file.length() <= 0 || file.exists() == false || file.isFile() == false) {
            if (resultListener != null) {
                resultListener.onResultCode(-1);
            }
            return result;
        }
        int currentVer = Build.VERSION.SDK_INT;
        if (currentVer < 24) {
            intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
        } else {
            // The authority comes from the manifest meta-data named after the package plus
            // ".INSTALL_PROVIDER". If that entry is absent, getMetaData returns null and
            // getUriForFile cannot resolve a provider.
            String authority = DeviceUtils.getMetaData(context, context.getPackageName() + ".INSTALL_PROVIDER");
            Uri contentUri = FileProvider.getUriForFile(context, authority, file);
            // 申请临时访问权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }
        result = true;

        // Without a listener there is no result to wait for. The intent is started as a new task
        // so that a non-Activity context can launch it, and any launch failure is swallowed while
        // true is still returned.
        if (resultListener == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
            }
        } else {
            // With a listener the context must be an Activity, because it is cast for both
            // runOnUiThread and the result launcher.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ActivityLauncher.startActivityForResult((Activity) context, intent, new ActivityResultListener() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            // The installer's resultCode is not used. Success is decided by
                            // whether the APK's package is now installed: 1 for installed, 0 for
                            // not. If the archive cannot be parsed, the listener is never called.
                            PackageInfo packageInfo = DeviceUtils.getApkPackageInfo(context, apkPath);
                            if (null != packageInfo) {
                                String packageName = packageInfo.packageName;
                                boolean isInstalled = DeviceUtils.isPackageInstalled(context, packageName);
                                resultListener.onResultCode(isInstalled ? 1 : 0);
                            }
                        }
                    });
                }
            });
        }
        return result;
    }


    public static String getTimeStamp() {
        // This uses the default time zone, and the two-digit year repeats every century.
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }

    public static String getSimOperatorName(Context context) {
        // With no SIM operator code the result is "unknown" without reading further.
        if (!hasSimCard(context.getApplicationContext())) {
            return "unknown";
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        String NetworkOperator = telephonyManager.getSimOperator();
        // SIM MCC+MNC codes are mapped to carrier names. Unlisted codes, including those outside
        // China, give "unknown".
        if ("46001".equals(NetworkOperator) || "46006".equals(NetworkOperator) || "46009".equals(NetworkOperator)) {
            return "中国联通";
        } else if ("46000".equals(NetworkOperator) || "46002".equals(NetworkOperator)
                || "46004".equals(NetworkOperator) || "46007".equals(NetworkOperator)) {
            return "中国移动";
        } else if ("46003".equals(NetworkOperator) || "46005".equals(NetworkOperator)
                || "46011".equals(NetworkOperator)) {
            return "中国电信";
        } else {
            return "unknown";
        }
    }


    public static String getUniqueId(Context context) {
        String uniqueId = null;
        // A cached id is returned first, so the value stays stable for the life of the stored
        // prefs.
        uniqueId = ConfigPrefs.getString(context, "QfqUnique", null);
        if (!DeviceUtils.isNullOrEmpty(uniqueId)) {
            return uniqueId;
        }
        try {
            if (PermissionUtils.hasWriteStoragePermission(context)) {
                DownloadStorage downloadStorage = new DownloadStorage(context);
                // With storage permission, the id in the shared download file is reused, so it
                // survives a reinstall. A new id is written to both stores.
                uniqueId = downloadStorage.readDownloadFile("system.dat");
                if (DeviceUtils.isNullOrEmpty(uniqueId)) {
                    // The format is "vip", a 12-digit yyMMddHHmmss stamp and 8 random characters,
                    // for example "vip240101120000a3f9c01e".
                    uniqueId = "vip" + getTimeStamp() + randomString();
                    ConfigPrefs.saveString(context, "QfqUnique", uniqueId);
                    downloadStorage.writeDownloadFile("system.dat", uniqueId);
                } else {
                    ConfigPrefs.saveString(context, "QfqUnique", uniqueId);
                }

            } else {
                uniqueId = "vip" + getTimeStamp() + randomString();
                ConfigPrefs.saveString(context, "QfqUnique", uniqueId);
            }
        } catch (Exception e) {
        }
        return uniqueId;
    }


    /**
     * 判断字符串是否为null或者""
     */
    public static boolean isNullOrEmpty(String str) {
        if (null == str || str.equals("")) {
            return true;
        }
        return false;
    }

    /**
     * Whether url has the scheme, host and port of the page at pageUrl; a page's JS bridges are
     * meant for its own origin only.
     */
    public static boolean isSameOrigin(String url, String pageUrl) {
        Uri target = Uri.parse(url);
        Uri page = Uri.parse(String.valueOf(pageUrl));
        return TextUtils.equals(target.getScheme(), page.getScheme())
                && TextUtils.equals(target.getHost(), page.getHost()) && target.getPort() == page.getPort();
    }


    public static String getAdChannelCode(String platform, String channel) {
        String channelCode = null;
        if (!TextUtils.isEmpty(platform)) {
            switch (platform) {
                case "baidu":
                    channelCode = "bd";
                    break;
                case "gdt":
                    channelCode = "gdt";
                    break;
                case "pangle":
                    channelCode = "csj";
                    break;
                case "mintegral":
                    channelCode = "mt";
                    break;
                case "ks":
                    channelCode = "ks";
                    break;
            }
        }

        // The platform mapping wins. Otherwise the channel is used lowercased, and Locale.ENGLISH
        // keeps "I" from becoming a dotless i under a Turkish locale. The result can be null when
        // both inputs give nothing.
        if (TextUtils.isEmpty(channelCode) && !TextUtils.isEmpty(channel)) {
            channelCode = channel.toLowerCase(Locale.ENGLISH);
            if (TextUtils.isEmpty(channelCode)) {
                channelCode = platform;
            }
        }

        return channelCode;
    }


    /**
     * 随机获取字符，包括数字和字母
     *
     * @return String 随机字符
     */
    public static String randomString() {
        String str = "";
        for (int i = 0; i < 8; i++) {
            char ch = 0;
            int k = (int) (Math.random() * 2);
            switch (k) {
                case 0:
                    // The digits are '0'..'9' (48 is '0'). The letter branch below covers only
                    // 'a'..'f', so the output is always lowercase hex.
                    ch = (char) (Math.random() * 10 + 48);
                    break;
                case 1:
                    ch = (char) (Math.random() * 6 + 'a');
                    break;
            }
            str += ch;
        }
        return str;
    }


    public static String getMacFromFile() {
        // The paths are tried in order. The first readable line wins, even if it is empty.
        String[] macPath = {"/sys/class/net/wlan0/address", "/sys/class/net/eth0/address", "/sys/devices/virtual/net/wlan0/address"};
        for (int i = 0; i < macPath.length; i++) {
            try {
                String address = readFirstLine(macPath[i]);
                if (address != null) {
                    return address;
                }
            } catch (Exception e) {
                continue;
            }
        }
        return null;
    }


    /**
     * 使用java中的NetworkInterface
     */
    public static String getMacFromInterfaces() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface nif = en.nextElement();
                // Only the first of wlan0 or eth0 is inspected. If it has no hardware address,
                // null is returned even when the other interface might have one.
                if ("wlan0".equals(nif.getName()) || "eth0".equals(nif.getName())) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null || macBytes.length == 0) {
                        return null;
                    }
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two hex digits plus ':', and the trailing ':' is
                        // removed below, for example "AA:BB:CC:DD:EE:FF" before lowercasing.
                        res1.append(String.format("%02X:", b));
                    }
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString().toLowerCase(Locale.getDefault());
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 获取mac地址的另一种方法。
     */
    public static String getMacAddress2(Context context) {
        String mac = "";
        if (context == null) {
            return mac;
        }
        // The source depends on the API level. Below 23, WifiManager is used. On 23 the interfaces
        // are tried and then the sysfs files. Above 23 the interfaces are tried and then
        // WifiManager.
        if (Build.VERSION.SDK_INT < 23) {
            mac = getWifiMacAddress(context);
        } else {
            if (Build.VERSION.SDK_INT == 23) {
                mac = getMacFromInterfaces();
                if (TextUtils.isEmpty(mac)) {
                    mac = getMacFromFile();
                }
            } else {
                mac = getMacFromInterfaces();
                if (TextUtils.isEmpty(mac)) {
                    mac = getWifiMacAddress(context);
                }
            }
        }
        return mac;
    }


    //wifi的mac地址
    public static String getWifiMacAddress(Context context) {
        String address = "";
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm != null) {
            // This can return null if the WifiManager has no connection info, and the address
            // itself may be null.
            WifiInfo info = wm.getConnectionInfo();
            address = info.getMacAddress();
        }
        return address;
    }

    /**
     * Unlisted advertiser ids return null.
     */
    public static String getAdPlatformName(int advertiser) {
        String platform = null;
        switch (advertiser) {
            case 8:
                platform = "gdt";
                break;
            case 15:
                platform = "csj";
                break;
            case 28:
                platform = "ks";
                break;
            case 6:
                platform = "mt";
                break;
        }
        return platform;
    }

    public static boolean isAndroidQOrAbove() {
        // BuildCompat is checked as well, so preview builds that still report SDK_INT of P count
        // as Q.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P || BuildCompat.isAtLeastQ();
    }

    public static String getSavedVipValue(String key) {
        if (!DeviceUtils.isNullOrEmpty(key)) {
            MMKV mmkv = MMKV.defaultMMKV();
            String value = mmkv.decodeString("vipc" + key);
            return value;
        }
        return null;
    }

    //读取第一行
    public static String readFirstLine(String fileName) {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            String tmp = null;
            fileReader = new FileReader(fileName);
            bufferedReader = new BufferedReader(new FileReader(fileName), 1024);

            tmp = bufferedReader.readLine();
            return tmp;

        } catch (Exception e) {
        } finally {
            if (null != fileReader) {
                try {
                    fileReader.close();
                } catch (Exception e) {
                }
            }
            if (null != bufferedReader) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    public static String getNetworkTypeName(Context context) {
        TelephonyManager connMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int type = connMgr.getNetworkType();
        // Types not listed here, including NR and unknown, give "unknown".
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
        }
        return "unknown";
    }


    /**
     * 判断文件地址是否为空，文件是否存在
     */
    public static boolean isFileValid(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        // An empty file is treated as invalid, the same as a missing one.
        if (file.length() <= 0 || file.exists() == false || file.isFile() == false) {
            return false;
        }

        return true;
    }


    public static void setStatusBar(Activity activity, boolean isImmersive, String statusColor, boolean isDarkFont) {
        if (activity == null) {
            return;
        }
        if (isImmersive) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                if (isDarkFont) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                // The translucent flag is cleared so the transparent status bar colour set below
                // takes effect.
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            if (!TextUtils.isEmpty(statusColor)) {
                // Color.parseColor throws on a malformed colour string; the caller must pass a
                // valid form such as "#RRGGBB".
                StatusBarHelper.setStatusBarColor(activity, Color.parseColor(statusColor));
            }
        }
    }


    /**
     * 调用 android.os.SystemProperties.get
     */
    public static String getSystemProperty(String propName) {
        String value = "";
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            // The reflected call passes "" as the default, so a missing property or any reflection
            // failure yields "".
            value = (String) get.invoke(clazz, propName, "");
        } catch (Exception e) {
        }
        return value;
    }

    // Always returns false; callers ignore the result.
    public static boolean isDisabled(double value1, double value2, double value3) {
        return false;
    }

    public static void removeVipValue(String key) {
        if (!DeviceUtils.isNullOrEmpty(key)) {
            MMKV mmkv = MMKV.defaultMMKV();
            mmkv.removeValueForKey("vipc" + key);
        }
    }


    // Returns a fixed value; callers ignore the result.
    public static float trace(int i) {
        return 0.57247317f;
    }

    // Does nothing.
    public static void placeholder() {
    }

    public static String getMetaData(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            trace(-1342027229);
            return null;
        }
        String value = null;
        try {
            PackageManager mPackageManager = context.getPackageManager();
            trace(-1247402971);
            if (mPackageManager == null) {
                return null;
            }
            ApplicationInfo mApplicationInfo = mPackageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (mApplicationInfo != null && mApplicationInfo.metaData != null) {
                isDisabled(0.06336767381255992, 0.8296992228571936, 0.5281571278999787);
                // Concatenating with "" turns a missing key into the string "null" rather than
                // null, and non-string values such as numbers into their text.
                value = mApplicationInfo.metaData.get(key) + "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        trace(1611426957);
        return value;
    }

    public static String getAppLabel(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            isDisabled(0.08720673844571225, 0.5016073028233692, 0.8278701583047031);
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            // labelRes is 0 when the label is a literal string, so getString fails and null is
            // returned.
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            isDisabled(0.5732767456911582, 0.1989308668927986, 0.5503424661896549);
            e.printStackTrace();
        }
        return null;
    }


    public static String getNetworkType2(Context context) {
        String netType = "unknown";
        try {
            placeholder();
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // A missing or disconnected network reports "unknown". Mobile types are further split
            // by getNetworkTypeName, and other transports stay "unknown".
            if (info == null || !info.isConnected()) {
                return netType;
            }
            isDisabled(0.17967656604859716, 0.31442585302570425, 0.9538905690636811);
            int type = info.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                netType = "wifi";
            } else {
                trace(-1503544485);
                if (type == ConnectivityManager.TYPE_MOBILE) {
                    netType = getNetworkTypeName(context);
                }
            }
        } catch (Exception e) {
        }
        trace(-468711351);
        return netType;
    }

    public static String getAndroidId(Context context) {
        String id = null;
        try {
            isDisabled(0.4685334869010209, 0.710933931016995, 0.8335826218150298);
            // Any failure returns null.
            id = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isDisabled(0.09043250082167842, 0.7332974501303947, 0.4679916766237555);
        return id;
    }

    public static PackageInfo getApkPackageInfo(Context context, String filePath) {
        PackageInfo packageInfo = null;
        try {
            placeholder();
            PackageManager pm = context.getPackageManager();
            // Returns null when the file is not a parseable APK or on any exception.
            packageInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
        }
        isDisabled(0.8216232770700614, 0.17215399668372067, 0.33008810212545736);
        return packageInfo;
    }

    /**
     * 判断一个广告位ID是否有效
     *
     * @param adInfo 广告信息
     */
    public static boolean isAdIdValid(AppCompatAdInfo adInfo) {
        if (adInfo != null && !DeviceUtils.isNullOrEmpty(adInfo.getAdId())) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        trace(-1422591171);
        String operatorName = telMgr.getSimOperator();
        if (TextUtils.isEmpty(operatorName)) {
            return false;
        }

        trace(-1139873482);
        return true;
    }

    public static boolean isAdTurnOn() {
        // Ads count as on only when a config exists and its turn flag is non-zero.
        if (AdSdkManager.getInstance().getAdConfig() != null && AdSdkManager.getInstance().getAdConfig().getAdTurn() != 0) {
            return true;
        } else {
            placeholder();
            return false;
        }
    }

}
