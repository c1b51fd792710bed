/*
 * Hosts one web page in an embedded WebView with toolbar, status bar and button behaviour driven
 * by an AppCompatPageConfig. onCreate reads the config and start URL, inflates the layout, wires
 * the views and WebView clients, exposes the bridges as "QFQ" and "QFQ2019", registers local
 * broadcast receivers and CallbackRegistry listeners, then loads the URL. Calls from the page
 * through the bridges come back here through the WebViewCallback and ActivityHost interfaces, and
 * the activity answers by running "javascript:" URLs in the same WebView. finishAction and
 * onDestroy share the hasFinished flag so that the listener cleanup runs once, whichever path ends
 * the page.
 */
package ran3.pnxiet8.xmhekyjf.appcompat.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.sdk.web.R;
import ran3.pnxiet8.xmhekyjf.appcompat.activity.base.AppCompatBaseActivity;
import ran3.pnxiet8.xmhekyjf.appcompat.activity.dialog.AppCompatVideoDialog1Activity;
import ran3.pnxiet8.xmhekyjf.appcompat.activity.dialog.AppCompatVideoDialog2Activity;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatPageConfig;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatWebViewConfig;
import ran3.pnxiet8.xmhekyjf.appcompat.model.deliver.AppCompatPullVideoDialog2Model;
import ran3.pnxiet8.xmhekyjf.appcompat.model.deliver.AppCompatPullVideoDialogModel;
import ran3.pnxiet8.xmhekyjf.appcompat.model.deliver.AppCompatRunningInfo;
import client.web.sdk.appcompat.receive.callback.AppCompatCallbackReceive;
import ran3.pnxiet8.xmhekyjf.appcompat.view.AppCompatBaseX5WebView;
import ran3.pnxiet8.xmhekyjf.appcompat.view.AppCompatNetErrorView;

import app.ad.channel.VideoAdJsBridge;
import app.ad.channel.MainHandler;
import app.callback.ActivityHost;
import app.jsbridge.AdJsBridge;
import ad.select.ToastHelper;
import ad.select.RequestSigner;
import ad.select.JsonUtils;
import ad.select.UsageAccessChecker;
import app.webview.WebViewCallback;
import ad.select.DeviceUtils;
import app.ad.channel.CallbackRegistry;
import app.jsbridge.WebBridge;
import app.ads.sdk.AdSdkManager;
import app.ad.core.AdHelper;

import animlib.drawable.loading.LoadingAnimationDrawable;

