package ran3.pnxiet8.xmhekyjf.appcompat.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.smtt.sdk.WebView;

import app.ui.widget.StringCallback;

/**
 * The web screens' X5 WebView, with JavaScript on for the pages' JS objects. It shows its host's
 * network-error view when a load fails, reloads on the host's pull-to-refresh, and runs the
 * JavaScript URLs the app hands it ({@link StringCallback}).
 */
public class AppCompatBaseX5WebView extends WebView implements StringCallback {

    /** The host's network-error view, set by the host after inflating it. */
    public AppCompatNetErrorView errorView;
    private SwipeRefreshLayout swipeRefreshLayout;

    public AppCompatBaseX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    /** Hooks the host's pull-to-refresh: enabled or not, and a pull reloads the page. */
    public void setSwipeRefreshLayout(SwipeRefreshLayout layout, boolean enabled) {
        swipeRefreshLayout = layout;
        if (layout == null) {
            return;
        }
        layout.setEnabled(enabled);
        layout.setOnRefreshListener(this::reload);
    }

    /** A failed load: the error view shows and any refresh stops. */
    public void onReceivedError(Context context, int errorCode, String failingUrl) {
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (errorView != null) {
                errorView.setVisibility(View.VISIBLE);
            }
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void deliver(String script) {
        post(() -> loadUrl(script));
    }
}
