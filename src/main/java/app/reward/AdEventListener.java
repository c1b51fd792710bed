/*
 * Receives an ad's show, click, time-over, skip and error events.
 */
package app.reward;

public interface AdEventListener {

    void onAdShow();

    void onAdClicked();

    void onAdTimeOver();

    void onAdSkip();

    void onError(int errorCode, String message);
}