public class AppCompatX5WebViewActivity extends AppCompatBaseActivity implements WebViewCallback,ActivityHost{
    private LoadingAnimationDrawable animationDrawable;
    private ImageView refreshIv;
    private ImageView backIv;
    private TextView titleTv;
    private ImageView closeIv;
    private RelativeLayout toolbarRl;
    private MainHandler handler;
    private ImageView loadingIv;
    /**
     * Set by the first onQfqReady call; once true, every onResume calls the page's onShow() again.
     */
    private boolean pageReady = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    private AppCompatRunningInfo runningInfo;
    /**
     * Pending upload callbacks from the WebView file chooser: the single-Uri form from
     * openFileChooser and the array form from onShowFileChooser. Each is answered once in
     * onActivityResult and then cleared.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code that ties the image chooser result back to the pending upload callback.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    private Context context;
    private String mNotificationName;
    /**
     * Guards the one-time teardown in finishAction. onDestroy checks it so removeListener is not
     * run a second time.
     */
    private boolean hasFinished = false;
    private AppCompatCallbackReceive.DownloadReceiver downloadReceiver;
    private AppCompatCallbackReceive.WxShareResultReceiver wxShareResultReceiver;
    private AppCompatCallbackReceive.WallpaperReceiver wallpaperReceiver;
    private String fromUrl;
    /**
     * Last Referer header seen by shouldInterceptRequest. It is replayed on same-origin
     * navigations in shouldOverrideUrlLoading.
     */
    private String mReffer;
    private WebBridge event;
    private AdJsBridge coEvent;
    private AppCompatPageConfig model;
    private AppCompatBaseX5WebView webView;
    /**
     * Back button: when the page config is missing the click does nothing. Otherwise it walks the
     * WebView history first and leaves the page only when there is no history left.
     */
    private View.OnClickListener backBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model != null) {
                    logBackClick(0.16666526F, true, 0.3760609F, "Onxxcu");
                    //如果存在模板则交给模板处理按钮点击，没有模板直接处理
                    if (model.getButtonInfo() != null) {
                        // With button info, history navigation comes before the intercept flag.
                        // The page's onBack() is only called when the WebView cannot go back.
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            traceBack(0.9370954260517995D, 0.7847464994159032D);
                            // When the config intercepts back, the page decides what to do and the
                            // activity stays open.
                            if (model.getButtonInfo().isHasInterceptBackBtn()) {
                                webView.loadUrl("javascript:onBack()");
                            } else {
                                finishAction();
                                initExitAnim();
                            }
                        }
                    } else {
                        // Without button info there is no intercept option: go back in history, or
                        // else finish.
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            isBackBlocked(false, "Ifjipfxdi", "Nmegawysn");
                            finishAction();
                            initExitAnim();
                        }
                    }
                }
                traceBack(0.5291074248722941D, 0.032755078724505005D);
            }

            public static double logBackClick(float ratio, boolean flag, float scale, String tag) {
                return 0.7798727710135129;
            }

            public static void traceBack(double first, double second) {}

            public static boolean isBackBlocked(boolean flag, String tag, String label) {
                return false;
            }
        };
    }
    /**
     * Close button: ends the activity even when the WebView still has history.
     */
    private View.OnClickListener closeBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAction();
                traceClose(-9129342202853250487L, -3342707202710687182L, -966639088);
                initExitAnim();
            }

            public static void traceClose(long first, long second, int code) {}
        };
    }
    /**
     * Disabling JavaScript before finish() stops the bridges from being called while the activity
     * is closing. removeListener runs only on the first call. finish() runs on every call, so
     * repeated back or close presses are harmless.
     */
    private void finishAction() {
        if (!hasFinished) {
            defaultRatio();
            hasFinished = true;
            webView.getSettings().setJavaScriptEnabled(false);
            removeListener();
        }
        finish();
        noopFlag(true, 0.4404807F);
    }
    /**
     * Must run before initLayout, because the views it looks up come from whichever layout is set
     * here. A config with a toolbar picks the broswer2 layout, and any other case picks the plain
     * one.
     */
    private void initContentView() {
        if (model != null && model.getToolbar() != null) {
            setContentView(R.layout.qfq_activity_broswer2_x5);
        } else {
            defaultRatio();
            setContentView(R.layout.qfq_activity_broswer_x5);
        }
    }
    private void initEnterAnim() {
        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
    }
    /**
     * Looks up the views, attaches the click listeners and the WebView and chrome clients, and
     * registers the JS bridges. onCreate calls it after initContentView and before loadUrl, so the
     * bridges exist when the first page loads.
     */
    private void initLayout() {
        toolbarRl = (RelativeLayout) findViewById(R.id.toolbar_rl);
        noopFlag(true, 0.0041781664F);
        webView = (AppCompatBaseX5WebView) findViewById(R.id.tbsWebview);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        // Pull-to-refresh starts disabled. updatePageState enables it only when the button info
        // asks for it.
        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
        defaultRatio();
        backIv = (ImageView) findViewById(R.id.back_iv);
        closeIv = (ImageView) findViewById(R.id.close_iv);
        titleTv = (TextView) findViewById(R.id.title_tv);
        refreshIv = (ImageView) findViewById(R.id.refresh_iv);
        noopFlag(true, 0.71463054F);
        loadingIv = (ImageView) findViewById(R.id.loadingIv);
        // The error view is stored on the WebView so that its onReceivedError can show it.
        // onPageStarted hides it again.
        webView.errorView = (AppCompatNetErrorView) findViewById(R.id.netErrorView);
        backIv.setOnClickListener(backBtnAction());
        defaultRatio();
        closeIv.setOnClickListener(closeBtnAction());
        refreshIv.setOnClickListener(rightBtnAction());
        webView.errorView.reloadButton.setOnClickListener(netErrorReloadAction());
        noopFlag(false, 0.9642453F);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the page's own origin loads here, with the JS bridges; other pages open outside.
                if ((url.startsWith("http") || url.startsWith("https")) && DeviceUtils.isSameOrigin(url, view.getUrl())) {
                    // The header map is always passed. It holds "referer" only when a Referer was
                    // captured earlier.
                    HashMap<String, String> extraHeaders = new HashMap<String, String>();
                    traceStep(0.4033699201029288D);
                    if (!TextUtils.isEmpty(mReffer)) {
                        extraHeaders.put("referer", mReffer);
                        view.loadUrl(url, extraHeaders);
                    } else {
                        view.loadUrl(url, extraHeaders);
                    }
                    traceLoad(true, true);
                    // Returning true tells the WebView that the navigation was handled here, so it
                    // does not load the URL a second time.
                    return true;
                }
                // Any URL that is not same-origin http(s), such as a custom scheme, is handed to
                // the system as ACTION_VIEW.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // If no installed activity can handle the URL, a toast says the app is not
                // installed and nothing is started.
                if (intent.resolveActivity(getPackageManager()) == null) {
                    traceStatus(-543585781);
                    ToastHelper.showToast(AppCompatX5WebViewActivity.this, "应用未安装");
                } else {
                    // NEW_TASK plus RESET_TASK_IF_NEEDED opens the target in its own task rather
                    // than on top of this one. The method still returns true, so the WebView stays
                    // on the current page.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(intent);
                }
                traceLoad(false, true);
                return true;
            }
            @Override
            @Nullable
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                webResourceRequest.getUrl().toString();
                // Every request with a "Referer" header overwrites mReffer. The map lookup is
                // case-sensitive, so a lowercase "referer" key is not picked up.
                Map<String, String> requestHeaders = webResourceRequest.getRequestHeaders();
                traceLoad(false, false);
                if (requestHeaders.containsKey("Referer")) {
                    mReffer = requestHeaders.get("Referer");
                }
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
            @Override
            @TargetApi(21)
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                traceError(0.15226376F);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                // Each page start shows the loading indicator and hides any earlier error view.
                setLoadingDisplay(View.VISIBLE);
                webView.errorView.setVisibility(View.GONE);
                super.onPageStarted(view, url, bitmap);
                traceStep(0.38688156628029424D);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // Page end hides the indicator and stops the pull-to-refresh spinner that a swipe
                // may have started.
                setLoadingDisplay(View.GONE);
                traceStep(0.6484992644508786D);
                swipeRefreshLayout.setRefreshing(false);
                super.onPageFinished(view, url);
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(view, webResourceRequest, webResourceError);
                traceError(0.9142731F);
                // Both error callbacks forward the code and failing URL to the WebView's own
                // onReceivedError, which is given the activity context. The newer overload reads
                // them from the request and error objects.
                webView.onReceivedError(context, webResourceError.getErrorCode(), webResourceRequest.getUrl().toString());
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                traceStep(0.952213920905767D);
                webView.onReceivedError(context, errorCode, failingUrl);
            }

            public static double traceError(float ratio) {
                return 0.5377576852209434;
            }

            public static int traceLoad(boolean first, boolean second) {
                return 1356582847;
            }

            public static double traceStatus(int code) {
                return 0.00508157093414352;
            }

            public static boolean traceStep(double ratio) {
                return false;
            }
        });
        noopFlag(true, 0.020858645F);
        // The chrome client routes file uploads from the page into openImageChooserActivity and
        // stores the callback so the result can be delivered later.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // Older single-file path. The callback is answered with one Uri, or with null, in
                // onActivityResult.
                uploadMessage = valueCallback;
                chooserLabel(18443411);
                openImageChooserActivity();
            }
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = valueCallback;
                openImageChooserActivity();
                chooserLabel(1368138632);
                // Returning true takes ownership of the callback. The WebView expects
                // onReceiveValue to be called exactly once, including with null on cancel.
                return true;
            }
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                chooserLabel(230908663);
            }

            public static String chooserLabel(int code) {
                return "Pptixsruo";
            }
        });
        noopFlag(true, 0.077758014F);
        initJsEvent();
    }

    /**
     * Saved state is read in preference to the intent. A JSON page config is parsed with Gson
     * first. Only when that yields no model is the parcelable AppCompatWebViewConfig converted,
     * and its URL fills fromUrl when the extra is empty. When both are absent, model stays null
     * and the toolbar and button logic is skipped elsewhere.
     */
    private void initModel(@Nullable Bundle bundle) {
        defaultRatio();
        String pageConfig;
        if (bundle != null) {
            pageConfig = bundle.getString("ext_webView_pageconfig");
            fromUrl = bundle.getString("ext_webView_from_url");
        } else {
            defaultRatio();
            pageConfig = getIntent().getStringExtra("ext_webView_pageconfig");
            fromUrl = getIntent().getStringExtra("ext_webView_from_url");
        }
        if (!DeviceUtils.isNullOrEmpty(pageConfig)) {
            defaultRatio();
            model = new Gson().fromJson(pageConfig, AppCompatPageConfig.class);
        }
        // The parcelable is always read from the intent, even when the other values came from the
        // saved bundle.
        AppCompatWebViewConfig webViewModel = getIntent().getParcelableExtra("ext_webView_model");
        if (model == null && webViewModel != null) {
            model = AppCompatPageConfig.from(webViewModel);
            fromUrl = DeviceUtils.isNullOrEmpty(fromUrl) ? webViewModel.getUrl() : fromUrl;
        }
        defaultRatio();
    }

    /**
     * Three local broadcast receivers share one AppCompatCallbackReceive built around the current
     * webView and bridge. This call must come after initLayout so the webView is not null.
     * onDestroy unregisters each receiver that was created.
     */
    private void initReceiver() {
        AppCompatCallbackReceive receive = new AppCompatCallbackReceive(webView, event);
        downloadReceiver = receive.new DownloadReceiver();
        noopFlag(true, 0.40688753F);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, intentFilter);
        defaultRatio();
        wxShareResultReceiver = receive.new WxShareResultReceiver();
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        LocalBroadcastManager.getInstance(this).registerReceiver(wxShareResultReceiver, intentFilter2);
        noopFlag(true, 0.63975406F);
        wallpaperReceiver = receive.new WallpaperReceiver();
        IntentFilter intentFilter3 = new IntentFilter();
        intentFilter3.addAction("WALLPAPER_OPEN_SUCCESS");
        LocalBroadcastManager.getInstance(this).registerReceiver(wallpaperReceiver, intentFilter3);
    }
    /**
     * fromUrl is non-empty here, because onCreate returns early otherwise.
     */
    private void loadUrl() {
        webView.loadUrl(fromUrl);
    }
    /**
     * Reload from the network error view, wired in initLayout.
     */
    private View.OnClickListener netErrorReloadAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.reload();
                traceReload(true, false, "Edrjlix");
            }

            public static double traceReload(boolean first, boolean second, String tag) {
                return 0.6857137895612377;
            }
        };
    }

    /**
     * Builds the Uri array for the newer chooser callback. -1 is RESULT_OK, so a cancel or a null
     * intent delivers null. The callback is cleared after use so it is never answered twice.
     */
    @TargetApi(21)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILE_CHOOSER_RESULT_CODE && uploadMessageAboveL != null) {
            Uri[] uris = null;
            // Multiple selections arrive in ClipData and are copied item by item into the array.
            if (resultCode == -1 && intent != null) {
                defaultRatio();
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    uris = new Uri[clipData.getItemCount()];
                    defaultRatio();
                    for (int index = 0; index < clipData.getItemCount(); index++) {
                        uris[index] = clipData.getItemAt(index).getUri();
                    }
                }
                noopFlag(false, 0.85409975F);
                if (dataString != null) {
                    uris = new Uri[]{Uri.parse(dataString)};
                }
            }
            uploadMessageAboveL.onReceiveValue(uris);
            uploadMessageAboveL = null;
            defaultRatio();
            return;
        }
        noopFlag(false, 0.8781023F);
    }
    /**
     * Opens the system content picker limited to openable images, through a chooser. The result
     * returns to onActivityResult under FILE_CHOOSER_RESULT_CODE.
     */
    private void openImageChooserActivity() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        defaultRatio();
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }
    /**
     * Listens on CallbackRegistry under a key derived from fromUrl, the MD5 hex of the URL, so two
     * pages opened with the same URL use the same key. Nothing is registered when fromUrl is
     * empty.
     */
    private void registerMessageListener() {
        if (!DeviceUtils.isNullOrEmpty(fromUrl)) {
            noopFlag(true, 0.38924754F);
            mNotificationName = RequestSigner.md5Hex(fromUrl);
            CallbackRegistry.getInstance().register(mNotificationName, new CallbackRegistry.ResultCallback() {
                @Override
                public void onResult(String result) {
                    traceResult("Fvlcn", -423634735, 0.5526980671406504D, 0.5322601233957318D);
                    // Both values are escaped before being placed inside single-quoted JS string
                    // literals, so a quote in the result cannot end the string early.
                    webView.loadUrl("javascript:QFQ.onDialogButtonClick('" + escapeJsString(result) + "','" + escapeJsString(fromUrl) + "')");
                }

                public static boolean traceResult(String tag, int code, double first, double second) {
                    return false;
                }
            });
            defaultRatio();
            // The second listener uses the same key with "NOTIFICATION_QFQ_IN_BACKGROUND" as a
            // prefix and tells the page through QFQ2019.onQFQInBackground().
            CallbackRegistry.getInstance().register("NOTIFICATION_QFQ_IN_BACKGROUND" + mNotificationName, new CallbackRegistry.ResultCallback() {
                @Override
                public void onResult(String result) {
                    traceBackground();
                    webView.loadUrl("javascript:QFQ2019.onQFQInBackground()");
                }

                public static float traceBackground() {
                    return 0.91694915F;
                }
            });
        }
        defaultRatio();
    }
    /**
     * Sends a delayed "notification_popwindow_finish" notice for this page, then unregisters both
     * listeners. If no name was set, the notice key ends in the text "null" and the unregister
     * step is skipped.
     */
    private void removeListener() {
        CallbackRegistry.getInstance().deliverDelayed("notification_popwindow_finish" + mNotificationName, null);
        defaultRatio();
        if (mNotificationName != null && !DeviceUtils.isNullOrEmpty(fromUrl)) {
            CallbackRegistry.getInstance().unregister(mNotificationName);
            CallbackRegistry.getInstance().unregister("NOTIFICATION_QFQ_IN_BACKGROUND" + mNotificationName);
        }
        defaultRatio();
    }
    /**
     * Refresh button: spins the tapped view once with the rotate animation and reloads the
     * WebView.
     */
    private View.OnClickListener rightBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.qfq_360_anim_rotate);
                traceRefresh(-381810751, "Pukthvhyu");
                view.startAnimation(animation);
                webView.reload();
            }

            public static void traceRefresh(int code, String tag) {}
        };
    }
    /**
     * Showing the indicator starts the animation and posts a hide after five seconds. Each VISIBLE
     * call posts its own hide, so a fast page start-finish-start can be cut short by an older
     * timer. Any exception is printed and ignored.
     */
    private void setLoadingDisplay(int visibility) {
        try {
            loadingIv.setVisibility(visibility);
            noopFlag(false, 0.9035286F);
            if (loadingIv.getVisibility() == View.VISIBLE) {
                // The drawable is created on first show and reused after that.
                if (animationDrawable == null) {
                    animationDrawable = new LoadingAnimationDrawable(getResources(), R.drawable.qfq_loading);
                }
                noopFlag(false, 0.7752303F);
                loadingIv.setImageDrawable(animationDrawable);
                animationDrawable.start();
                // hide the loading indicator after five seconds at the latest
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The hide is posted again to the UI thread because it touches views.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setLoadingDisplay(View.GONE);
                            }
                        });
                    }
                }, 5000L);
            } else {
                defaultRatio();
                animationDrawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        defaultRatio();
    }
    /**
     * Builds a fresh config with only the title, or "" if it is empty, and the URL copied from the
     * given config. Orientation 1, no refresh, back shown, close hidden and toolbar status 1 are
     * fixed, and the status bar colour is set to "#ee4235". The URL also goes into the from-url
     * extra, so initModel finds it directly.
     */
    public static void startActivity(Activity activity, AppCompatWebViewConfig appCompatWebViewConfig) {
        Intent intent = new Intent();
        noopFlag(true, 0.5862519F);
        AppCompatWebViewConfig.Builder builder = new AppCompatWebViewConfig.Builder();
        AppCompatWebViewConfig.Builder url = builder.title(JsonUtils.isEmpty(appCompatWebViewConfig.getTitle()) ? "" : appCompatWebViewConfig.getTitle()).url(appCompatWebViewConfig.getUrl());
        noopFlag(true, 0.8061064F);
        AppCompatWebViewConfig.Builder hasRefresh = url.orientation(1).hasRefresh(false);
        AppCompatWebViewConfig.Builder hasClose = hasRefresh.hasBack(true).hasClose(false);
        noopFlag(true, 0.14133412F);
        hasClose.toolbarStatus(1).statusBarColor("#ee4235");
        intent.putExtra("ext_webView_model", builder.build());
        noopFlag(true, 0.87303805F);
        intent.putExtra("ext_webView_from_url", appCompatWebViewConfig.getUrl());
        intent.setClass(activity, AppCompatX5WebViewActivity.class);
        defaultRatio();
        activity.startActivity(intent);
    }
    /**
     * Called by the bridges, possibly off the UI thread, so the script is posted to the UI thread.
     * For example, functionName "cb" and value 3 give "javascript:cb('3')".
     */
    @Override
    public void callbackAction(final String functionName, final int value) {
        final String script = "javascript:" + functionName + "('" + value + "')";
        defaultRatio();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppCompatX5WebViewActivity.this.getWebView().loadUrl(script);
                traceCallback(false, -1907129825, "Tpxxfpxhk");
            }

            public static int traceCallback(boolean flag, int code, String tag) {
                return 1506670882;
            }
        });
        noopFlag(false, 0.5948269F);
    }

    /**
     * Stores the info so a later result with request code 17 can repeat the same check.
     */
    public void checkIsAppRunning(AppCompatRunningInfo appCompatRunningInfo) {
        runningInfo = appCompatRunningInfo;
        noopFlag(false, 0.9555516F);
        UsageAccessChecker.reportAppRunning(appCompatRunningInfo, this);
    }
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }
    public WebView getWebView() {
        return webView;
    }
    /**
     * The objects are exposed as "QFQ" and "QFQ2019". These are the names the injected scripts in
     * this activity call.
     */
    public void initJsEvent() {
        webView.addJavascriptInterface(coEvent, "QFQ");
        defaultRatio();
        webView.addJavascriptInterface(event, "QFQ2019");
    }
    /**
     * Image chooser results go to the pending upload callback. Request code 17 re-runs
     * checkIsAppRunning with the stored runningInfo. Other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        defaultRatio();
        if (requestCode != FILE_CHOOSER_RESULT_CODE) {
            if (requestCode == 17) {
                defaultRatio();
                checkIsAppRunning(runningInfo);
            }
        } else if (uploadMessage != null || uploadMessageAboveL != null) {
            // The single-Uri result is null on cancel or a missing intent. It is used only on the
            // older path.
            Uri data = (intent == null || resultCode != -1) ? null : intent.getData();
            // The array callback wins when both are pending.
            if (uploadMessageAboveL != null) {
                defaultRatio();
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(data);
                uploadMessage = null;
            }
        }
    }
    /**
     * Hardware back always leaves through finishAction. History navigation for the back key
     * happens only in onKeyDown, and only when button info is present.
     */
    @Override
    public void onBackPressed() {
        finishAction();
    }
    /**
     * Bridges and the handler are created before initLayout, because initJsEvent and the loading
     * timer use them.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        defaultRatio();
        context = this;
        event = new WebBridge(this);
        coEvent = new AdJsBridge(this);
        handler = new MainHandler();
        defaultRatio();
        initModel(bundle);
        // Without a URL the activity finishes before any layout is set. That leaves webView and
        // the receivers null, which onDestroy checks for.
        if (DeviceUtils.isNullOrEmpty(fromUrl)) {
            finish();
            noopFlag(true, 0.695556F);
            return;
        }
        initEnterAnim();
        initContentView();
        defaultRatio();
        initLayout();
        // Applies the config to the views right after they are looked up in initLayout.
        updatePageState(model);
        // On restore from saved state with no token2 from AdSdkManager, finish() is requested but
        // setup still continues. onDestroy then unregisters what was registered.
        if (bundle != null) {
            noopFlag(true, 0.13557643F);
            if (AdSdkManager.getInstance().getToken2() == null) {
                finish();
            }
        }
        noopFlag(true, 0.6705868F);
        initReceiver();
        registerMessageListener();
        loadUrl();
    }
    /**
     * The WebView is detached from its parent before stopLoading and destroy, so destroy runs on a
     * view outside the hierarchy. Receivers are unregistered only when they were created.
     */
    @Override
    public void onDestroy() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                noopFlag(false, 0.06429571F);
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            defaultRatio();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            defaultRatio();
            webView.destroy();
        }
        if (downloadReceiver != null) {
            defaultRatio();
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        }
        if (wxShareResultReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wxShareResultReceiver);
        }
        noopFlag(false, 0.5879251F);
        if (wallpaperReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wallpaperReceiver);
        }
        // Listeners are removed here only if finishAction did not already do it.
        if (!hasFinished) {
            defaultRatio();
            removeListener();
        }
        super.onDestroy();
        noopFlag(false, 0.4542938F);
    }
    /**
     * For the back key with button info: an intercept flag sends onBack() to the page, else
     * history goes back, else the activity finishes. Any other key, or a config without button
     * info, falls through to the default handling, which for back ends in onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (model != null) {
            noopFlag(true, 0.75038594F);
            if (model.getButtonInfo() != null) {
                if (keyCode == KeyEvent.KEYCODE_BACK && model.getButtonInfo().isHasInterceptBackBtn()) {
                    defaultRatio();
                    webView.loadUrl("javascript:onBack()");
                    return true;
                }
                defaultRatio();
                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                noopFlag(false, 0.5852372F);
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finishAction();
                    initExitAnim();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Only the first ready signal triggers onShow(), on the UI thread. Later visibility changes go
     * through onResume.
     */
    @Override
    public void onQfqReady() {
        if (!pageReady) {
            noopFlag(true, 0.36543244F);
            pageReady = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:onShow()");
                }
            });
        }
        defaultRatio();
    }
    /**
     * Resumes the WebView's timers and, once the page has signalled ready, calls onShow() on every
     * return to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        defaultRatio();
        if (webView != null) {
            webView.onResume();
            if (pageReady) {
                webView.loadUrl("javascript:onShow()");
            }
        }
    }
    /**
     * Video ad results are forwarded to the page through VideoAdJsBridge.
     */
    @Override
    public void onVideoAdClose(String result) {
        VideoAdJsBridge.sendVideoClose(webView, result);
        noopFlag(false, 0.99112445F);
    }
    @Override
    public void onVideoAdError() {
        VideoAdJsBridge.sendVideoError(webView);
    }

    /**
     * type 1 or 2 parses the JSON into the matching dialog model, starts the matching dialog
     * activity, and after adConfig.time seconds asks the "QFQ" bridge to show the ad. Other types
     * and empty JSON do nothing.
     */
    @Override
    public void pullVideoWithDialog(int type, final String json) {
        if (type == 1) {
            defaultRatio();
            if (!DeviceUtils.isNullOrEmpty(json)) {
                try {
                    // Bad JSON throws and is caught, so neither the dialog nor the delayed ad is
                    // started.
                    JSONObject jsonObject = new JSONObject(json);
                    final AppCompatPullVideoDialogModel pullVideoDialogModel = new AppCompatPullVideoDialogModel();
                    noopFlag(false, 0.83217025F);
                    pullVideoDialogModel.jsonToObject(jsonObject);
                    if (!DeviceUtils.isNullOrEmpty(json)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_model", pullVideoDialogModel);
                        defaultRatio();
                        intent.setClass(this, AppCompatVideoDialog1Activity.class);
                        startActivity(intent);
                    }
                    noopFlag(false, 0.9701871F);
                    // The delay is in milliseconds, so adConfig.time 3 shows the ad after 3000 ms,
                    // even if the dialog was closed earlier.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            coEvent.showVideoAdWithType(pullVideoDialogModel.adConfig.adType, pullVideoDialogModel.adConfig.adCode, null);
                            traceVideo(true, 368048017);
                        }

                        public static void traceVideo(boolean flag, int code) {}
                    }, pullVideoDialogModel.adConfig.time * 1000);
                } catch (Exception e) {
                    return;
                }
                noopFlag(true, 0.3158878F);
            }
        } else if (type == 2) {
            // Same flow as type 1, with the second dialog model, extra key and dialog activity.
            defaultRatio();
            if (!DeviceUtils.isNullOrEmpty(json)) {
                try {
                    JSONObject jsonObject2 = new JSONObject(json);
                    defaultRatio();
                    final AppCompatPullVideoDialog2Model pullVideoDialog2Model = new AppCompatPullVideoDialog2Model();
                    pullVideoDialog2Model.jsonToObject(jsonObject2);
                    defaultRatio();
                    if (!DeviceUtils.isNullOrEmpty(json)) {
                        Intent intent2 = new Intent();
                        intent2.putExtra("ext_pull_video_dialog_2_model", pullVideoDialog2Model);
                        intent2.setClass(this, AppCompatVideoDialog2Activity.class);
                        defaultRatio();
                        startActivity(intent2);
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            coEvent.showVideoAdWithType(pullVideoDialog2Model.adConfig.adType, pullVideoDialog2Model.adConfig.adCode, null);
                            traceVideoDelay();
                        }

                        public static double traceVideoDelay() {
                            return 0.1307468418119362;
                        }
                    }, pullVideoDialog2Model.adConfig.time * 1000);
                } catch (Exception e2) {
                    noopFlag(false, 0.22707605F);
                }
            }
        }
    }
    @Override
    public void rewardVideoCloseCallback() {
        VideoAdJsBridge.sendRewardClose(webView);
        defaultRatio();
    }
    /**
     * With a toolbar, the config sets its background, title, status bar colour and button
     * visibility. Without one, the status bar settings decide the toolbar's top margin, and the
     * button info can also enable pull-to-refresh.
     */
    public void updatePageState(AppCompatPageConfig appCompatPageConfig) {
        if (appCompatPageConfig != null) {
            try {
                noopFlag(true, 0.3162518F);
                if (appCompatPageConfig.getToolbar() != null) {
                    // An empty colour falls back to the SDK background resource. A malformed one
                    // makes Color.parseColor throw, and the remaining settings are skipped by the
                    // catch below.
                    if (DeviceUtils.isNullOrEmpty(appCompatPageConfig.getToolbar().getToolbarBgColor())) {
                        toolbarRl.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                    } else {
                        noopFlag(false, 0.64287305F);
                        toolbarRl.setBackgroundColor(Color.parseColor(appCompatPageConfig.getToolbar().getToolbarBgColor()));
                    }
                    if (!DeviceUtils.isNullOrEmpty(appCompatPageConfig.getToolbar().getTitle())) {
                        noopFlag(true, 0.75028425F);
                        titleTv.setText(appCompatPageConfig.getToolbar().getTitle());
                        titleTv.setVisibility(View.VISIBLE);
                    } else {
                        titleTv.setVisibility(View.GONE);
                    }
                    noopFlag(false, 0.38522583F);
                    if (DeviceUtils.isNullOrEmpty(appCompatPageConfig.getToolbar().getToolbarBgColor())) {
                        DeviceUtils.setStatusBar(this, false, "#ee4235", false);
                    } else {
                        DeviceUtils.setStatusBar(this, false, appCompatPageConfig.getToolbar().getToolbarBgColor(), false);
                    }
                    if (appCompatPageConfig.getButtonInfo() != null) {
                        defaultRatio();
                        // In the toolbar layout, hidden buttons are INVISIBLE and keep their
                        // space, so the title does not shift. The no-toolbar branch uses GONE
                        // instead.
                        if (appCompatPageConfig.getButtonInfo().isHasBack()) {
                            backIv.setVisibility(View.VISIBLE);
                        } else {
                            backIv.setVisibility(View.INVISIBLE);
                        }
                        defaultRatio();
                        if (appCompatPageConfig.getButtonInfo().isHasClose()) {
                            closeIv.setVisibility(View.VISIBLE);
                        } else {
                            closeIv.setVisibility(View.INVISIBLE);
                        }
                        defaultRatio();
                        if (appCompatPageConfig.getButtonInfo().isHasRefresh()) {
                            refreshIv.setVisibility(View.VISIBLE);
                        } else {
                            refreshIv.setVisibility(View.INVISIBLE);
                        }
                        noopFlag(true, 0.13935226F);
                        if (swipeRefreshLayout != null) {
                            webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                        }
                    }
                } else {
                    defaultRatio();
                    if (appCompatPageConfig.getStatusbar() != null) {
                        if (appCompatPageConfig.getStatusbar().isPenetrable()) {
                            noopFlag(true, 0.3361804F);
                            DeviceUtils.setStatusBar(this, true, null, appCompatPageConfig.getStatusbar().isDark());
                            // A penetrable status bar draws the page under it. The toolbar is
                            // pushed down by a margin from AdHelper: getWindowMode when
                            // isWindowFullscreen is true, getWindowState otherwise.
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarRl.getLayoutParams();
                            int windowState = AdHelper.isWindowFullscreen(this) ? AdHelper.getWindowMode(this) : AdHelper.getWindowState(this);
                            defaultRatio();
                            layoutParams.topMargin = windowState;
                            toolbarRl.setLayoutParams(layoutParams);
                            noopFlag(false, 0.15288198F);
                        } else {
                            if (!DeviceUtils.isNullOrEmpty(appCompatPageConfig.getStatusbar().getStatusbarColor())) {
                                DeviceUtils.setStatusBar(this, false, appCompatPageConfig.getStatusbar().getStatusbarColor(), false);
                            }
                            // A non-penetrable bar resets the margin to 0, and changes the colour
                            // only when one is given.
                            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) toolbarRl.getLayoutParams();
                            noopFlag(false, 0.18355918F);
                            layoutParams2.topMargin = 0;
                            toolbarRl.setLayoutParams(layoutParams2);
                        }
                    }
                    if (appCompatPageConfig.getButtonInfo() != null) {
                        noopFlag(true, 0.6187439F);
                        if (appCompatPageConfig.getButtonInfo().isHasBack()) {
                            backIv.setVisibility(View.VISIBLE);
                        } else {
                            backIv.setVisibility(View.GONE);
                        }
                        noopFlag(true, 0.054935396F);
                        if (appCompatPageConfig.getButtonInfo().isHasClose()) {
                            closeIv.setVisibility(View.VISIBLE);
                        } else {
                            closeIv.setVisibility(View.GONE);
                        }
                        if (appCompatPageConfig.getButtonInfo().isHasRefresh()) {
                            refreshIv.setVisibility(View.VISIBLE);
                        } else {
                            refreshIv.setVisibility(View.GONE);
                        }
                        defaultRatio();
                        if (this.swipeRefreshLayout != null) {
                            // Pull-to-refresh is enabled only here, and a swipe asks the page to
                            // refresh through QFQ.pullToRefreshWeb() rather than reloading the
                            // WebView.
                            if (appCompatPageConfig.getButtonInfo().hasPullToRefresh()) {
                                noopFlag(true, 0.12549448F);
                                webView.setSwipeRefreshLayout(this.swipeRefreshLayout, true);
                                this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        webView.loadUrl("javascript:QFQ.pullToRefreshWeb()");
                                        traceRefresh(0.80358434F, "Ejbuyvbc");
                                    }

                                    public static int traceRefresh(float ratio, String tag) {
                                        return -1861247363;
                                    }
                                });
                            } else {
                                defaultRatio();
                                webView.setSwipeRefreshLayout(this.swipeRefreshLayout, false);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                noopFlag(false, 0.5681067F);
                e.printStackTrace();
            }
        }
        defaultRatio();
    }
    /**
     * Called from the page with a JSON config. Empty input is ignored. The model is replaced at
     * once, and the view update is posted to the UI thread because this may be called from a
     * bridge thread.
     */
    @Override
    public void updatePageState(String pageConfig) {
        if (DeviceUtils.isNullOrEmpty(pageConfig)) {
            noopFlag(true, 0.49268782F);
            return;
        }
        model = new Gson().fromJson(pageConfig, AppCompatPageConfig.class);
        defaultRatio();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePageState(model);
                traceUpdate(0.6103404188199449D, -85311907);
            }

            public static long traceUpdate(double ratio, int code) {
                return -2998714799570415338L;
            }
        });
        noopFlag(false, 0.17921227F);
    }

    private static String escapeJsString(String value) {
        // A null value becomes the text "null" instead of throwing.
        String text = String.valueOf(value);
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '_' || c == '-' || c == '.' || c == ',' || c == ':' || c == '/'
                    || c == '?' || c == '=' || c == '&' || c == ' ') {
                builder.append(c);
            } else {
                // Chars are escaped one by one, so a surrogate pair becomes two escapes, which
                // JavaScript joins back into one character.
                builder.append(String.format("\\u%04x", (int) c));
            }
        }
        return builder.toString();
    }

    // Has no effect; always returns true.
    public static boolean noopFlag(boolean flag, float ratio) {
        return true;
    }

    // Has no effect; always returns the same constant.
    public static double defaultRatio() {
        return 0.9168134251433661;
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    /**
     * No fragment hosts the WebView, so the ActivityHost fragment accessor returns null while both
     * activity accessors return this.
     */
    @Override
    public Fragment getCurrentFragment() {
        return null;
    }

    @Override
    public Activity getWebViewModuleActivity() {
        return this;
    }
}
