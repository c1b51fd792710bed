// Stand-in for the Baidu ad SDK's CpuAdView (com.baidu.mobads, not served): a placeholder content view.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Map;

/**
 * A content feed with ads. requestData answers on the main looper: one solid placeholder with the
 * word "Ad" fills the view and the content and ad impressions are reported; a click on it reports
 * an ad click. An empty app id answers loadDataError instead.
 */
public class CpuAdView extends FrameLayout {
    private final String appId;
    private final CpuAdViewInternalStatusListener listener;

    public CpuAdView(Context context, String appId, int channelId, CPUWebAdRequestParam params,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.appId = appId;
        this.listener = listener;
    }

    public void requestData() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appId)) {
                listener.loadDataError("app id is empty");
                return;
            }
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setTextSize(20);
            placeholder.setTextColor(Color.WHITE);
            placeholder.setBackgroundColor(0xFF6A1B9A);
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setOnClickListener(v -> listener.onAdClick());
            removeAllViews();
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onContentImpression("1");
            listener.onAdImpression("1");
        });
    }

    /** Callbacks of the content feed. */
    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String message);

        void onAdClick();

        void onAdImpression(String impressionAdNums);

        void onContentClick();

        void onContentImpression(String impressionContentNums);

        void onLpContentStatus(Map<String, Object> statusMap);

        void onExitLp();
    }
}
