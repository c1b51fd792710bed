/*
 * Shows a web page inside a Fragment using the smtt WebView library and connects it to the app's
 * native features. onAttach stores the host Activity. onCreate reads the page config and start URL
 * from saved state or arguments. onCreateView then builds the two JavaScript bridges, the layout
 * and the web clients, registers local broadcast receivers and CallbackRegistry listeners, and
 * loads the page once. The page calls back through the bridges (onQfqReady, callbackAction,
 * pullVideoWithDialog), and the fragment answers by loading "javascript:" URLs. Receivers are
 * unregistered in onDestroyView and registry listeners in onDestroy.
 */
package client.web.sdk.appcompat.inner.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import client.web.sdk.R;
import ran3.pnxiet8.xmhekyjf.appcompat.activity.dialog.AppCompatVideoDialog1Activity;
import ran3.pnxiet8.xmhekyjf.appcompat.activity.dialog.AppCompatVideoDialog2Activity;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatPageConfig;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatUserInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.deliver.AppCompatPullVideoDialog2Model;
import ran3.pnxiet8.xmhekyjf.appcompat.model.deliver.AppCompatPullVideoDialogModel;
import ran3.pnxiet8.xmhekyjf.appcompat.model.deliver.AppCompatRunningInfo;
import client.web.sdk.appcompat.receive.callback.AppCompatCallbackReceive;
import ran3.pnxiet8.xmhekyjf.appcompat.view.AppCompatBaseX5WebView;

import app.ad.AdManager;
import app.ad.UserApi;
import app.ad.channel.CallbackRegistry;
import app.ad.channel.MainHandler;
import app.ad.channel.VideoAdJsBridge;
import app.ad.core.AdHelper;
import app.ads.sdk.AdSdkManager;
import app.callback.ActivityHost;
import app.jsbridge.AdJsBridge;
import app.jsbridge.WebBridge;
import app.webview.WebViewCallback;

import ad.select.DeviceUtils;
import ad.select.RequestSigner;
import ad.select.ServerUrls;
import ad.select.ToastHelper;
import ad.select.UsageAccessChecker;

import animlib.drawable.loading.LoadingAnimationDrawable;

/**
 * Hosts the web page and acts as the WebViewCallback and ActivityHost for the bridges. Page state
 * lives in fields shared by the lifecycle methods, the web clients and the bridge callbacks.
 */
@SensorsDataFragmentTitle(title = "QfqWebViewFragment")
public class AppCompatWebViewFragment extends Fragment implements WebViewCallback, ActivityHost {

    /**
     * MMKV key holding the most recent page URL; getDefaultUrl reads it back when no page config
     * exists.
     */
    private static final String FROM_URL = "FROM_URL";
    /**
     * Request code for the image picker; onActivityResult uses it to tell picker results apart
     * from request code 17.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    // 本地加载的页面url
    private String fromUrl;
    /**
     * Bound in initLayout, where the error view, reload button and swipe layout are attached to
     * it.
     */
    private AppCompatBaseX5WebView webView;
    /**
     * Set in onAttach by casting the host; used for finish, runOnUiThread, receivers and intent
     * resolution.
     */
    private Activity context;
    /**
     * MD5 hex of fromUrl, set by registerMessageListener; removeListener needs it to drop both
     * registry entries.
     */
    private String mNotificationName;
    /**
     * Pending file-chooser answers: one for the single-Uri callback and one for the Uri-array
     * callback. Each is cleared once onActivityResult answers it.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private AppCompatCallbackReceive.DownloadReceiver downloadReceiver;
    private AppCompatCallbackReceive.WxShareResultReceiver wxShareResultReceiver;
    private AppCompatCallbackReceive.WallpaperReceiver wallpaperReceiver;

    /**
     * The bridge registered as "QFQ2019"; coEvent below is registered as "QFQ".
     */
    private WebBridge event;
    private AdJsBridge coEvent;
    /**
     * Parsed page config; when it is null, loadPage falls back to getDefaultUrl and
     * updatePageState changes nothing.
     */
    private AppCompatPageConfig model;
    private RelativeLayout toolbarRl;
    private ImageView backIv;
    private TextView titleTv;
    private ImageView refreshIv;
    private ImageView loadingIv;
    private ImageView closeIv;

