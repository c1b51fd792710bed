/*
 * Exposes a set of Android operations to the JavaScript of a hosted web page, such as reading app
 * and user data, storing key-value pairs, opening other screens and apps, showing reward ads,
 * sharing, and reporting events. Every method that needs Android context asks getActivity() for
 * the host Activity, which it reaches through the weakly held WebViewCallback given at
 * construction. Most calls are passed on to static helpers such as PopupRouter, DeviceUtils and
 * AdManager. Results go back to the page either as a return value or through host callbacks, for
 * example rewardVideoCloseCallback after a reward ad.
 */
package app.jsbridge;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.JavascriptInterface;

import java.lang.ref.WeakReference;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import ran3.pnxiet8.xmhekyjf.appcompat.activity.AppCompatPageAdActivity;
import ran3.pnxiet8.xmhekyjf.appcompat.activity.AppCompatWebViewActivity;
import ran3.pnxiet8.xmhekyjf.appcompat.activity.AppCompatX5WebViewActivity;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;
import ran3.pnxiet8.xmhekyjf.appcompat.model.deliver.AppCompatRunningInfo;

import app.ad.AdManager;
import app.ad.BannerAd;
import app.ad.channel.CallbackRegistry;
import app.ads.sdk.AdSdkManager;
import app.webview.WebViewCallback;
import app.wallpaper.LiveWallpaperHelper;
import ad.select.AdConfigSelector;
import ad.select.DeviceUtils;
import ad.select.RequestSigner;
import ad.select.PopupRouter;
import ad.select.ToastHelper;

/**
 * WebView JS 对象
 */

public class WebBridge {

    /**
     * Held weakly so the bridge, which the WebView keeps alive, does not keep the host screen
     * alive too; each call reads the host through this reference again instead of caching it.
     */
    public WeakReference<WebViewCallback> hostRef;
    /**
     * These three share fields keep the arguments of the last share() call and are overwritten on
     * every call.
     */
    public String sharePlatform;
    public String shareDesc;
    public String shareTitle;

    /**
     * The host must be able to return its Activity through getWebViewModuleActivity, because
     * nearly every bridge method depends on getActivity().
     */
    public WebBridge(WebViewCallback host) {
        this.hostRef = new WeakReference<>(host);
    }

