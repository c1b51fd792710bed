package clib.core.common.ui.web;

import androidx.lifecycle.Observer;

import app.wechat.LoginState;
import app.web.bridge.DeviceJsBridge;
import ran3.pnxiet8.xmhekyjf.appcompat.activity.AppCompatX5WebViewActivity;

/**
 * The app's web screen: the X5 web screen, which also waits for a WeChat binding that its page
 * started and then reloads the page so it shows the bound user.
 * Its page also gets the device bridge, under the bridge's class name.
 */
public class BaseWebViewActivity extends AppCompatX5WebViewActivity {

    @Override
    public void initJsEvent() {
        super.initJsEvent();
        getWebView().addJavascriptInterface(new DeviceJsBridge(this), DeviceJsBridge.class.getSimpleName());
    }

    /** Called by the page's bridge when it starts a WeChat binding. */
    public void onBindWechatListen() {
        runOnUiThread(() -> LoginState.getInstance().loggedIn.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loggedIn) {
                if (Boolean.TRUE.equals(loggedIn)) {
                    LoginState.getInstance().loggedIn.removeObserver(this);
                    getWebView().reload();
                }
            }
        }));
    }
}
