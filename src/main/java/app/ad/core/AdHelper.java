/*
 * Static helpers that mostly forward to the AdSdkManager singleton, PopupRouter, AdConfigSelector,
 * DeviceUtils and WindowUtils, so their results depend on state those classes hold. Config values
 * are read from the SDK's in-memory ad config first; several getters fall back to ConfigPrefs,
 * MMKV or the config's day field when that value is missing, empty or zero. The date helpers turn
 * a registration timestamp into whole days or minutes, and the install helper reports a successful
 * install as an event before passing the result code to the caller.
 */
package app.ad.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ran3.pnxiet8.xmhekyjf.appcompat.activity.dialog.AppCompatCsjAdDialogActivity;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

import ad.select.ConfigPrefs;
import ad.select.AdConfigSelector;
import ad.select.DeviceUtils;
import ad.select.JsonUtils;
import ad.select.PopupRouter;

import app.ad.RewardAdLoader;
import app.ad.SessionAdLoader;
import adsdk.lib.core.ad.api.download.AdDownloadInfo;
import app.ads.mediation.adapter.AdSessionManager;
import app.ads.mediation.adapter.VideoAdDispatcher;
import app.ads.sdk.AdSdkManager;
import app.callback.ResultCodeListener;
import app.ad.ui.window.WindowUtils;

/**
 * 广告工具类
 * <p>
 * 该类作为统一的工具入口点，提供：
 * - 配置管理
 * - 应用包管理
 * - 页面跳转
 * - 设备信息查询
 * - 回调处理
 */
public class AdHelper {
    // ==================== 配置与初始化 ====================

    /**
     * 获取渠道
     */
    public static String getAdConfigString() {
        return AdSdkManager.getInstance().getChannel();
    }

    /**
     * 设置状态栏
     */
    public static void showAd(Activity activity, boolean changeColor, String colorHex, boolean isFull) {
        DeviceUtils.setStatusBar(activity, changeColor, colorHex, isFull);
    }

    /**
     * 获取广告信息，为空时从MMKV读取
     */
    public static String getAdInfo() {
        // The SDK's in-memory config JSON wins, and the MMKV default store under the fixed key is
        // read only when it is null or empty; any exception, such as from an uninitialized store,
        // gives null.
        try {
            String url = AdSdkManager.getInstance().getAdConfigJson();
            if (TextUtils.isEmpty(url)) {
                url = MMKV.defaultMMKV().decodeString("QFQ_AD_INFO_367");
            }
            return url;
        } catch (Exception e) {
        }
        return null;

    }

    /**
     * 设备ID
     */
    public static String getDeviceId() {
        // Returns the SDK's app id, not a value read from the device.
        return AdSdkManager.getInstance().getAppId();
    }

    /**
     * 版本名称
     */
    public static String getVersionName() {
        return AdSdkManager.getInstance().getSdkVersion();
    }

    /**
     * 平台类型
     */
    public static String getPlatform() { return AdConfigSelector.getPlatformId("csj");}

    // ==================== 应用包管理 ====================

