/*
 * Places an ad into a caller's ViewGroup and reports errors, shows, clicks and closes through the
 * nested AdCallback, whose methods are annotated to run on the main thread.
 */
package app.ad;

import android.view.ViewGroup;

import androidx.annotation.MainThread;

public interface AdViewHandler {
    void attachAd(ViewGroup viewGroup, AdCallback adCallback);

    void release();

    public interface AdCallback {
        @MainThread
        void onError(int code, String message);

        @MainThread
        void onAdShow();

        @MainThread
        void onAdClicked();

        @MainThread
        void onAdClosed();
    }
}
