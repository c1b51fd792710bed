package client.web.sdk.appcompat.receive.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.jsbridge.WebBridge;
import ran3.pnxiet8.xmhekyjf.appcompat.view.AppCompatBaseX5WebView;

/**
 * The web page's receivers of local broadcasts: a download's progress, a WeChat share's result and
 * an opened wallpaper. Each broadcast names the page's JS function in the extra "callback" and its
 * argument in "data"; the receiver calls that function in the page.
 */
public class AppCompatCallbackReceive {
    public static final String EXTRA_CALLBACK = "callback";
    public static final String EXTRA_DATA = "data";

    private final AppCompatBaseX5WebView webView;

    public AppCompatCallbackReceive(AppCompatBaseX5WebView webView, WebBridge webBridge) {
        this.webView = webView;
    }

    private void callPage(Intent intent) {
        String callback = intent.getStringExtra(EXTRA_CALLBACK);
        if (webView == null || TextUtils.isEmpty(callback)) {
            return;
        }
        String data = intent.getStringExtra(EXTRA_DATA);
        webView.deliver("javascript:" + callback + "('" + (data == null ? "" : data) + "')");
    }

    /** A download's progress or result. */
    public class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            callPage(intent);
        }
    }

    /** A WeChat share's result. */
    public class WxShareResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            callPage(intent);
        }
    }

    /** A live wallpaper that was set. */
    public class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            callPage(intent);
        }
    }
}