    /**
     * Counts webOnShow calls so that onQfqReady can send one onShow() that arrived before the page
     * was ready; reloadPage resets it to 0.
     */
    private int onShowCount = 0;

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Kept so that a result with request code 17 can run checkIsAppRunning again with the same
     * info.
     */
    private AppCompatRunningInfo runningInfo;

    /**
     * Set once by onQfqReady; gates onShow delivery and the web view's onResume/onPause.
     */
    private boolean pageReady = false;
    /**
     * Created in onCreateView; runs the delayed loading-image hide and the delayed ad start in
     * pullVideoWithDialog.
     */
    private MainHandler handler;
    private LoadingAnimationDrawable animationDrawable;
    /**
     * Last "Referer" header seen by shouldInterceptRequest; it is sent as "referer" on same-origin
     * navigations.
     */
    private String mReffer;

    /**
     * Replaces the page with a new URL and config. Both strings must be non-empty, and params must
     * parse to a non-null config; otherwise a toast says the data is lost. For example, params
     * "null" parses to null and only shows the toast. Malformed JSON makes Gson throw, and this
     * method does not catch that.
     */
    public void reloadPage(String fromUrl,String params) {
        if (!TextUtils.isEmpty(fromUrl) && !TextUtils.isEmpty(params)){
            Gson convertFactory = new Gson();
            model = convertFactory.fromJson(params,AppCompatPageConfig.class);
            if (model == null){
                Toast.makeText(getContext(),"数据已丢失，无法重新加载",Toast.LENGTH_SHORT).show();
            }else{
                // Clearing hasLoadPage is required; otherwise loadPage would return without
                // loading the new URL.
                onShowCount = 0;
                this.fromUrl = fromUrl;

                MMKV.defaultMMKV().encode(FROM_URL, fromUrl);

                hasLoadPage = false;
                loadPage();
            }
        }else{
            Toast.makeText(getContext(),"数据已丢失，无法重新加载",Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public Activity getWebViewModuleActivity() {
        return context;
    }

    @Override
    public void onVideoAdClose(String dialogId) {
        //关闭弹窗
        VideoAdJsBridge.sendVideoClose(webView, dialogId);
    }

    @Override
    public void onVideoAdError() {
        //返回状态并且关闭弹窗
        VideoAdJsBridge.sendVideoError(webView);
    }

    @Override
    public void rewardVideoCloseCallback() {
        VideoAdJsBridge.sendRewardClose(webView);
    }

    /**
     * Saved state takes priority over arguments, so a recreated fragment keeps the last URL and
     * config. Without saved state, the fragment must have been given arguments, because the bundle
     * is read directly. An empty config leaves model null.
     */
    private void initModel(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        String pageConfig = null;
        if (savedInstanceState != null) {
            pageConfig = savedInstanceState.getString("ext_webView_pageconfig");
            fromUrl = savedInstanceState.getString("ext_webView_from_url");
        } else {
            pageConfig = bundle.getString("ext_webView_pageconfig");
            fromUrl = bundle.getString("ext_webView_from_url");
        }

        // Caching the URL lets getDefaultUrl return it later even when no config came with it.
        if (!DeviceUtils.isNullOrEmpty(fromUrl)) {
            MMKV.defaultMMKV().encode(FROM_URL, fromUrl);
        }

        if (!DeviceUtils.isNullOrEmpty(pageConfig)) {
            Gson convertFactory = new Gson();
            model = convertFactory.fromJson(pageConfig, AppCompatPageConfig.class);
        }
    }

    /**
     * Registers three local receivers that all share one AppCompatCallbackReceive bound to webView
     * and event. Both must therefore exist, which is why this runs after initLayout and the bridge
     * creation. onDestroyView unregisters them with the same instances.
     */
    private void initReceiver() {
        AppCompatCallbackReceive callbackAction = new AppCompatCallbackReceive(webView,event);
        downloadReceiver = callbackAction.new DownloadReceiver();

        IntentFilter downloadFilter = new IntentFilter();
        downloadFilter.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        LocalBroadcastManager.getInstance(context).registerReceiver(downloadReceiver, downloadFilter);

        wxShareResultReceiver = callbackAction.new WxShareResultReceiver();
        IntentFilter wxShareFilter = new IntentFilter();
        wxShareFilter.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        LocalBroadcastManager.getInstance(context).registerReceiver(wxShareResultReceiver, wxShareFilter);

        wallpaperReceiver = callbackAction.new WallpaperReceiver();
        IntentFilter wallpaperFilter = new IntentFilter();
        wallpaperFilter.addAction("WALLPAPER_OPEN_SUCCESS");
        LocalBroadcastManager.getInstance(context).registerReceiver(wallpaperReceiver, wallpaperFilter);
    }

    /**
     * Inflated without a parent; the Fragment attaches the returned view itself.
     */
    private View initContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.qfq_fragment_broswer, null);
    }

    /**
     * Binds the views and click actions, installs the web and chrome clients, and finally exposes
     * the JavaScript bridges.
     */
    private void initLayout(View view) {
        toolbarRl = view.findViewById(R.id.toolbar_rl);
        webView = view.findViewById(R.id.tbsWebview);
        backIv = view.findViewById(R.id.back_iv);
        closeIv = view.findViewById(R.id.close_iv);
        titleTv = view.findViewById(R.id.title_tv);
        refreshIv = view.findViewById(R.id.refresh_iv);
        loadingIv = view.findViewById(R.id.loadingIv);

        swipeRefreshLayout = view.findViewById(R.id.swiperefreshlayout);
        // Pull-to-refresh starts off; updatePageState turns it on when the config asks for it.
        webView.setSwipeRefreshLayout(swipeRefreshLayout,false);
        webView.errorView = view.findViewById(R.id.netErrorView);
        webView.errorView.reloadButton = view.findViewById(R.id.reloadPageBtn);

        backIv.setOnClickListener(backBtnAction());
        closeIv.setOnClickListener(closeBtnAction());
        refreshIv.setOnClickListener(rightBtnAction());
        webView.errorView.reloadButton.setOnClickListener(netErrorReloadAction());

        // On API 25 or lower, on devices DeviceUtils reports as vivo, reflection reads the field
        // named "g" of the web view as a platform WebView and gives it a platform WebViewClient.
        // Any exception is swallowed, which leaves that path with no client set. This client only
        // hides the loading image; it has no start, SSL or error handlers.
        if (DeviceUtils.getSdkVersion() <= 25 && DeviceUtils.isVivoDevice())
        {
            try
            {
                // 取出内部的系统WebView并直接设置其WebViewClient
                Field e = webView.getClass().getDeclaredField("g");
                e.setAccessible(true);
                WebView mWebView = (WebView) e.get(webView);
                mWebView.setWebViewClient(new WebViewClient()
                {
                    @Override
                    public void onPageFinished(WebView view, String url)
                    {
                        setLoadingDisplay(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        super.onPageFinished(view, url);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(final WebView view, String url)
                    {
                        // A link that is not http or https, or leaves the page's origin (and its JS
                        // bridges), opens in the app the system picks for it
                        if (!url.startsWith("http") && !url.startsWith("https") || !DeviceUtils.isSameOrigin(url, view.getUrl()))
                        {
                            // Clearing the component and selector makes the intent resolve only by
                            // action, category and data. Returning true in both outcomes keeps the
                            // web view from loading the link itself.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            if (intent.resolveActivity(context.getPackageManager()) == null)
                            {// 没有可处理的应用
                                ToastHelper.showToast(context, "应用未安装");
                            } else
                            {
                                // NEW_TASK with RESET_TASK_IF_NEEDED opens the target app in its
                                // own task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                startActivity(intent);
                            }
                            return true;
                        }

                        // Without a recorded referer the map stays empty, so both branches make
                        // the same loadUrl call. The only difference is the referer entry.
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        if (!TextUtils.isEmpty(mReffer))
                        {
                            extraHeaders.put("referer", mReffer);
                            final Map<String, String> finalExtraHeaders = extraHeaders;
                            webView.loadUrl(url, finalExtraHeaders);
                        } else
                        {
                            final Map<String, String> finalExtraHeaders = extraHeaders;
                            webView.loadUrl(url, finalExtraHeaders);
                        }
                        // Links of the page's own origin all load here
                        return true;
                    }
                });
            } catch (Exception e)
            {
            }
        } else
        {
            webView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient()
            {
                @Override
                public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
                    // A new load shows the loading image and hides any error view left from a
                    // previous failure.
                    setLoadingDisplay(View.VISIBLE);
                    webView.errorView.setVisibility(View.GONE);
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                    setLoadingDisplay(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    super.onPageFinished(view, url);
                }

                @Override
                public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    // When the app config marks SSL errors as ignored, the load proceeds.
                    // Otherwise the base client's default handling decides.
                    if (AdSdkManager.getInstance().appConfig != null && AdSdkManager.getInstance().appConfig.isSslIgnored()) {
                        sslErrorHandler.proceed();
                        return;
                    }

                    super.onReceivedSslError(webView, sslErrorHandler, sslError);
                }

                @Override
                public boolean shouldOverrideUrlLoading(final com.tencent.smtt.sdk.WebView view, String url) {
                    // Same link rule as the platform client above; here the load goes through the
                    // view that was passed in.
                    if (!url.startsWith("http") && !url.startsWith("https") || !DeviceUtils.isSameOrigin(url, view.getUrl())) {

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        if (intent.resolveActivity(context.getPackageManager()) == null) {// 没有可处理的应用
                            ToastHelper.showToast(context, "应用未安装");
                        } else {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            startActivity(intent);
                        }
                        return true;
                    }

                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    if (!TextUtils.isEmpty(mReffer)) {
                        extraHeaders.put("referer", mReffer);
                        final Map<String, String> finalExtraHeaders = extraHeaders;
                        view.loadUrl(url, finalExtraHeaders);
                    } else {
                        final Map<String, String> finalExtraHeaders = extraHeaders;
                        view.loadUrl(url, finalExtraHeaders);
                    }
                    // Links of the page's own origin all load here
                    return true;
                }

                @Override
                public void onReceivedError(com.tencent.smtt.sdk.WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Passes the context, error code and failing URL to the web view's own
                    // onReceivedError.
                    webView.onReceivedError(context, error.getErrorCode(), request.getUrl().toString());
                }

                @Override
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                public void onReceivedHttpError(com.tencent.smtt.sdk.WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                }

                @Nullable
                @Override
                public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view, WebResourceRequest request) {
                    // Only the exact key "Referer" is matched, so a header stored under another
                    // letter case leaves mReffer unchanged. The request itself is never changed.
                    String url = request.getUrl().toString();
                    Map<String, String> map = request.getRequestHeaders();
                    if (map.containsKey("Referer")) {
                        mReffer = map.get("Referer");
                    }

                    return super.shouldInterceptRequest(view, request);
                }

                @Override
                public void onReceivedError(com.tencent.smtt.sdk.WebView view, int i, String s, String s1) {
                    super.onReceivedError(view, i, s, s1);
                    webView.onReceivedError(context, i, s1);
                }
            });
        }


        // Both file-chooser entry points store their callback and open the gallery.
        // onActivityResult answers whichever one is pending.
        webView.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient(){
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback,
                                        String acceptType, String capture) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            @Override
            public boolean onShowFileChooser(
                    com.tencent.smtt.sdk.WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {

                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();

                // Returning true means this client takes charge of calling filePathCallback, which
                // onActivityResultAboveL always does.
                return true;

            }

            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }
        });
        initJsEvent();
    }

    /**
     * 打开图库
     */
    private void openImageChooserActivity() {
        // Started from the Fragment, so the result returns to this fragment's onActivityResult
        // under FILE_CHOOSER_RESULT_CODE. It accepts openable content with an image MIME type.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Must run after both bridges exist and before any page loads; onCreateView keeps that order
     * through initLayout and then loadUrl.
     */
    public void initJsEvent() {
        webView.addJavascriptInterface(coEvent, "QFQ");
        webView.addJavascriptInterface(event, "QFQ2019");
    }

    /**
     * When no user info is cached, it is requested first, and the page loads in both the success
     * and error callbacks. The page therefore loads even if the request fails. hasLoadPage keeps
     * this to a single load.
     */
    private void loadUrl() {
        if (AdManager.getInstance().getUserInfo() == null) {
            AdManager.getInstance().requestUserInfo(new UserApi.UserErrorCallback() {

                @Override
                public void onSuccess(AppCompatUserInfo appCompatUserInfo, String token) {
                    loadPage();
                }

                @Override
                public void onError(String error) {
                    loadPage();
                }
            });
        } else {
            loadPage();
        }
    }

    // 展示加载状态
    private void setLoadingDisplay(int visibility) {
        // Each VISIBLE call starts the animation and posts its own 5000 ms hide, and earlier posts
        // are not cancelled. A hide from an earlier start can therefore end a later one. If GONE
        // comes before any VISIBLE, animationDrawable is still null; the exception that follows is
        // caught and printed.
        try {
            loadingIv.setVisibility(visibility);
            if (loadingIv.getVisibility() == View.VISIBLE) {
                if (animationDrawable == null) {
                    animationDrawable = new LoadingAnimationDrawable(getResources(),R.drawable.qfq_loading);
                }
                loadingIv.setImageDrawable(animationDrawable);
                animationDrawable.start();

                // 5s后不管怎样都隐藏加载图
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Switches to the UI thread before touching views, whatever thread the
                        // handler runs on.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setLoadingDisplay(View.GONE);
                            }
                        });
                    }
                }, 5000);
            } else {
                animationDrawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * {@code hasLoadPage} 是否已加载，true 代表已经加载过，不需要重复加载. 默认 false。
     */
    private boolean hasLoadPage = false;

    /**
     * 加载页面：有页面配置时加载 fromUrl，否则加载默认地址
     */
    private void loadPage() {

        // The guard makes repeat calls do nothing until reloadPage clears hasLoadPage.
        if (hasLoadPage) {
            return;
        }

        // Without a config the fallback URL is used. For example, arguments with a URL but no
        // config cache that URL in initModel, and getDefaultUrl returns it here.
        if (model == null) {
            webView.loadUrl(getDefaultUrl());
        } else {
            webView.loadUrl(fromUrl);
        }
        hasLoadPage = true;

    }

    /**
     * 默认加载地址：优先使用缓存的 FROM_URL，否则使用服务器地址
     *
     * @return
     */
    private String getDefaultUrl() {
        // Chooses the URL in this order: the cached FROM_URL, then ServerUrls.testReloadUrl when
        // the app config ignores SSL errors, and then ServerUrls.reloadUrl.
        String savedUrl = MMKV.defaultMMKV().decodeString(FROM_URL);
        if (!DeviceUtils.isNullOrEmpty(savedUrl)) {
            return savedUrl;
        }

        String reloadUrl = ServerUrls.reloadUrl;
        Object config = AdSdkManager.getInstance().appConfig;
        if (config != null) {
            if (AdSdkManager.getInstance().appConfig.isSslIgnored()) {
                reloadUrl = ServerUrls.testReloadUrl;
            }
        }

        return reloadUrl;
    }

    private void removeListener() {
        // Both registry names exist only when registerMessageListener ran with a non-empty
        // fromUrl, and that is the case checked here.
        if (mNotificationName != null && !DeviceUtils.isNullOrEmpty(fromUrl)) {
            CallbackRegistry.getInstance().unregister(mNotificationName);
            CallbackRegistry.getInstance().unregister("NOTIFICATION_QFQ_IN_BACKGROUND" + mNotificationName);
        }
    }

    private void registerMessageListener() {
        // 以fromUrl生成通知名
        if (!DeviceUtils.isNullOrEmpty(fromUrl)) {
            // The name is derived from fromUrl, so the native side that posts results must hash
            // the same URL to reach this page.
            mNotificationName = RequestSigner.md5Hex(fromUrl);
            CallbackRegistry.getInstance().register(mNotificationName, new CallbackRegistry.ResultCallback() {
                @Override
                public void onResult(String output) {
                    // JSONObject.quote escapes both values into JavaScript string literals, so
                    // quotes or backslashes cannot break the call. For example, output a"b becomes
                    // "a\"b". String.valueOf turns a null output into the text "null".
                    webView.loadUrl("javascript:QFQ.onDialogButtonClick(" + JSONObject.quote(String.valueOf(output))
                            + "," + JSONObject.quote(String.valueOf(fromUrl)) + ")");
                }
            });
            // A second listener under the prefixed name tells the page through
            // QFQ2019.onQFQInBackground.
            CallbackRegistry.getInstance().register("NOTIFICATION_QFQ_IN_BACKGROUND" + mNotificationName, new CallbackRegistry.ResultCallback() {
                @Override
                public void onResult(String output) {
                    webView.loadUrl("javascript:QFQ2019.onQFQInBackground()");
                }
            });
        }
    }

    private View.OnClickListener rightBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon spins once as feedback while the page reloads.
                Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.qfq_360_anim_rotate);
                v.startAnimation(rotateAnimation);
                webView.reload();
            }
        };
    }

    private View.OnClickListener backBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through the web history, and finishes the host Activity only when
                // there is none.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    context.finish();
                }
            }
        };
    }

    private View.OnClickListener closeBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        };
    }

    private View.OnClickListener netErrorReloadAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        };
    }

    //==============================================================================================
    //============================================Override==========================================
    //==============================================================================================

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onCreateView, which depends on model and fromUrl.
        initModel(savedInstanceState);
        // added is shown: the page hears it once it is ready
        webOnShow();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        event = new WebBridge(this);
        coEvent = new AdJsBridge(this);
        coEvent.setFragment(this);
        handler = new MainHandler();

        //initContentView()方法中加载页面布局
        View view = initContentView(inflater);
        // 对于一些自定义的属性进行实例化的配置
        initLayout(view);
        // Applies the toolbar, refresh and status bar settings now that the views exist; a null
        // model leaves them as laid out.
        updatePageState(model);

        // 检测是否被系统杀死了，是的话则关闭
        if (savedInstanceState != null && AdSdkManager.getInstance().getToken2() == null) {
            context.finish();
        }

        // 注册监听
        initReceiver();
        registerMessageListener();
        // Loading comes last, after the receivers and registry listeners are in place for the
        // page's first calls.
        loadUrl();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, because the cast throws ClassCastException otherwise.
        this.context = (Activity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The web view resumes only after the page has reported ready.
        if (pageReady) {
            if (webView != null) {
                webView.onResume();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /** The tab host hides the page when another tab is chosen and shows it again when its tab is. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding tells the page through QFQ.onHide; showing goes through webOnShow, which counts
        // the show and delivers it only when ready.
        if (hidden) {
            webOnHide();
        } else {
            webOnShow();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // A result with no pending callback is dropped. The single-Uri path gets null when the
            // picker was cancelled or returned no intent.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();

            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == 17) {
            // Request code 17 runs the running-app check again with the info stored by
            // checkIsAppRunning.
            checkIsAppRunning(runningInfo);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {

        // Builds the Uri array for the array callback and always answers and clears it, so the
        // next chooser can start. A non-null data string replaces any clip-data list; for example,
        // 3 clip items plus a data string give a single Uri. Cancelling gives null.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    @Override
    public void onDestroyView() {
        // Paired with initReceiver in onCreateView, so each new view registers fresh receivers and
        // each destroyed view removes them.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(downloadReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(wxShareResultReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(wallpaperReceiver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        // Drops both CallbackRegistry entries so that later notifications no longer reach this
        // page.
        removeListener();
        super.onDestroy();
    }

    @Override
    public void updatePageState(String status) {

    }

    @Override
    public void callbackAction(String command, int result) {
        // Builds a call with the result as a quoted string. For example, command "cb" and result 1
        // give javascript:cb('1'). The load runs on the UI thread.
        final String js = "javascript:" + command + "('" + result + "')";
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWebView().loadUrl(js);
            }
        });
    }

    // for Check App Running Info
    public void checkIsAppRunning(AppCompatRunningInfo info) {
        // Stores info first so that the code-17 activity result can repeat the report. This
        // fragment is passed as the host.
        this.runningInfo = info;
        UsageAccessChecker.reportAppRunning(info, this);
    }

    @Override
    public Fragment getCurrentFragment() {
        return this;
    }

    @Override
    public Activity getCurrentActivity() {
        return getActivity();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing is gated on pageReady in the same way as onResume.
        if (pageReady) {
            if (webView != null)
                webView.onPause();
        }
    }

    @Override
    public void onQfqReady() {
        // Acts only on the first call. If any show happened before readiness, a single onShow() is
        // sent on the UI thread, however many shows were counted.
        if (!pageReady) {
            pageReady = true;
            if (onShowCount > 0) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:onShow()");
                    }
                });
            }
        }
    }

    public void webOnShow() {
        // The count rises even when nothing is sent. Right after the increment it is always above
        // 0, so delivery depends only on webView and pageReady.
        onShowCount++;

        if (webView != null && pageReady && onShowCount > 0) {
            webView.loadUrl("javascript:onShow()");
        }
    }

    public void webOnHide() {
        // Sent whenever the view exists, whether or not the page has reported ready.
        if (webView != null) {
            webView.loadUrl("javascript:QFQ.onHide()");
        }
    }

    public com.tencent.smtt.sdk.WebView getWebView() {
        return webView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * 当toolbar状态改变时, 需要适配webview的大小和位置
     */
    private void updatePageToolbarState() {
        // The toolbar's parent must be a FrameLayout for this cast. The top margin comes from
        // getWindowMode when the window is fullscreen and from getWindowState otherwise.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarRl.getLayoutParams();
        layoutParams.topMargin = AdHelper.isWindowFullscreen(context) ?
                AdHelper.getWindowMode(context) : AdHelper.getWindowState(context);
        toolbarRl.setLayoutParams(layoutParams);
    }

    public void updatePageState(AppCompatPageConfig model) {
        try {
            // Applies the config to the status bar, toolbar, refresh icon and pull-to-refresh. A
            // null config or a null button info leaves the views as they are, and any exception is
            // printed.
            if (model != null) {
                // 设置statusbar
                setCusStatusBar();
                updatePageToolbarState();

                // 刷新事件
                if (model.getButtonInfo() != null) {
                    if (model.getButtonInfo().isHasRefresh()) {
                        refreshIv.setVisibility(View.VISIBLE);
                    } else {
                        refreshIv.setVisibility(View.GONE);
                    }
                    // 是否需要下拉刷新
                    if (swipeRefreshLayout == null) {
                        // Returning here skips only the pull-to-refresh setup; the refresh icon is
                        // already set.
                        return;
                    }

                    if (model.getButtonInfo().hasPullToRefresh()) {
                        webView.setSwipeRefreshLayout(swipeRefreshLayout, true);
                        // A pull asks the page to refresh through QFQ.pullToRefreshWeb;
                        // onPageFinished stops the spinner.
                        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                webView.loadUrl("javascript:QFQ.pullToRefreshWeb()");
                            }
                        });
                    } else {
                        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 设置statusbar
    public void setCusStatusBar() {
        // Reads the model field, not the updatePageState parameter; onCreateView passes that same
        // field.
        if (model != null && model.getStatusbar() != null) {
            DeviceUtils.setStatusBar(getActivity(), true, null, model.getStatusbar().isDark());
        }
    }

    @Override
    public void pullVideoWithDialog(int dialogType,String params){
        // Type 1 opens the first video dialog Activity with the parsed model, then starts the ad
        // after adConfig.time seconds; for example, time 3 waits 3000 ms. Types other than 1 and 2
        // do nothing. JSON or model errors, including a missing adConfig, are swallowed before
        // anything is scheduled.
        if (dialogType == 1){
            if (!DeviceUtils.isNullOrEmpty(params)){
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    final AppCompatPullVideoDialogModel dialogModel = new AppCompatPullVideoDialogModel();
                    dialogModel.jsonToObject(jsonObject);
                    if (!DeviceUtils.isNullOrEmpty(params)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_model", dialogModel);
                        intent.setClass(getActivity(), AppCompatVideoDialog1Activity.class);
                        startActivity(intent);
                    }

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            coEvent.showVideoAdWithType(dialogModel.adConfig.adType,dialogModel.adConfig.adCode,null);
                        }
                    },dialogModel.adConfig.time * 1000);


                }catch (Exception e){

                }
            }

        }else if (dialogType == 2){
            // Type 2 follows the same steps with the second dialog model, its own extra key and
            // the second dialog Activity.
            if (!DeviceUtils.isNullOrEmpty(params)){
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    final AppCompatPullVideoDialog2Model dialogModel = new AppCompatPullVideoDialog2Model();
                    dialogModel.jsonToObject(jsonObject);
                    if (!DeviceUtils.isNullOrEmpty(params)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_2_model", dialogModel);
                        intent.setClass(getActivity(), AppCompatVideoDialog2Activity.class);
                        startActivity(intent);
                    }

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            coEvent.showVideoAdWithType(dialogModel.adConfig.adType,dialogModel.adConfig.adCode,null);
                        }
                    },dialogModel.adConfig.time * 1000);

                }catch (Exception e){

                }
            }
        }
    }


}
