/*
 * Routes ad and task actions to screens and side effects. It parses JSON strings into pop-up
 * models or web-view configs and launches the matching activity by intent. It checks whether a
 * package is installed and either launches that app or starts an APK download. When the caller
 * supplies an extString carrying actionId, taskId and code, it reports each step as an event. A
 * second group gates manual ads by combining the ad config held by AdSdkManager with two MMKV
 * keys, MANUAL_AD and FREEZE_EX_AD_EXPIRED, which setManualAdOpen writes and shouldShowManualAd
 * reads.
 */
package ad.select;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.channel.CallbackRegistry;
import app.ads.sdk.AdSdkManager;
import ran3.pnxiet8.xmhekyjf.appcompat.activity.AppCompatExtWebActivity;
import ran3.pnxiet8.xmhekyjf.appcompat.activity.AppCompatPopAdWindowActivity;
import ran3.pnxiet8.xmhekyjf.appcompat.activity.AppCompatPopRedWindowActivity;
import ran3.pnxiet8.xmhekyjf.appcompat.activity.AppCompatTestActivity;
import ran3.pnxiet8.xmhekyjf.appcompat.activity.AppCompatWebViewActivity;
import ran3.pnxiet8.xmhekyjf.appcompat.activity.AppCompatX5WebViewActivity;
import ran3.pnxiet8.xmhekyjf.appcompat.activity.pop.AppCompatPackPop2Activity;
import ran3.pnxiet8.xmhekyjf.appcompat.activity.pop.AppCompatPackPopActivity;
import ran3.pnxiet8.xmhekyjf.appcompat.activity.pop.AppCompatTakePopActivity;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatWebViewConfig;
import ran3.pnxiet8.xmhekyjf.appcompat.model.deliver.AppCompatDownloadModel;
import ran3.pnxiet8.xmhekyjf.appcompat.model.deliver.AppCompatPackPopModel;
import ran3.pnxiet8.xmhekyjf.appcompat.model.deliver.AppCompatPopWindowModel;
import com.task.popup.appcompat.service.AppCompatDownloadApkService;

public class PopupRouter {

