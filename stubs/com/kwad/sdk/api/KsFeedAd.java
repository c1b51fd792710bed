// Stand-in for the Kuaishou ad SDK's KsFeedAd (com.kwad, not served): it serves no ad.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.StubAds;

/**
 * A feed ad. Its view is the placeholder: once it is attached the ad reports shown, and a click
 * on it reports the click.
 */
public class KsFeedAd {
    private AdInteractionListener listener;

    KsFeedAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        View view = StubAds.placeholder(context, v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        StubAds.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        return view;
    }

    /** What happens to a shown feed ad. */
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
