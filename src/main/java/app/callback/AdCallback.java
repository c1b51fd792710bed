/*
 * Reports a single outcome: success, or failure with an error code and message.
 */
package app.callback;

public interface AdCallback {
    void onSuccess();
    void onError(int code, String msg);
}
