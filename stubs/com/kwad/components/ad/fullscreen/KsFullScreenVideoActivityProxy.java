// Stand-in for the Kuaishou ad SDK's full-screen video page delegate (com.kwad, not served).
package com.kwad.components.ad.fullscreen;

import android.app.Activity;

import com.kwad.components.ad.KsVideoActivity;
import com.kwad.sdk.api.KsFullScreenVideoAd.FullScreenVideoAdInteractionListener;

/**
 * Reports a playing full-screen video to its listener: the start, a click, then the end and the
 * dismissal.
 */
public class KsFullScreenVideoActivityProxy extends KsVideoActivity.Delegate {
    private static FullScreenVideoAdInteractionListener playing;

    /** Makes the listener the playing one and opens the video page. */
    public static void show(Activity activity, FullScreenVideoAdInteractionListener listener,
                            boolean landscape) {
        playing = listener;
        KsVideoActivity.start(activity, false, landscape);
    }

    @Override
    public void onVideoStart() {
        if (playing != null) {
            playing.onVideoPlayStart();
        }
    }

    @Override
    public void onClick() {
        if (playing != null) {
            playing.onAdClicked();
        }
    }

    @Override
    public void onVideoEnd() {
        if (playing != null) {
            playing.onVideoPlayEnd();
            playing.onPageDismiss();
        }
    }
}
