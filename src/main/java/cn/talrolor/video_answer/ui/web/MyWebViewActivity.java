package cn.talrolor.video_answer.ui.web;

import clib.core.common.ui.web.BaseWebViewActivity;

/**
 * The app's own web page screen (e.g. the withdraw page), opened with the extras
 * "ext_webView_from_url" and "ext_webView_pageconfig" that the X5 web screen reads.
 */
public class MyWebViewActivity extends BaseWebViewActivity {
}