    /**
     * 检查应用是否已安装
     */
    public static boolean isPackageInstalled(Activity activity, String packageName, String humanType) {
        // Any exception from the lookup, including the one for a package that is not installed,
        // leaves packageInfo null, so the result is false.
        PackageInfo packageInfo = null;
        try {
            packageInfo = activity.getPackageManager()
                    .getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * 安装APK
     */
    public static void installAd(Context context, AdDownloadInfo adInfo, ResultCodeListener callback) {
        // 参数验证
        if (adInfo == null || JsonUtils.isEmpty(adInfo.appName) || JsonUtils.isEmpty(adInfo.path)
                || JsonUtils.isEmpty(adInfo.pkName)) {
            // Incomplete download info returns without installing, and the callback is never
            // called in that case.
            return;
        }
        // The install event is reported only for result code 1.
        DeviceUtils.installApk(context, adInfo.path, new ResultCodeListener() {
            @Override
            public void onResultCode(int resultCode) {
                // 事件上报
                if (resultCode == 1) {
                    // 检测到安装成功
                    AppCompatEventReporter.create().clone()
                            .className("QFQRewardVideoAd")
                            .methodName("onInstalled")
                            .platform("csj")
                            .paramValue(String.format("%s,%s,%s",
                                    adInfo.path, adInfo.pkName, adInfo.appName))
                            .report();
                }
                // The caller gets every result code, including failures, and only after any
                // install report has been sent.
                if (callback != null) {
                    callback.onResultCode(resultCode);
                }
            }
        });
    }

    // ==================== 广告加载 ====================

    /**
     * 转发给PopupRouter下载应用
     */
    public static void startDownload(Activity activity, String first, String second, String third, String fourth) {
        PopupRouter.downloadApp(activity, first, second, third, fourth);
    }

    /**
     * 加载广告类型
     */
    public static void loadRewardAd(int adType, String rewardCode, String userId,Activity activity) {
        PopupRouter.openPageByType(adType, rewardCode, userId,activity);
    }

    // ==================== 开启广告 ====================
    /**
     * 加载广告类型
     */
    public static void openAd(int adLogicType, String rewardCode, Activity activity, String userId) {
        PopupRouter.openPopWindowByType(adLogicType, rewardCode,activity,userId);
    }

    // ==================== 广告开关 ====================

    /**
     * 检查广告是否启用
     */
    public static boolean isEnabled() {
        return PopupRouter.shouldShowManualAd();
    }

    /**
     * 设置广告启用状态
     */
    public static boolean setAdEnabled(boolean enabled) {
        return PopupRouter.setManualAdOpen(enabled);
    }

    /**
     * 检查是否就绪
     */
    public static boolean isReady() {
        return PopupRouter.isAdPopConfirmed();
    }

    /**
     * 检查是否在线
     */
    public static boolean isOnline() {
        return PopupRouter.isAdConfigValid();
    }

    /**
     * 获取当前模型ID
     */
    public static String getAppKey() {
        return PopupRouter.getCurrentModelId();
    }

    /**
     * 获取用户令牌
     */
    public static String getAdPlatform() {
        // Returns PopupRouter's user token, whatever the method name suggests.
        return PopupRouter.getUserToken();
    }

    // ==================== 视频次数管理 ====================

    /**
     * 根据广告类型获取视频次数
     */
    public static int getTurnValue(int adLogicType) {
        return AdConfigSelector.getVideoCount(adLogicType);
    }

    /**
     * 获取总轮换次数，配置中为0时读取本地存储
     */
    public static int getTurnCount() {
        // An absent config and a configured turn of 0 are treated alike: both fall through to the
        // stored "qfq_turn", which defaults to 0. For example, config turn 3 gives 3 whatever is
        // stored, and config turn 0 with 5 stored gives 5.
        int turn = 0;
        if (AdSdkManager.getInstance().getAdConfig() != null) {
            turn = AdSdkManager.getInstance().getAdConfig().getTurn();
        }
        if (turn == 0) {
            turn = ConfigPrefs.getInt(AdSdkManager.getInstance().getContext(), "qfq_turn", 0);
        }
        return turn;
    }

    /**
     * 获取广告轮换次数，配置中为0时读取本地存储
     */
    public static int getAdTurn2() {
        int adTurn = 0;
        if (AdSdkManager.getInstance().getAdConfig() != null) {
            adTurn = AdSdkManager.getInstance().getAdConfig().getAdTurn();
        }
        // Same rule as getTurnCount, with the stored "qfq_ad_turn" as the fallback.
        if (adTurn == 0) {
            adTurn = ConfigPrefs.getInt(AdSdkManager.getInstance().getContext(), "qfq_ad_turn", 0);
        }
        return adTurn;
    }

    /**
     * 获取额外广告轮换次数
     */
    public static int getExAdTurn2() {
        int exAdTurn = 0;
        if (AdSdkManager.getInstance().getAdConfig() != null) {
            exAdTurn = AdSdkManager.getInstance().getAdConfig().getExAdTurn();
        }
        // Unlike the two getters above, there is no stored fallback, so an absent config or a zero
        // value both give 0.
        return exAdTurn;
    }

    // ==================== 对话框管理 ====================

    /**
     * 显示对话框
     */
    public static void showDialog(Activity activity, int dialogType, String dialogData) {
        // The dialog type and data are passed as the "type" and "code" extras, and the dialog is
        // started from the given activity.
        Intent intent = new Intent();
        intent.putExtra("type", dialogType);
        intent.putExtra("code", dialogData);
        intent.setClass(activity, AppCompatCsjAdDialogActivity.class);
        activity.startActivity(intent);
    }

    // ==================== 窗口管理 ====================
    /// 判断全屏状态
    public static boolean isWindowFullscreen(Activity activity) {
        return WindowUtils.getInstance().isFullscreen(activity.getWindow());
    }

    /// 获取窗口状态
    public static int getWindowState(Activity activity) {
        return WindowUtils.getInstance().getWindowState(activity.getWindow());
    }

    /// 判断窗口模式
    public static int getWindowMode(Activity activity) {
        return WindowUtils.getInstance().getWindowMode(activity.getWindow());
    }

    /**
     * 创建新的会话代理
     */
    public static SessionAdLoader createAdapter() {
        // Each call builds a new instance, and nothing is cached or shared between callers.
        return new AdSessionManager();
    }

    /**
     * 创建新的代理
     */
    public static RewardAdLoader createProvider() {
        return new VideoAdDispatcher();
    }

    /**
     * 按事件名关闭弹窗
     */
    public static void trackEvent(String eventName) {
        // Closes the popup registered under this name and records no event.
        PopupRouter.closePopWindow(eventName);
    }

    /**
     * 获取当前日期与指定时间所在日期相差多少天
     */
    public static long getDaysSince(long timeInMillis) {
        // long类型表示的时间为自1970年1月1日以来的毫秒数
        Date date = new Date(timeInMillis);

        // 将毫秒数转换为日期字符串表示
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting to yyyy-MM-dd and parsing the result back drops the time of day, leaving
        // local midnight of that date in the default time zone.
        String formattedDate = sdf.format(date);

        Date deadline = null;
        long deadline_time = 0;
        try {
            // If parsing fails, deadline_time stays 0 and the method returns 0 days.
            deadline = sdf.parse(formattedDate);
            deadline_time = deadline.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long interval_time = 0;
        // A midnight at or before the epoch also gives 0.
        if (deadline_time > 0) {
            // The absolute value lets future dates count as well, and the later integer division
            // rounds down. For example, a timestamp at 15:00 yesterday becomes yesterday's
            // midnight; at 10:00 today that is 34 hours, which is 1 day.
            interval_time = Math.abs((System.currentTimeMillis() - deadline_time) / 1000);
            // 秒数换算为天数
            interval_time = interval_time / 86400;
        }
        return interval_time;
    }

    /**
     * 获取当前日期与register_time相差了多少天了
     */
    public static int getDaysSinceRegister() {
        long interval_day = 0;
        if (AdSdkManager.getInstance().getAdConfig() != null) {
            long registerTime = AdSdkManager.getInstance().getAdConfig().getRegister_time();
            interval_day = getDaysSince(registerTime);
            // A gap of 0, such as registration on the current calendar day, is replaced by the
            // config's day field. With no config the result is 0, and the long is narrowed to int.
            if (interval_day <= 0) {
                interval_day = AdSdkManager.getInstance().getAdConfig().getDay();
            }
        }
        return (int) interval_day;
    }

    /**
     * 判断当前时间与register_time相差的分钟数是否大于installActiveMin，大于返回true，否则返回false
     **/
    public static boolean isInstallActiveDaysReached() {
        long registerTime = AdSdkManager.getInstance().getAdConfig().getRegister_time();

        // 计算注册时间与当前时间的差距，单位为秒
        long timeDifferenceInSeconds = Math.abs((System.currentTimeMillis() - registerTime) / 1000);

        // 将差距从秒转换为分钟
        long timeDifferenceInMinutes = timeDifferenceInSeconds / 60;

        // 判断差距是否大于installActiveMin
        int dauInstallActiveMin = 3;
        // The default of 3 minutes is replaced only when the config exists, both turn values are
        // positive, and a template with a master control is present. Because the test is strictly
        // greater, with the default 250 seconds (4 minutes) gives true and 180 seconds (3 minutes)
        // gives false.
        if (AdSdkManager.getInstance().getAdConfig() != null && AdSdkManager.getInstance().getAdConfig().getAdTurn() > 0 && AdSdkManager.getInstance().getAdConfig().getExAdTurn() > 0 && AdSdkManager.getInstance().getAdConfig().getTemplate() != null && AdSdkManager.getInstance().getAdConfig().getTemplate().getMasterControl() != null) {
            dauInstallActiveMin = AdSdkManager.getInstance().getAdConfig().getTemplate().getMasterControl().getInstallActiveMin();
        }
        return timeDifferenceInMinutes > dauInstallActiveMin;
    }

    /**
     * Splash gate: an ad of the code may show while ads are on and the config has a splash ad
     * for the code.
     */
    public boolean canShowAd(String code) {
        // This is an instance method, unlike the rest of the class. The turn switch is checked
        // first, so the config lookup is skipped while it is off.
        return DeviceUtils.isAdTurnOn() && DeviceUtils.isAdIdValid(AdConfigSelector.loadAdInfo(code, 1));
    }
}
