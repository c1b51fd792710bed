package app.ad;

/**
 * Loads and shows a full-screen video.
 */
public interface AdCallback {

    void setEventListener(AdEventListener listener);

    interface AdEventListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onSkippedVideo();

        void onError(int code, String message);

        /** The video was closed; data is the network's unit id when known. */
        void onVideoComplete(String data);
    }
}
