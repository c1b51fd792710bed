// Stand-in for the Kuaishou ad SDK's KsFullScreenVideoAd (com.kwad, not served): a placeholder video page.
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.components.ad.fullscreen.KsFullScreenVideoActivityProxy;

/** A loaded full-screen video ad. Showing it opens the stand-in's video page, KsVideoActivity. */
public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd() {
    }

    /** A loaded ad stays playable. */
    public boolean isAdEnable() {
        return true;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** A null config shows the video in portrait. */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        KsFullScreenVideoActivityProxy.show(activity, listener, config != null && config.isShowLandscape());
    }

    /** Callbacks while a full-screen video plays. */
    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