    /**
     * 获取appName
     *
     * @return
     */
    @JavascriptInterface
    public String getAppName() {
        // Reads the label resource id from the package's own ApplicationInfo and resolves it to
        // text; any failure, such as a missing resource, is printed and the page receives null.
        try {
            PackageManager mPackageManager = getActivity().getPackageManager();
            PackageInfo packageInfo = mPackageManager.getPackageInfo(getActivity().getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return getActivity().getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 按类型获取视频次数
     *
     * @param type
     * @return
     */
    @JavascriptInterface
    public int getVideoCountWithType(int type) {
        return AdConfigSelector.getVideoCount(type);
    }


    /**
     * 获取会员 ID
     *
     * @return 返回
     */
    @JavascriptInterface
    public String getMemberId() {
        // Both the member id here and the token below come straight from PopupRouter, so the page
        // sees whatever user state that helper currently holds.
        return PopupRouter.getCurrentModelId();
    }

    @JavascriptInterface
    public String getToken() {
        return PopupRouter.getUserToken();
    }

    @JavascriptInterface
    public void exit() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * 复制链接至粘贴板
     *
     * @param content 链接
     */
    @JavascriptInterface
    public void copyText(String content) {
        // From HONEYCOMB onward the text is wrapped in a plain-text ClipData with a null label,
        // and older releases use setText; either way the confirmation toast below is shown
        // afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            android.content.ClipboardManager cmb = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData myClip = android.content.ClipData.newPlainText(null, content);
            cmb.setPrimaryClip(myClip);
        } else {
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(content);
        }
        ToastHelper.showToast(getActivity(), "复制成功，快去分享吧");
    }

    /**
     * @param entryMark 入口标识
     */
    @JavascriptInterface
    public void openXqActivity(final String entryMark) {
        PopupRouter.stubClose(getActivity(), entryMark);
    }

    /**
     * @param entryMark 入口标识
     */
    @JavascriptInterface
    public void launchPluginType(final String entryMark) {
        PopupRouter.handleJsonAction(getActivity(), entryMark);
    }

    /**
     * @param entryMark 入口标识
     */
    @JavascriptInterface
    public void openDyActivity(String entryMark) {
        PopupRouter.stubOpen(getActivity(), entryMark);
    }

    /**
     * 打开小程序
     *
     * @param loginAppId
     * @param loginPath
     */
    @JavascriptInterface
    public void openWechatMicrApp(String loginAppId, String loginPath) {
        if (AdManager.getWechatHelper() != null) {
            AdManager.getWechatHelper().openMicroApp(loginAppId, loginPath);
        }
    }

    /**
     * 打开广告页面
     *
     * @param jsonString
     */
    @JavascriptInterface
    public void openPageAd(String jsonString) {
        // Only the "code" field of the JSON is used, and it is passed to AppCompatPageAdActivity
        // as the "codeId" extra; malformed JSON is printed and no screen opens.
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String code = jsonObject.optString("code");
            Intent intent = new Intent();
            intent.putExtra("codeId", code);
            intent.setClass(getActivity(), AppCompatPageAdActivity.class);
            getActivity().startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openPopAdWindow(String entryMark) {
        PopupRouter.showAdPopWindow(getActivity(), entryMark);
    }

    @JavascriptInterface
    public void writeData(String key, String value) {
        // writeData, readData and removeData together form a string key-value store for the page,
        // backed by the DeviceUtils vip-value storage.
        DeviceUtils.saveVipValue(key, value);
    }

    @JavascriptInterface
    public String readData(String key) {
        return DeviceUtils.getSavedVipValue(key);
    }

    @JavascriptInterface
    public void removeData(String key) {
        DeviceUtils.removeVipValue(key);
    }

    /**
     * 外部系统打开网页
     *
     * @param app_url 网页地址
     * @param jsonStr 包含任务信息json串
     */
    @JavascriptInterface
    public void openOuterUrl(String app_url, String jsonStr) {
        // The event is reported before the URL is opened, so it is recorded even if starting the
        // viewer then fails.
        reportEvent(jsonStr, "openOuterUrl", app_url, -1);

        Intent intent = new Intent();
        // An implicit ACTION_VIEW lets the system choose which app handles the URL, so it opens
        // outside this WebView.
        intent.setData(Uri.parse(app_url));
        intent.setAction(Intent.ACTION_VIEW);
        getActivity().startActivity(intent);
    }

    /**
     * @param packageName 包名
     * @param jsonStr     包含任务信息json串
     */
    @JavascriptInterface
    public void openApp(String packageName, String jsonStr) {
        reportEvent(jsonStr, "openApp", packageName, -1);
        // Any string containing "://" is treated as a link and opened with ACTION_VIEW. A plain
        // package name such as "com.example.game" goes to the launch-intent branch instead.
        if (packageName.contains("://")) {
            //如果是深度链接
            Intent intent = new Intent("android.intent.action.VIEW");
            Uri content_url = Uri.parse(packageName);
            intent.setData(content_url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            getActivity().startActivity(intent);
        } else {
            // getLaunchIntentForPackage gives null when the package is not installed or has no
            // launcher activity, and in that case nothing is opened.
            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * 打开应用内网页
     *
     * @param jsonStr jsonString
     * @param title
     * @param url
     */
    @JavascriptInterface
    public void openInnerUrl(String jsonStr, String title, String url) {
        PopupRouter.openInnerWebView(getActivity(), jsonStr, title, url);
    }

    /**
     * 应用内网页跳转，x5 内核
     */
    @JavascriptInterface
    public void openX5InnerUrl(String keyName, String jsonStr, String url) {
        PopupRouter.openX5WebView(getActivity(), keyName, jsonStr, url);
    }


    /**
     * 打开壁纸设置页面
     */
    @JavascriptInterface
    public void openWallpaperSetting() {
        LiveWallpaperHelper.getInstance().openLiveWallpaperPicker(
                getActivity(), 1);
    }


    /**
     * 看广告奖励
     *
     * @param codeId
     * @param jsonParam
     */
    @JavascriptInterface
    public void showRewardVideo(final String codeId, final String jsonParam) {
        // JavaScript interface methods run on the WebView's bridge thread, so the ad loading is
        // posted to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadRewardVideo(codeId, jsonParam);
            }
        });
    }


    /**
     * Returns nothing. It either reports a finished reward to the host straight away or attaches a
     * reward listener to a newly created ad.
     */
    public final void loadRewardVideo(String adCode, String jsonParamStr) {
        String actionId = "";
        String taskId = "";

        // A missing or unparsable JSON leaves actionId and taskId empty, and the ad slot is still
        // built with them.
        if (!DeviceUtils.isNullOrEmpty(jsonParamStr)) {
            try {
                JSONObject json = new JSONObject(jsonParamStr);
                actionId = json.optString("actionId");
                taskId = json.optString("taskId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The slot asks for a 1080 by 1920 view and carries the current SDK user id, so a reward
        // can be linked to the user and task.
        AppCompatAdSlot adSlot = new AppCompatAdSlot.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdSdkManager.getInstance().getUserId())
                .actionId(actionId) // actionId
                .taskId(taskId)   // taskId
                .build();

        // When ads are turned off, the host gets the close callback at once, so the page continues
        // as if a reward video had finished.
        if (!DeviceUtils.isAdTurnOn()) {
            if (hostRef != null) {
                hostRef.get().rewardVideoCloseCallback();
            }
        } else {
            BannerAd bannerAd = AdManager.getInstance().createRewardAd(adSlot, getActivity());
            if (bannerAd != null) {
                // Of all the listener events, only onRewardVerify is acted on. Errors, skips and
                // completion without verification never call back to the host.
                bannerAd.setRewardListener(new BannerAd.RewardAdListener() {
                    @Override public void onInstalled() {}
                    @Override public void onDownloadFinished() {}
                    @Override public void onError(int i, String s) {}

                    @Override public void onRewardVerify() {
                        if (hostRef != null) {
                            hostRef.get().rewardVideoCloseCallback();
                        }
                    }

                    @Override public void onAdShow() {}
                    @Override public void onSkippedVideo() {}
                    @Override public void onError(int code, String msg, String transId, String userId) {}
                    @Override public void onAdVideoBarClick() {}
                    @Override public void onVideoComplete(String code) {}
                });
            }
        }
    }


    /**
     * 分享 类型
     *
     * @param platform
     * @param pageUrl
     * @param title
     * @param description
     */
    @JavascriptInterface
    public void share(final String platform, final String pageUrl, String title, String description) {
        this.shareTitle = title;
        this.shareDesc = description;
        this.sharePlatform = platform;

        // Built from the SDK user id but not read again in this method.
        String shareQrUrl = "https://app.example/share/qrcode/" + AdSdkManager.getInstance().getUserId();

        // Platform "wechat" passes 100 and "moment" passes 200 as the int argument of shareWeixin;
        // any other platform value does nothing besides storing the fields.
        if ("wechat".equals(this.sharePlatform)) {
            try {
                // The share class is found by name at run time, so the app does not need it at
                // compile time; if it is absent, the exception is swallowed and the share silently
                // does nothing.
                String className = "vip.qfq.component.wx.QfqShareWx";
                Class clazz = Class.forName(className);
                Constructor[] cts = clazz.getDeclaredConstructors();

                // All declared constructors are made accessible, so the isAccessible check that
                // follows passes for each of them, and newInstance() is called with no arguments.
                AccessibleObject.setAccessible(cts, true);
                for (Constructor ct : cts) {
                    boolean access = ct.isAccessible();
                    if (access) {
                        Object object = ct.newInstance();
                        Method method = clazz.getDeclaredMethod("shareWeixin", Context.class, int.class, String.class);
                        method.invoke(object, getActivity(), 100, pageUrl);
                    }
                }
            } catch (Exception e) {
            }
        } else if ("moment".equals(this.sharePlatform)) {
            try {
                String className = "vip.qfq.component.wx.QfqShareWx";
                Class<?> clazz = Class.forName(className);
                Constructor[] cts = clazz.getDeclaredConstructors();
                AccessibleObject.setAccessible(cts, true);
                for (Constructor ct : cts) {
                    boolean access = ct.isAccessible();
                    if (access) {
                        Object object = ct.newInstance();
                        Method method = clazz.getDeclaredMethod("shareWeixin", Context.class, int.class, String.class);
                        method.invoke(object, getActivity(), 200, pageUrl);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 同步金币
     *
     * @param magicCoin
     */
    @JavascriptInterface
    public void synchronizeCoin(int magicCoin) {
        // The coin value is written only when both the user and its ext object exist; otherwise
        // the call is ignored.
        if (AdSdkManager.getInstance().getUser() != null
                && AdSdkManager.getInstance().getUser().getExt() != null) {
            AdSdkManager.getInstance().getUser().getExt().setCoin(magicCoin);
        }
    }

    /**
     * 同步现金余额
     *
     * @param magicCoin
     */
    @JavascriptInterface
    public void synchronizeCash(double magicCoin) {
        // Same guard as synchronizeCoin, but the value is stored as the bonus cash balance.
        if (AdSdkManager.getInstance().getUser() != null
                && AdSdkManager.getInstance().getUser().getExt() != null) {
            AdSdkManager.getInstance().getUser().getExt().setBonusCash(magicCoin);
        }
    }

    /**
     * 签名
     *
     * @param id
     */
    @JavascriptInterface
    public String sign(String id) {
        // The page gets whatever key PopupRouter derives from the id, which it can then use to
        // sign or match its requests.
        return PopupRouter.getPopWindowKey(id);
    }

    /**
     * 页面关闭
     */
    @JavascriptInterface
    public void gameAdWindowFinish(String code) {
        // The channel name is "notification_popwindow_finish" followed by the md5Hex of code, so
        // only a listener registered under that same derived name receives the "close" message.
        String key = RequestSigner.md5Hex(code);
        CallbackRegistry.getInstance().deliver("notification_popwindow_finish" + key, "close");
    }

    /**
     * 弹窗关闭
     *
     * @param uniqueKey
     */
    @JavascriptInterface
    public void popAdWindowFinish(String uniqueKey) {
        PopupRouter.sendPopWindowClose(uniqueKey);
    }

    /**
     * Hybrid 包名、URL
     *
     * @param pkg_name
     * @param pkg_url
     */
    @JavascriptInterface
    public boolean hasInstall(String pkg_name, String pkg_url) {
        // The decision is left to PopupRouter, which gets both the package name and the URL.
        return PopupRouter.isAppInstalled(getActivity(), pkg_name, pkg_url);
    }

    /**
     * 下载应用
     *
     * @param pkg_name
     * @param pkg_url
     */
    @JavascriptInterface
    public void downloadApp(String appName, String pkg_name, String pkg_url, String code) {
        // appName is not used. The argument order is changed to url, package name, a null value,
        // then code.
        PopupRouter.downloadApp(getActivity(), pkg_url, pkg_name, null, code);
    }


    /**
     * Returns null only when hostRef itself is null. Otherwise it returns whatever the host
     * reports, which callers use without a null check.
     */
    public final Activity getActivity() {
        if (hostRef != null) {
            return hostRef.get().getWebViewModuleActivity();
        }
        return null;
    }

    @JavascriptInterface
    public boolean hasCheckAppStatePermission() {
        // With no host Activity the answer is false, because there is no context to query.
        Context context = getActivity();
        if (null == context) {
            return false;
        }

        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager aom = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // checkOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED counts as
            // granted, so default, ignored or errored modes all give false.
            int mode = aom.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, ai.uid, ai.packageName);
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, the method answers true rather than false.
            return true;
        }
    }

    /**
     * 查询App使用列表
     */
    @JavascriptInterface
    public void checkIfAppHasRunning(String pkgName, String opt, int timestamp, String callback) {

        // The query arguments, including the page's callback name, are put into one
        // AppCompatRunningInfo so the host Activity can do the check and answer the page itself.
        AppCompatRunningInfo info = new AppCompatRunningInfo();
        info.pkgName = pkgName;
        info.timestamp = timestamp;
        info.opt = opt;
        info.callback = callback;

        // Only the two known WebView Activity types can run the check. Under any other host,
        // including a null one, the call does nothing.
        if (getActivity() instanceof AppCompatWebViewActivity) {
            AppCompatWebViewActivity activity = (AppCompatWebViewActivity) getActivity();
            activity.checkIsAppRunning(info);
        } else if (getActivity() instanceof AppCompatX5WebViewActivity) {
            ((AppCompatX5WebViewActivity) getActivity()).checkIsAppRunning(info);
        }
    }

    /**
     * @param keyword
     * @param jsonStr
     * @param methodStr
     * @param reuturnValue
     */
    public void reportEvent(String keyword, String jsonStr, String methodStr, int reuturnValue) {
        try {
            // The first argument is the task JSON, the second is the bridge method's name, and the
            // third is the value it was called with. openApp, for example, passes (jsonStr,
            // "openApp", packageName, -1).
            JSONObject json = new JSONObject(keyword);
            AppCompatEventReporter.create()
                    .actionId(json.optString("actionId") == null ? "" : json.optString("actionId"))
                    .taskId(json.optString("taskId") == null ? "" : json.optString("taskId"))
                    .code(json.optString("code") == null ? "" : json.optString("code"))
                    .className("QFQ2019")
                    .methodName(jsonStr)
                    .paramValue(methodStr)
                    .returnValue(reuturnValue >= 0 ? reuturnValue > 0 ? "1" : "0" : "")
                    .report();
        } catch (JSONException e) {
            // An invalid task JSON means no event is sent, and the calling method still goes on to
            // open the URL or app.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
