package app.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import ran3.pnxiet8.xmhekyjf.appcompat.activity.AppCompatX5WebViewActivity;
import ran3.pnxiet8.xmhekyjf.appcompat.activity.dialog.AppCompatCsjAdDialogActivity;
import ran3.pnxiet8.xmhekyjf.appcompat.activity.pop.AppCompatPopActivity;
import client.web.sdk.appcompat.inner.fragment.AppCompatWebViewFragment;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;
import ran3.pnxiet8.xmhekyjf.appcompat.model.deliver.AppCompatPopWindowModel;

import app.ad.AdCallback;
import app.ad.AdManager;
import app.ad.BannerAd;
import app.ad.DrawAdLoader;
import app.callback.ResultCodeListener;
import app.ad.core.AdHelper;
import app.ad.core.SensorsTracker;
import app.ads.sdk.AdSdkManager;
import app.ad.ui.window.WindowUtils;
import ad.select.DeviceUtils;
import ad.select.PopupRouter;
import ad.select.ToastHelper;
import app.webview.WebViewCallback;
import app.ui.widget.loading.BaseLoadingView;
import app.ui.widget.loading.LoadingOverlay;
import app.ui.widget.loading.ProgressLoadingView;

public class AdJsBridge {

    public WeakReference<WebViewCallback> hostRef;
    public WeakReference<AppCompatWebViewFragment> fragmentRef;

    public AdJsBridge(WebViewCallback fragment) {
        hostRef = new WeakReference<>(fragment);
    }

    /**
     * 获取SDK配置信息
     */
    @JavascriptInterface
    public static String getConfig() {
        return AdHelper.getAdInfo();
    }

    /**
     * 获取广告的触发次数
     */
    @JavascriptInterface
    public int getAdTurn() {
        return AdHelper.getAdTurn2();
    }

    /**
     * 获取Ex广告的触发次数
     */
    @JavascriptInterface
    public int getExAdTurn() {
        return AdHelper.getExAdTurn2();
    }

    /**
     * 设置网页配置信息，交给宿主更新页面状态
     */
    @JavascriptInterface
    public void setupWebPageConfig(String theme) {
        if (hostRef != null) {
            hostRef.get().updatePageState(theme);
        }
    }

    /**
     * 关闭弹窗
     *
     * @param id
     */
    @JavascriptInterface
    public void closeDialog(String id) {
        PopupRouter.closePopWindow(id);
    }

    /**
     * 按类型打开弹窗
     *
     * @param type
     */
    @JavascriptInterface
    public void openDialogWithType(int type, String fromUrl, String adId) {
        PopupRouter.openPopWindowByType(type, fromUrl, getActivity2(), adId);
    }

    /**
     * 按类型打开网页模块
     * @param type
     * @param adId
     */
    @JavascriptInterface
    public void openWebModuleWithType(int type, String adId) {
        PopupRouter.openPageByType(type, adId, null, getActivity2());
    }

    /**
     * 按类型打开网页模块
     * @param type
     * @param adId
     * @param url
     */
    @JavascriptInterface
    public void openWebModuleWithType(int type, String adId, String url) {
        PopupRouter.openPageByType(type, adId, url, getActivity2());
    }

    /**
     * 打开弹窗
     *
     * @param fromUrl    来源地址
     * @param dialogData 弹窗的JSON数据
     */
    @JavascriptInterface
    public void openExpPopDialog(String fromUrl, String dialogData) {
        try {
            JSONObject object = new JSONObject(dialogData);

            AppCompatPopWindowModel popWindowModel = new AppCompatPopWindowModel();
            popWindowModel.jsonToObject(object);
            popWindowModel.fromUrl = fromUrl;
            Intent intent = new Intent();
            intent.putExtra("ext_popwindow_model", popWindowModel);
            intent.setClass(getActivity2(), AppCompatPopActivity.class);
            getActivity2().startActivity(intent);

        } catch (Exception e) {
        }
    }