    /**
     * 判断是否安装
     */
    public static boolean isAppInstalled(Activity activity, String pkgName,String extString) {
        // Any exception, including the package manager's NameNotFoundException for an absent
        // package, leaves packageInfo null, so the method answers false instead of throwing.
        PackageInfo packageInfo = null;
        try {
            packageInfo = activity.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The install state is reported as 1 or 0. reportEvent returns at once for a null or empty
        // extString, so checkAndLaunchApp's call here sends no event.
        int isInstall = packageInfo == null ? 0 : 1;
        reportEvent(extString, "hasInstall", pkgName, isInstall);

        return packageInfo != null;

    }

    /**
     * 下载第三方app
     */

    public static void downloadApp(Activity activity, String pkgUrl, String pkgName, String callBack,String extString) {
        // Passing -1 makes reportEvent send an empty return value, since starting a download has
        // no yes/no outcome.
        reportEvent(extString, "downloadApp", pkgUrl, -1);

        // The download model carries the URL, package name and callback, and the last two
        // constructor arguments are fixed at null and 0 here.
        AppCompatDownloadApkService.startDownload(activity,new AppCompatDownloadModel( pkgUrl, pkgName, callBack, null, 0 ));
        ToastHelper.showToast(activity, "\u5df2\u5f00\u59cb\u4e0b\u8f7d");
    }

    /**
     * 点击广告弹窗事件的跳转
     *
     * @param activity
     * @param extString 弹窗数据的json串
     */

    public static void showAdPopWindow(Activity activity, String extString) {
        // A malformed extString is only logged and no activity starts.
        try {
            final JSONObject jsonObject = new JSONObject(extString);
            AppCompatPopWindowModel model = new AppCompatPopWindowModel();
            model.jsonToObject(jsonObject);

            Intent intent = new Intent();
            // The parsed model travels to the pop-up activity as an intent extra, so it must be
            // one of the object types putExtra accepts.
            intent.putExtra("ext_popwindow_model", model);
            intent.setClass(activity, AppCompatPopAdWindowActivity.class);
            activity.startActivity(intent);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches launchPkgName when it is installed at a version at least as new as extVersionName,
     * otherwise starts the download. Versions are compared as integers after stripping dots: 1.2.3
     * becomes 123 and 1.3.0 becomes 130, so a download of 1.2.3 against a local 1.3.0 gives 123 <=
     * 130 and launches the installed app. If the download string fails to parse, both codes stay 0
     * and an installed app is launched. If only the local string fails, localCode stays 0 and a
     * positive downloadCode leads to the download.
     */
    public static void checkAndLaunchApp(Activity activity,String launchPkgName,String extVersionName,String pkgUrl,String pkgName,String callBack,String extString) {
        //下载版本号
        String downloadVersionName = extVersionName.replace(".","");
        //本地版本号
        String localVersionName = VersionUtil.getPackageVersionName(activity,launchPkgName).replace(".","");
        int downloadCode = 0, localCode = 0;
        try {
            downloadCode = Integer.parseInt(downloadVersionName);
            localCode = Integer.parseInt(localVersionName);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (isAppInstalled(activity, launchPkgName,"") && downloadCode <= localCode) {
            //若已安装，且下载版本小于或等于本地版本，启动该应用
            final Intent intent = new Intent();
            // The target activity name is the package plus .activity.MainActivity, so the launched
            // app must declare that class; the same string is also set as the intent data.
            ComponentName comp = new ComponentName(launchPkgName, launchPkgName+".activity.MainActivity");
            intent.setComponent(comp);
            Uri uri = Uri.parse(launchPkgName+".activity.MainActivity");
            intent.setData(uri);
            activity.startActivity(intent);
        } else {
            //否则打开下载任务
            downloadApp(activity, pkgUrl, pkgName, callBack, extString);
        }
    }

    /**
     * Type -1 opens the test activity and always passes pageConfig. Types 0 and 1 pass pageConfig
     * only when it is non-empty, so the receiving activity gets no such extra for an empty config.
     * Any other type does nothing.
     */
    public static void openPageByType(int type,String fromUrl,String pageConfig,Activity activity) {
        if (type == -1) {
            Intent intent = new Intent();
            intent.putExtra("ext_webView_from_url", fromUrl);
            intent.putExtra("ext_webView_pageconfig", pageConfig);
            intent.setClass(activity, AppCompatTestActivity.class);
            activity.startActivity(intent);
        } else if (type == 0) {
            Intent intent = new Intent();
            intent.putExtra("ext_webView_from_url", fromUrl);
            if(!DeviceUtils.isNullOrEmpty(pageConfig)){
                intent.putExtra("ext_webView_pageconfig", pageConfig);
            }
            intent.setClass(activity, AppCompatWebViewActivity.class);
            activity.startActivity(intent);
        } else if (type == 1) {
            Intent intent = new Intent();
            intent.putExtra("ext_webView_from_url", fromUrl);
            if(!DeviceUtils.isNullOrEmpty(pageConfig)){
                intent.putExtra("ext_webView_pageconfig", pageConfig);
            }
            intent.setClass(activity, AppCompatExtWebActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Maps type to a pop-up screen. Types 0 and 1 parse AppCompatPopWindowModel for the ad and red
     * windows, 2 and 3 parse AppCompatPackPopModel for the two pack pop-ups, and 4 and 5 share the
     * take pop-up. Each branch sets fromUrl after parsing, so the screen receives the caller's
     * value. A JSON error skips the launch, and other types are ignored.
     */
    public static void openPopWindowByType(int type, String fromUrl,Activity activity,String extString){
        if (type == 0) {
            try {
                final JSONObject jsonObject = new JSONObject(extString);
                AppCompatPopWindowModel model = new AppCompatPopWindowModel();
                model.jsonToObject(jsonObject);
                model.fromUrl = fromUrl;
                Intent intent = new Intent();
                intent.putExtra("ext_popwindow_model", model);
                intent.setClass(activity, AppCompatPopAdWindowActivity.class);
                activity.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == 1) {
            try {
                final JSONObject jsonObject = new JSONObject(extString);
                AppCompatPopWindowModel model = new AppCompatPopWindowModel();
                model.jsonToObject(jsonObject);
                model.fromUrl = fromUrl;
                Intent intent = new Intent();
                intent.putExtra("ext_popwindow_model", model);
                intent.setClass(activity, AppCompatPopRedWindowActivity.class);
                activity.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == 2) {
            try {
                final JSONObject jsonObject = new JSONObject(extString);
                AppCompatPackPopModel model = new AppCompatPackPopModel();
                model.jsonToObject(jsonObject);
                model.fromUrl = fromUrl;
                Intent intent = new Intent();
                intent.putExtra("ext_popwindow_model", model);
                intent.setClass(activity, AppCompatPackPopActivity.class);
                activity.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == 3) {
            try {
                final JSONObject jsonObject = new JSONObject(extString);
                AppCompatPackPopModel model = new AppCompatPackPopModel();
                model.jsonToObject(jsonObject);
                model.fromUrl = fromUrl;
                Intent intent = new Intent();
                intent.putExtra("ext_popwindow_model", model);
                intent.setClass(activity, AppCompatPackPop2Activity.class);
                activity.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (type == 4||type==5) {
            try {
                final JSONObject jsonObject = new JSONObject(extString);
                AppCompatPackPopModel model = new AppCompatPackPopModel();
                model.jsonToObject(jsonObject);
                model.fromUrl = fromUrl;
                Intent intent = new Intent();
                intent.putExtra("ext_popwindow_model", model);
                intent.setClass(activity, AppCompatTakePopActivity.class);
                activity.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as openInnerWebView, differing only in the activity class that is launched.
     */
    public static void openX5WebView(Activity activity, String pageUrl,String pageConfig,String extString){
        openWebView(pageUrl,pageConfig,extString,activity, AppCompatX5WebViewActivity.class);
    }

    public static void openInnerWebView(Activity activity, String pageUrl,String pageConfig,String extString){
        openWebView(pageUrl,pageConfig,extString,activity, AppCompatWebViewActivity.class);
    }

    /**
     * The open event is reported before the config is built, so it is sent even when pageConfig
     * fails to parse and nothing opens.
     */
    public static void openWebView(String pageUrl,String pageConfig,String extString,Activity activity, Class<?> activityClass){
        reportEvent(extString, "openInnerUrl", pageUrl, -1);

        // A null config means pageConfig was not a JSON object; the launch is then skipped without
        // any message.
        AppCompatWebViewConfig webViewModel = buildWebViewConfig(pageUrl,pageConfig);
        if(webViewModel!=null){
            Intent intent = new Intent();
            intent.putExtra("ext_webView_model", webViewModel);
            intent.putExtra("ext_webView_from_url", pageUrl);
            intent.setClass(activity, activityClass);
            activity.startActivity(intent);
        }

    }

    /**
     * The callback key is the fixed prefix plus RequestSigner.md5Hex(fromUrl), so a listener must
     * be registered under the hash of the same fromUrl. closePopWindow sends the identical
     * message.
     */
    public static void sendPopWindowClose(String fromUrl){
        CallbackRegistry.getInstance().deliver("notification_popwindow_finish" + RequestSigner.md5Hex(fromUrl), "close");
    }

    /**
     * Reads actionId, taskId and code from extString and reports them with the method name and
     * parameter. isInstall maps to the return value as negative to empty, positive to 1 and zero
     * to 0. Any exception from parsing or reporting is logged and swallowed, so reporting never
     * interrupts the calling action.
     */
    public static void reportEvent(String extString, String methodName, String paramValue, int isInstall) {
        if(DeviceUtils.isNullOrEmpty(extString)){
            return;
        }

        try {
            final JSONObject jsonObject = new JSONObject(extString);
            AppCompatEventReporter.create()
                    .actionId(jsonObject.optString("actionId")==null?"":jsonObject.optString("actionId"))
                    .taskId(jsonObject.optString("taskId")==null?"":jsonObject.optString("taskId"))
                    .code(jsonObject.optString("code")==null?"":jsonObject.optString("code"))
                    .className("QFQ2019")
                    .methodName(methodName)
                    .paramValue(paramValue)
                    .returnValue(isInstall < 0 ? "" : isInstall > 0 ? "1" : "0")
                    .report();

        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void closePopWindow(String fromUrl){
        CallbackRegistry.getInstance().deliver("notification_popwindow_finish" + RequestSigner.md5Hex(fromUrl), "close");
    }

    /**
     * The key comes from RequestSigner.buildRequestParams, a different call from the md5Hex used
     * by the close messages.
     */
    public static String getPopWindowKey(String fromUrl){
        return RequestSigner.buildRequestParams(fromUrl);
    }
    /**
     * Starts from pageUrl and copies only the keys present in pageConfig, leaving builder defaults
     * for absent keys. For example, a config with only title Help and hasBack true sets those two
     * and leaves orientation, refresh, close, toolbar and status bar untouched. Returns null when
     * pageConfig is not a JSON object.
     */
    public static AppCompatWebViewConfig buildWebViewConfig(String pageUrl,String pageConfig){
        try {
            AppCompatWebViewConfig.Builder builder=new AppCompatWebViewConfig.Builder();

            JSONObject pageConfigJson = new JSONObject(pageConfig);

            builder.url(pageUrl);
            if(pageConfigJson.has("title")){
                builder.title(pageConfigJson.optString("title"));
            }
            if(pageConfigJson.has("orientation")){
                builder.orientation(pageConfigJson.optInt("orientation"));
            }
            if(pageConfigJson.has("hasRefresh")){
                builder.hasRefresh(pageConfigJson.optBoolean("hasRefresh"));
            }
            if(pageConfigJson.has("hasBack")){
                builder.hasBack(pageConfigJson.optBoolean("hasBack"));
            }
            if(pageConfigJson.has("hasClose")){
                builder.hasClose(pageConfigJson.optBoolean("hasClose"));
            }
            if(pageConfigJson.has("hasInterceptBackBtn")){
                builder.hasInterceptBackBtn(pageConfigJson.optBoolean("hasInterceptBackBtn"));
            }
            if(pageConfigJson.has("toolbarStatus")){
                builder.toolbarStatus(pageConfigJson.optInt("toolbarStatus"));
            }
            if(pageConfigJson.has("statusBarColor")){
                builder.statusBarColor(pageConfigJson.optString("statusBarColor"));
            }
            return builder.build();
        }catch (JSONException e){
            return null;
        }
    }



    /**
     * 自动处理json提供的跳转app功能
     * @param activity 传递 activity当前
     * @param js json串
     */
    public static void handleJsonAction(Activity activity,String js) {
        // Acts only when the JSON has a download object. Type 0 copies a JSON with the type, this
        // app's package and label, and the user token to the clipboard. Type 1 adds a pay object
        // built from the pay section and copies only when pay is present. Every case then calls
        // checkAndLaunchApp for a fixed package with the download fields. JSON errors are
        // swallowed without logging.
        try{
            JSONObject jsonObject = new JSONObject(js);

            //0:复制跳转 1:支付跳转 ....
            int type = jsonObject.optInt("type");

            if(jsonObject.has("download")){

                JSONObject download = (JSONObject)jsonObject.opt("download");

                final String pkgUrl = download.optString("pkgUrl");
                final String pkgName = download.optString("pkgName");
                final String callBack = download.optString("callBack");
                final String versionName = download.optString("versionName");

                JSONObject opt = jsonObject.optJSONObject("opt");

                JSONObject actionData = new JSONObject();
                actionData.put("type",type);
                actionData.put("beginPkg",activity.getPackageName());
                actionData.put("beginName",DeviceUtils.getAppLabel(activity));
                // When JsonUtils.isEmpty reports the token empty, an empty string is stored, so
                // the _token key is always present.
                actionData.put("_token", JsonUtils.isEmpty(AdSdkManager.getInstance().getToken2()) ? "" : AdSdkManager.getInstance().getToken2());
                if(type==0){//复制跳转
                    DeviceUtils.copyToClipboard(activity,actionData.toString());
                }else if(type==1){//支付跳转
                    if(jsonObject.has("pay")){

                        JSONObject pay = (JSONObject)jsonObject.opt("pay");
                        String _appid = pay.optString("_appid");
                        String productId = pay.optString("productId");
                        String productName = pay.optString("productName");
                        String money = pay.optString("money");

                        JSONObject requestParam = new JSONObject();
                        requestParam.put("appId", _appid);
                        requestParam.put("productId", productId);
                        requestParam.put("productName", productName);
                        requestParam.put("money", money);

                        actionData.put("pay",requestParam);

                        DeviceUtils.copyToClipboard(activity,actionData.toString());
                    }
                }

                // The opt object, when present, becomes the event JSON, so the download event is
                // reported only when the payload carried opt.
                checkAndLaunchApp(activity,"vip.qufenqian.crayfish",versionName,pkgUrl,pkgName,callBack,opt == null ? "" : opt.toString());
            }
        }
        catch(JSONException e){

        }
    }
    /**
     * Returns null when there is no user or the user has no model.
     */
    public static String getCurrentModelId() {
        String id = null;
        if (AdSdkManager.getInstance().getUser() != null && AdSdkManager.getInstance().getUser().getModel() != null) {
            id = AdSdkManager.getInstance().getUser().getModel().getId();
        }
        return id;
    }

    /**
     * With a valid ad config, stores the switch. Turning it off also sets a freeze deadline of now
     * plus freezeExAdMin minutes, so 30 gives now + 1,800,000 ms. A zero or negative freeze keeps
     * any earlier deadline, so an off request whose old deadline has already passed is switched
     * back on by shouldShowManualAd at once. Without a valid config it returns true and stores
     * nothing.
     */
    public static boolean setManualAdOpen(boolean open) {
        if (isAdConfigValid()) {
            MMKV.defaultMMKV().encode("MANUAL_AD", open);
            if (!open) {
                int freeze_min = AdSdkManager.getInstance().getAdConfig().getTemplate().getMasterControl().getFreezeExAdMin();
                if (freeze_min > 0) {
                    MMKV.defaultMMKV().encode("FREEZE_EX_AD_EXPIRED", System.currentTimeMillis() + (freeze_min * 60 * 1000));
                }
            }
            return shouldShowManualAd();
        } else {
            return true;
        }
    } //手动广告总控开关

    /**
     * MANUAL_AD defaults to true when never stored. A stored off switch holds only until the
     * freeze deadline passes; the first check after that resets it to on.
     */
    public static boolean shouldShowManualAd() {
        if (isAdConfigValid()) {
            if (MMKV.defaultMMKV().decodeBool("MANUAL_AD", true)) {
                return true;
            } else {
                if (isFreezeExpired()) {
                    MMKV.defaultMMKV().encode("MANUAL_AD", true);
                    return true;
                } else {
                    return false;
                }
            }
        }else{
            return true;
        }
    } //手动广告弹窗条件是否匹配

    /**
     * With no stored deadline the default 0 makes this true, so an off switch without a freeze
     * lapses on the next check.
     */
    public static boolean isFreezeExpired() {
        long time = MMKV.defaultMMKV().decodeLong("FREEZE_EX_AD_EXPIRED", 0);
        return System.currentTimeMillis() > time;
    }

    /**
     * True only when a config exists and its adPopConfirm value equals 1.
     */
    public static boolean isAdPopConfirmed() {
        if (AdSdkManager.getInstance().getAdConfig() != null &&
                AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 1) {
            return true;
        } else return false;
    } //是否需要确认弹窗

    /**
     * All three turn counters must be positive and the master control must enable manual ads; a
     * missing config, template or master control counts as invalid.
     */
    public static boolean isAdConfigValid() {
        if (AdSdkManager.getInstance().getAdConfig() != null &&
                AdSdkManager.getInstance().getAdConfig().getTurn() > 0 &&
                AdSdkManager.getInstance().getAdConfig().getExAdTurn() > 0 &&
                AdSdkManager.getInstance().getAdConfig().getAdTurn() > 0 &&
                AdSdkManager.getInstance().getAdConfig().getTemplate() != null &&
                AdSdkManager.getInstance().getAdConfig().getTemplate().getMasterControl() != null &&
                AdSdkManager.getInstance().getAdConfig().getTemplate().getMasterControl().isManualAdOpen()) {
            return true;
        } else {
            return false;
        }
    }

    public static String getUserToken(){
        return AdSdkManager.getInstance().getToken2();
    }

    /**
     * Opens a partner plug-in's page for a web entry mark (JS openDyActivity). No such plug-in is
     * part of this app, so the request is accepted and nothing opens.
     */
    public static void stubOpen(Activity activity, String entryMark) {
    }

    /**
     * The same for the other partner plug-in's page (JS openXqActivity): nothing opens.
     */
    public static void stubClose(Activity activity, String entryMark) {
    }
}
