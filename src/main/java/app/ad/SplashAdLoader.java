package app.ad;

import android.view.ViewGroup;

/**
 * Loads a splash ad into a container and reports its lifecycle to a SplashAdListener.
 */
public interface SplashAdLoader {

    void show(ViewGroup container, SplashAdListener listener);

    /**
     * Same as the two-argument show; useCache lets a caching adapter serve a preloaded ad.
     */
    void show(ViewGroup container, SplashAdListener listener, boolean useCache);

    interface SplashAdListener {
        /**
         * backupChannel is the channel to retry with, or null when there is none.
         */
        void onError(int code, String message, String backupChannel);

        /**
         * codeId is the network's unit id when the network reports it, else null.
         */
        void onAdShow(String codeId);

        void onAdClicked();

        /** The user closed or skipped the ad. */
        void onSkip();

        /** The ad ended on its own. */
        void onTimeout();
    }
}
