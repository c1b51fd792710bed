// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): it does no ad serving.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A self-rendered ad: the app lays it out and registers its views, which reports the ad shown; a
 * click on a registered view reports the click.
 */
public class TTNativeAd {
    final Context context;
    AdInteractionListener listener;

    TTNativeAd(Context context) {
        this.context = context;
    }

    /** A landing page, so no download listener is needed. */
    public int getInteractionType() {
        return StandIn.LANDING_PAGE;
    }

    /** Click views report onAdClicked, creative views (that aren't click views) onAdCreativeClick. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        this.listener = listener;
        for (View view : creativeViews) {
            if (view != null) {
                view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
            }
        }
        for (View view : clickViews) {
            if (view != null) {
                view.setOnClickListener(v -> listener.onAdClicked(v, this));
            }
        }
        StandIn.post(() -> listener.onAdShow(this));
    }

    /** Only download ads use the activity; the stand-in's ads download nothing. */
    public void setActivityForDownloadApp(Activity activity) {
    }

    /** What happens to a registered ad. */
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
