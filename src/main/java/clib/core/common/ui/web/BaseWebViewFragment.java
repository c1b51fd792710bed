package clib.core.common.ui.web;

import androidx.lifecycle.Observer;

import app.wechat.LoginState;
import app.web.bridge.DeviceJsBridge;
import client.web.sdk.appcompat.inner.fragment.AppCompatWebViewFragment;

/**
 * The app's web fragment: the X5 web fragment, which also waits for a WeChat binding that its page
 * started and then reloads the page so it shows the bound user.
 * Its page also gets the device bridge, under the bridge's class name.
 */
public class BaseWebViewFragment extends AppCompatWebViewFragment {

    @Override
    public void initJsEvent() {
        super.initJsEvent();
        getWebView().addJavascriptInterface(new DeviceJsBridge(this), DeviceJsBridge.class.getSimpleName());
    }

    /** Called by the page's bridge when it starts a WeChat binding. */
    public void onBindWechatListen() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> LoginState.getInstance().loggedIn.observe(this, new Observer<Boolean>() {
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
