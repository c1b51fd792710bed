package host.compat.core.web;

import ran3.pnxiet8.xmhekyjf.appcompat.activity.AppCompatX5WebViewActivity;

/**
 * The privacy-protocol page (WebPageRouter.openPrivacyActivity): the X5 web screen showing the
 * URL in "ext_webView_from_url".
 */
public class AppCompatPrivacyWebActivity extends AppCompatX5WebViewActivity {
}
