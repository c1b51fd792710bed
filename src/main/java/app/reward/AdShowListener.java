/*
 * Receives an ad's show and click events, or an error code with message.
 */
package app.reward;

public interface AdShowListener {

    void onAdShow();

    void onAdClicked();

    void onError(int errorCode, String message);
}
