package app.ad;

import android.view.ViewGroup;

/**
 * Loads a feed ad into a container.
 */
public interface AdLoader {

    /**
     * useCache lets a caching adapter serve a preloaded ad.
     */
    void loadFeed(ViewGroup container, AdInteractionListener listener, boolean useCache);

    void requestFeed(ViewGroup container, AdInteractionListener listener);

    void destroy();

    interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onError(int code, String message);
    }
}
