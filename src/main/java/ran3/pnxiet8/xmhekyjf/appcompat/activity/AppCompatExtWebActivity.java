package ran3.pnxiet8.xmhekyjf.appcompat.activity;

/**
 * The external-style web page (page type 1 of PopupRouter.openPageByType). It takes the same
 * extras ("ext_webView_from_url", "ext_webView_pageconfig") as the X5 web screen and is that
 * screen.
 */
public class AppCompatExtWebActivity extends AppCompatX5WebViewActivity {
}
