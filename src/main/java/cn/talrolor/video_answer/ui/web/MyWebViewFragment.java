package cn.talrolor.video_answer.ui.web;

import android.os.Bundle;

import app.web.bridge2.WebJsBridge;
import app.webview2.WebPageConfig;
import clib.core.common.ui.web.BaseWebViewFragment;

/**
 * The app's web tab: a web fragment opened on the page a template entry names. Its page also gets
 * the app's web bridge, under the bridge's class name.
 */
public class MyWebViewFragment extends BaseWebViewFragment {

    @Override
    public void initJsEvent() {
        super.initJsEvent();
        getWebView().addJavascriptInterface(new WebJsBridge(this), WebJsBridge.class.getSimpleName());
    }

    public static MyWebViewFragment newInstance(WebPageConfig config) {
        Bundle bundle = new Bundle();
        bundle.putString("ext_webView_from_url", config.getUrl());
        bundle.putString("ext_webView_pageconfig", config.toString());
        MyWebViewFragment fragment = new MyWebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
