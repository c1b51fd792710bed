package ran3.pnxiet8.xmhekyjf.appcompat.activity;

/**
 * The inner web screen (page type 0). It is the X5 web screen with the same extras and members:
 * here the X5 WebView hands every call on to the system WebView, so one screen serves both.
 */
public class AppCompatWebViewActivity extends AppCompatX5WebViewActivity {
}
