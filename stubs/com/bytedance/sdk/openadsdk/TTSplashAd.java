// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): it does no ad serving.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A loaded splash ad: its view is the placeholder, filling its container. Once the app listens,
 * the ad reports itself shown and then its time over; a click on the view reports the click.
 */
public final class TTSplashAd {
    private final Context context;
    private View splashView;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = StandIn.placeholder(context, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, () -> {
                        if (listener != null) {
                            listener.onAdClicked(splashView, StandIn.LANDING_PAGE);
                        }
                    }, null);
        }
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        StandIn.post(() -> {
            listener.onAdShow(getSplashView(), StandIn.LANDING_PAGE);
            listener.onAdTimeOver();
        });
    }

    /** Nothing is downloaded here, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** What happens to a shown splash ad. */
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