    /**
     * 打开插屏弹窗
     * launchActivity为false时直接在当前页面展示
     *
     * @param adId
     * @param dialogType
     * @param actionParams
     */
    @JavascriptInterface
    public void openInteractionDialog(String adId, int dialogType, String actionParams) {
        boolean launchActivity = true;
        String actionId = "";
        String taskId = "";
        if (!DeviceUtils.isNullOrEmpty(actionParams)) {
            try {
                JSONObject object = new JSONObject(actionParams);
                actionId = object.optString("actionId");
                taskId = object.optString("taskId");
                launchActivity = object.optBoolean("launchActivity");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (launchActivity) {
            Intent intent = new Intent();
            intent.putExtra("type", dialogType);
            intent.putExtra("code", adId);
            intent.putExtra("actionId", actionId);
            intent.putExtra("taskId", taskId);

            intent.setClass(getActivity2(), AppCompatCsjAdDialogActivity.class);
            getActivity2().startActivity(intent);
        } else {
            getActivity2().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    AppCompatAdSlot adSlot = new AppCompatAdSlot.Builder().adCode(adId).interactionType(dialogType).build();
                    DrawAdLoader drawAdLoader = AdManager.getInstance().createInterstitialLoader(adSlot, activityOf(AdJsBridge.this));
                    if (null == drawAdLoader) {
                        return;
                    }

                    drawAdLoader.show(null, new DrawAdLoader.InterstitialListener() {
                        @Override
                        public void onError(int errorCode, String msg) {
                        }

                        @Override
                        public void onDismiss() {
                        }

                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onAdClicked() {
                        }
                    });
                }
            });
        }
    }

    /**
     * 上报JS调用方法记录
     */
    public void reportEvent(String dataAll, String methodName, String url, int status) {
        try {
            JSONObject object = new JSONObject(dataAll);
            AppCompatEventReporter reporter = AppCompatEventReporter.create()
                    .actionId(object.optString("actionId") == null ? "" : object.optString("actionId"))
                    .taskId(object.optString("taskId") == null ? "" : object.optString("taskId"))
                    .code(object.optString("code") == null ? "" : object.optString("code"))
                    .className("QFQ2019");
            reporter.methodName(methodName)
                    .paramValue(url)
                    .returnValue(status>=0?(status>0?"1":"0"):"")
                    .report();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 原生下拉刷新，enable为true时不处理
     *
     * @param enable
     */
    @JavascriptInterface
    public void pullToRefreshNative(boolean enable) {
        if (enable) {
            return;
        }
        if (null != getActivity2()) {

            if (getActivity2() instanceof AppCompatX5WebViewActivity) {
                AppCompatX5WebViewActivity webActivity = ((AppCompatX5WebViewActivity) getActivity2());
                if (webActivity.getWebView() != null) {
                    webActivity.getWebView().post(new Runnable() {
                        @Override
                        public void run() {
                            webActivity.getWebView().reload();
                        }
                    });
                }
            }

        }

        if (getFragment() != null) {
            if (getFragment().getWebView() != null) {
                getFragment().getWebView().post(new Runnable() {
                    @Override
                    public void run() {
                        fragmentOf(AdJsBridge.this).getWebView().reload();
                    }
                });
            }
        }
    }

    /**
     * 结束下拉刷新
     */
    @JavascriptInterface
    public void stopPullToRefresh() {
        if (getActivity2() instanceof AppCompatX5WebViewActivity) {
            AppCompatX5WebViewActivity webActivity = ((AppCompatX5WebViewActivity) getActivity2());
            if (webActivity.getSwipeRefreshLayout() != null) {
                webActivity.getSwipeRefreshLayout().setRefreshing(false);
            }
        }
        if (fragmentRef != null && fragmentRef.get() != null) {
            if (fragmentRef.get() instanceof AppCompatWebViewFragment) {
                getActivity2().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (fragmentRef.get().getSwipeRefreshLayout() != null) {
                            fragmentRef.get().getSwipeRefreshLayout().setRefreshing(false);
                        }
                    }
                });

            }
        }
    }

    /**
     * 通知宿主页面已就绪
     */
    @JavascriptInterface
    public void onQfqReady() {
        if (hostRef != null) {
            hostRef.get().onQfqReady();
        }
    }

    /**
     * 上报埋点事件
     *
     * @param eventType 事件名
     * @param data      事件数据JSON
     */
    @JavascriptInterface
    public void track(String eventType, String data) {
        try {
            if (null != AdSdkManager.getInstance().getAdConfig()) {
                if (AdSdkManager.getInstance().getAdConfig().getTurn() > 0) {
                    SensorsTracker.trackEventWithData(eventType, new JSONObject(data));
                }
            }
        } catch (JSONException e) {
        }
    }

    /**
     * 安装apk
     * 结果通过callbackJS回调给网页JS
     */
    @JavascriptInterface
    public void reinstallApk(String path, String callbackJS, String dataALL) {

        reportEvent(dataALL, "reinstallApk", path, -1);
        boolean isWebActivity = getActivity2() instanceof AppCompatX5WebViewActivity;
        DeviceUtils.installApk(isWebActivity ? getActivity2() : getFragment().getActivity(), path, new ResultCodeListener() {
            @Override
            public void onResultCode(int downLoadResult) {
                if (isWebActivity) {
                    ((AppCompatX5WebViewActivity) activityOf(AdJsBridge.this)).getWebView().loadUrl("javascript:QFQ:" + callbackJS + "('" + downLoadResult + "')");
                } else {
                    fragmentOf(AdJsBridge.this).getWebView().loadUrl("javascript:QFQ:" + callbackJS + "('" + downLoadResult + "')");
                }
            }
        });
    }


    /**
     * 获取触发次数
     */
    @JavascriptInterface
    public int getTurn() {
        return AdHelper.getTurnCount();
    }

    /**
     * 获取神策distinctId
     */
    @JavascriptInterface
    public String getDistinctId() {
        return SensorsDataAPI.sharedInstance().getDistinctId();
    }

    /**
     * 显示loading框
     *
     * @param loadingMsg
     */
    @JavascriptInterface
    public void showLoading(String loadingMsg, String url) {
        LoadingOverlay.getInstance().showWithMessage(getActivity2(), loadingMsg);
    }

    /**
     * 隐藏loading显示
     */
    @JavascriptInterface
    public void hideLoading() {
        LoadingOverlay.getInstance().hideFromActivity(getActivity2());
    }
    /**
     * 获取广告弹窗是否确认
     */
    @JavascriptInterface
    public boolean isAdPopConfirm() {
        return PopupRouter.isAdPopConfirmed();
    }

    /**
     * type为1时显示toast信息，为2、3时显示loading视图
     *
     * @param type
     * @param resource
     */
    @JavascriptInterface
    public void showToastWithType(int type, String resource) {
        switch (type) {
            case 1:
                ToastHelper.showToast(getActivity2(), "" + resource);
                break;
            case 2:
            case 3:
                ViewGroup container = getActivity2().getWindow().getDecorView().findViewById(android.R.id.content);
                if (container == null) {
                    return;
                }
                BaseLoadingView loadView = new ProgressLoadingView();
                loadView.attach(container);
                loadView.setState(type);
                break;
        }
    }

    /**
     * 获取当前手机的状态栏高度
     */
    @JavascriptInterface
    public int getStatusBarHeight() {
        if (!WindowUtils.getInstance().isFullscreen(getActivity2().getWindow())) {
            return WindowUtils.getInstance().getWindowState(getActivity2().getWindow());
        } else {
            return WindowUtils.getInstance().getWindowMode(getActivity2().getWindow());
        }
    }

    /**
     * 此接口提供给JS,视频广告
     * type 广告类型
     * adID 广告ID
     * callbackJS 含actionId、taskId的JSON
     */
    @JavascriptInterface
    public void showVideoAdWithType(int type, String adID, String callbackJS) {
        if (!DeviceUtils.isAdTurnOn()) {
            if (null != hostRef) {
                hostRef.get().onVideoAdClose(null);
            }
        } else {
            dispatchAdAction(type, adID, callbackJS);
        }
    }

    @JavascriptInterface
    public void trackStrict(String eventType, JSONObject data) {
        try {
            SensorsTracker.trackOrQueueEvent(eventType,data, true);
        } catch (Exception e) {
        }
    }

    /**
     * 交给宿主拉起视频弹窗
     *
     * @param type 广告类型
     */
    @JavascriptInterface
    public void pullVideoWithDialog(int type, String from) {
        if (null != hostRef) {
            hostRef.get().pullVideoWithDialog(type, from);
        }
    }

    /**
     * 分发视频广告事件
     * type为4加载激励视频，为5加载弹窗广告
     *
     * @param type 事件类型
     * @param code 视频广告代码
     * @param data 含actionId、taskId的JSON
     */
    public final void dispatchAdAction(int type, String code, String data) {
        if (getActivity2() != null) {
            getActivity2().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (type == 4) {
                        invokeLoadRewardVideo(AdJsBridge.this, code, data);
                    } else if (type == 5) {
                        invokeLoadDialogAd(AdJsBridge.this, code, data);
                    }
                }
            });
        }
    }

    /**
     * 加载弹窗广告
     *
     * @param code
     * @param data
     */
    public final void loadDialogAd(String code, String data) {
        String actionId = "";
        String taskId = "";
        if (!DeviceUtils.isNullOrEmpty(data)) {
            try {
                JSONObject object = new JSONObject(data);
                actionId = object.optString("actionId");
                taskId = object.optString("taskId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppCompatAdSlot adSlot = new AppCompatAdSlot.Builder()
                .adCode(code)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdSdkManager.getInstance().getUserId())
                .actionId(actionId)
                .taskId(taskId)
                .build();

        AdCallback adCallback = AdManager.getInstance().createFullScreenAd(adSlot, getActivity2());

        if (adCallback == null) {
            return;
        }
        adCallback.setEventListener(new AdCallback.AdEventListener() {
            @Override
            public void onError(int code, String message) {
                if (null != hostRef) {
                    hostRef.get().onVideoAdError();
                }
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onVideoComplete(String data) {
                if (null != hostRef) {
                    hostRef.get().onVideoAdClose(data);
                }
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
    }

    /**
     * 加载激励视频广告
     *
     * @param code
     * @param data
     */
    public final void loadRewardVideo(String code, String data) {
        String actionId = "";
        String taskId = "";
        if (!DeviceUtils.isNullOrEmpty(data)) {
            try {
                JSONObject object = new JSONObject(data);
                actionId = object.optString("actionId");
                taskId = object.optString("taskId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        AppCompatAdSlot adSlot = new AppCompatAdSlot.Builder()
                .adCode(code)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdSdkManager.getInstance().getUserId())
                .actionId(actionId)
                .taskId(taskId)
                .build();
        final BannerAd bannerAd
                = AdManager.getInstance().createRewardAd(adSlot, getActivity2());
        if (bannerAd == null) {
            if (null != hostRef) {
                hostRef.get().onVideoAdError();
            }
            return;
        }
        bannerAd.setRewardListener(new BannerAd.RewardAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onError(int errorCode, String data, String adCode, String userId) {
                invokeLoadVideoAd(AdJsBridge.this, adSlot, adCode, userId);
            }

            @Override
            public void onVideoComplete(String data) {
                if (null != hostRef) {
                    hostRef.get().onVideoAdClose(data);
                }
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onRewardVerify() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onInstalled() {

            }

            @Override
            public void onDownloadFinished() {

            }

            @Override
            public void onAdVideoBarClick() {

            }
        });
    }

    public static void invokeLoadDialogAd(AdJsBridge bridge, String code, String data) {
        bridge.loadDialogAd(code, data);
    }

    public static void invokeLoadVideoAd(AdJsBridge bridge, AppCompatAdSlot codeId, String code, String data) {
        bridge.loadVideoAd(codeId, code, data);
    }

    public static void invokeLoadRewardVideo(AdJsBridge bridge, String code, String data) {
        bridge.loadRewardVideo(code, data);
    }

    /**
     * 激励视频回调onAdLoad时加载的视频广告
     *
     * @param slot
     * @param code
     * @param data
     */
    public final void loadVideoAd(AppCompatAdSlot slot, String code, String data) {

        final BannerAd bannerAd
                = AdManager.getInstance().createRewardSlotAd(slot, code, data, getActivity2());
        if (bannerAd == null) {
            if (null != hostRef) {
                hostRef.get().onVideoAdError();
            }
            return;
        }
        bannerAd.setRewardListener(new BannerAd.RewardAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onRewardVerify() {
            }

            @Override
            public void onVideoComplete(String data) {
                if (null != hostRef) {
                    hostRef.get().onVideoAdClose(data);
                }
            }

            @Override
            public void onError(int errorCode, String data, String adCode, String userId) {
                if (null != hostRef) {
                    hostRef.get().onVideoAdError();
                }
            }

            @Override
            public void onInstalled() {
            }

            @Override
            public void onDownloadFinished() {
            }
        });
    }

    public final Activity getActivity2() {
        if (null != hostRef) {
            return hostRef.get().getWebViewModuleActivity();
        }
        return null;
    }

    /**
     * 设置Fragment信息
     *
     * @param fragment
     */
    public void setFragment(AppCompatWebViewFragment fragment) {
        fragmentRef = new WeakReference<AppCompatWebViewFragment>(fragment);
    }

    public final AppCompatWebViewFragment getFragment() {
        if (null != hostRef) {
            if (hostRef.get() instanceof AppCompatWebViewFragment) {
                return (AppCompatWebViewFragment) hostRef.get();
            }
        }
        return null;
    }

    public static AppCompatWebViewFragment fragmentOf(AdJsBridge bridge) {
        return bridge.getFragment();
    }

    public static Activity activityOf(AdJsBridge bridge) {
        return bridge.getActivity2();
    }

}
