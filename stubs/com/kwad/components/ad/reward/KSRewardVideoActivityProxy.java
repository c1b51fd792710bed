// Stand-in for the Kuaishou ad SDK's reward video page delegate (com.kwad, not served).
package com.kwad.components.ad.reward;

import android.app.Activity;

import com.kwad.components.ad.KsVideoActivity;
import com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener;

import java.util.function.Consumer;

/**
 * Reports a playing reward video to its listener: the start, a click, then the end, the reward
 * and the dismissal. The listener sits in the static field a.c and every report reads it there,
 * so a host that swaps that field by reflection receives the reports.
 */
public class KSRewardVideoActivityProxy extends KsVideoActivity.Delegate {

    /** Makes the listener the playing one and opens the video page. */
    public static void show(Activity activity, RewardAdInteractionListener listener, boolean landscape) {
        a.c = listener;
        KsVideoActivity.start(activity, true, landscape);
    }

    @Override
    public void onVideoStart() {
        report(RewardAdInteractionListener::onVideoPlayStart);
    }

    @Override
    public void onClick() {
        report(RewardAdInteractionListener::onAdClicked);
    }

    @Override
    public void onVideoEnd() {
        report(RewardAdInteractionListener::onVideoPlayEnd);
        report(RewardAdInteractionListener::onRewardVerify);
        report(RewardAdInteractionListener::onPageDismiss);
    }

    private static void report(Consumer<RewardAdInteractionListener> call) {
        RewardAdInteractionListener listener = a.c;
        if (listener != null) {
            call.accept(listener);
        }
    }

    /** Holds the playing ad's listener; class and field keep the names that hosts reflect on. */
    static final class a {
        static RewardAdInteractionListener c;
    }
}
