package cn.talrolor.video_answer.ui.web;

import app.web.bridge2.WebJsBridge;
import clib.core.common.ui.web.BaseWebViewActivity;

/**
 * The app's own web page screen (e.g. the withdraw page), opened with the extras
 * "ext_webView_from_url" and "ext_webView_pageconfig" that the X5 web screen reads. Its page also gets the app's web bridge, under the bridge's class name.
 */
public class MyWebViewActivity extends BaseWebViewActivity {

    @Override
    public void initJsEvent() {
        super.initJsEvent();
        getWebView().addJavascriptInterface(new WebJsBridge(this), WebJsBridge.class.getSimpleName());
    }
}
