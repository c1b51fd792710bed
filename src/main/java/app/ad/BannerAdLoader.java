package app.ad;

/**
 * Loads a native ad of the GroMore unit for the caller to render.
 */
public interface BannerAdLoader {

    /** Sets the listener and starts the load. */
    void setAdListener(BannerAdListener listener);

    /** Runs the task once the ad SDK can load. */
    void runWhenReady(Runnable task);

    interface BannerAdListener {
        <T> void onAdLoaded(T ad);

        void onAdClicked();

        void onError(int code, String message);
    }
}
