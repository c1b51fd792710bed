package ran3.pnxiet8.xmhekyjf.appcompat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.TestWait.restartApp;
import static server.TestWait.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import app.ad.AdManager;
import app.ad.InitCallback;
import app.ads.sdk.AdSdkManager;
import app.dialer.config.ApiConfig;
import app.fragment.module.WebFragmentModule;
import app.jsbridge.AdJsBridge;
import app.jsbridge.WebBridge;
import app.manifest.WebPageRouter;
import app.sdk.web.R;
import cn.talrolor.video_answer.ui.web.MyWebViewFragment;
import ran3.pnxiet8.xmhekyjf.appcompat.view.AppCompatNetErrorView;
import server.AppServer;

/**
 * The app's web pages: a page the router opens, its JS objects QFQ and QFQ2019, a reward video, pop
 * windows and pages opened through them, the user the web tab tells its page, and the error view.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private AppServer server;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        // a process start: no SDK state of an earlier test, then the app's own start-up
        restartApp();
        // the permission round is over: the SDK the app started takes its config from the server
        AtomicBoolean started = new AtomicBoolean();
        AdManager.setupAd(true, new InitCallback() {
            @Override
            public void onSuccess() {
                started.set(true);
            }

            @Override
            public void onFail(String msg) {
            }
        });
        assertTrue(waitFor(started::get));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The web screen this activity started last, opened as the system does. */
    private static AppCompatX5WebViewActivity opened(android.app.Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<?> cls = Class.forName(intent.getComponent().getClassName());
        return (AppCompatX5WebViewActivity) Robolectric.buildActivity(cls.asSubclass(android.app.Activity.class), intent).setup().get();
    }

    private static WebView inner(com.tencent.smtt.sdk.WebView view) {
        return (WebView) view.getChildAt(0);
    }

    private static String title(android.app.Activity page) {
        return ((TextView) page.findViewById(R.id.title_tv)).getText().toString();
    }

    @Test
    public void routerPageLoadsItsUrlWithBothJsObjects() throws Exception {
        WebPageRouter.openCashoutList(host);
        AppCompatX5WebViewActivity page = opened(host);

        assertTrue(page instanceof AppCompatWebViewActivity);
        ShadowWebView web = shadowOf(inner(page.getWebView()));
        assertEquals(ApiConfig.getBaseUrl() + "page/account/cashoutlist", web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("QFQ") instanceof AdJsBridge);
        assertTrue(web.getJavascriptInterface("QFQ2019") instanceof WebBridge);
        assertEquals("提现明细", title(page));
    }

    @Test
    public void rewardVideoCallRunsTheAdAndCallsThePageBackWithTheClose() throws Exception {
        WebPageRouter.openCashoutList(host);
        ShadowWebView web = shadowOf(inner(opened(host).getWebView()));

        ((AdJsBridge) web.getJavascriptInterface("QFQ")).showVideoAdWithType(4, "np_reward", "{\"actionId\":\"a1\"}");

        assertTrue(web.getLastLoadedUrl(), waitFor(() -> web.getLastLoadedUrl().startsWith("javascript:QFQ.onVideoAdClose(")));
    }

    @Test
    public void onlyLinksOfThePagesOwnOriginLoadWithItsBridges() throws Exception {
        WebPageRouter.openCashoutList(host);
        WebView inner = inner(opened(host).getWebView());
        ShadowWebView web = shadowOf(inner);
        String own = web.getLastLoadedUrl();

        web.getWebViewClient().shouldOverrideUrlLoading(inner, "http://other.example/page");
        assertEquals(own, web.getLastLoadedUrl());

        String next = ApiConfig.getBaseUrl() + "page/account/cashout";
        web.getWebViewClient().shouldOverrideUrlLoading(inner, next);
        assertEquals(next, web.getLastLoadedUrl());
    }

    @Test
    public void popWindowAndPageCallsStartThem() throws Exception {
        WebPageRouter.openCashoutList(host);
        AppCompatX5WebViewActivity page = opened(host);
        ShadowWebView web = shadowOf(inner(page.getWebView()));

        ((AdJsBridge) web.getJavascriptInterface("QFQ")).openDialogWithType(1, "page://a", "{\"title\":\"T\"}");
        assertEquals(AppCompatPopRedWindowActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // the X5 page gets its look from the launcher's config ("ext_webView_model")
        String url = "https://h5.service.example/page/help";
        ((WebBridge) web.getJavascriptInterface("QFQ2019")).openX5InnerUrl(url, "{\"title\":\"Help\",\"toolbarStatus\":1}", null);
        AppCompatX5WebViewActivity x5 = opened(page);
        assertEquals(url, shadowOf(inner(x5.getWebView())).getLastLoadedUrl());
        assertEquals("Help", title(x5));
    }

    /** The "task" tab as the main screen's web module makes it, added to the host. */
    private MyWebViewFragment openTaskTab() {
        WebFragmentModule module = new WebFragmentModule();
        module.init("{\"url\":\"https://h5.service.example/page/task\",\"bottomTabName\":\"task\"}");
        MyWebViewFragment tab = (MyWebViewFragment) module.createFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    @Test
    public void webTabLoadsForTheLoggedInUserAndTellsThePageWhoItIs() throws Exception {
        MyWebViewFragment tab = openTaskTab();
        ShadowWebView web = shadowOf(inner(tab.getWebView()));

        assertTrue(waitFor(() -> web.getLastLoadedUrl() != null));
        assertEquals("https://h5.service.example/page/task", web.getLastLoadedUrl());
        web.getWebViewClient().shouldOverrideUrlLoading(inner(tab.getWebView()), "http://other.example/page");
        assertEquals("https://h5.service.example/page/task", web.getLastLoadedUrl());
        WebBridge bridge = (WebBridge) web.getJavascriptInterface("QFQ2019");
        assertEquals("10001", bridge.getMemberId());
        assertEquals("token-10001", bridge.getToken());
        assertTrue(web.getJavascriptInterface("WebJsBridge") instanceof app.web.bridge2.WebJsBridge);
        assertTrue(((app.web.bridge.DeviceJsBridge) web.getJavascriptInterface("DeviceJsBridge")).getPhoneInfo().startsWith("{"));

        // back goes back in the page's history while there is one, else closes the screen
        web.setCanGoBack(true);
        tab.getView().findViewById(R.id.back_iv).performClick();
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);
        tab.getView().findViewById(R.id.back_iv).performClick();
        assertTrue(host.isFinishing());
    }

    @Test
    public void webTabLoadsItsPageWhenTheUserCantBeFetched() throws Exception {
        AdSdkManager.getInstance().setUser(null);
        System.setProperty("app.server", "http://127.0.0.1:1");
        MyWebViewFragment tab = openTaskTab();
        ShadowWebView web = shadowOf(inner(tab.getWebView()));

        assertTrue(waitFor(() -> web.getLastLoadedUrl() != null));
        assertEquals("https://h5.service.example/page/task", web.getLastLoadedUrl());
    }

    @Test
    public void failedLoadShowsTheErrorViewAndReloadRetries() throws Exception {
        WebPageRouter.openCashoutList(host);
        AppCompatX5WebViewActivity page = opened(host);
        WebView inner = inner(page.getWebView());
        ShadowWebView web = shadowOf(inner);

        web.getWebViewClient().onReceivedError(inner, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", web.getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        AppCompatNetErrorView error = page.findViewById(R.id.netErrorView);
        assertEquals(View.VISIBLE, error.getVisibility());

        error.reloadButton.performClick();
        assertEquals(1, web.getReloadInvocations());
    }
}
