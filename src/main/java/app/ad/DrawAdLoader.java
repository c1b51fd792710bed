package app.ad;

import android.view.ViewGroup;

/**
 * Loads and shows an interstitial ad; the container may be null.
 */
public interface DrawAdLoader {

    void show(ViewGroup container, InterstitialListener listener);

    interface InterstitialListener {
        void onAdShow();

        void onAdClicked();

        void onDismiss();

        void onError(int code, String message);
    }
}
