/*
 * Callback that hands back one integer result code.
 */
package app.callback;

public interface ResultCodeListener {
    void onResultCode(int resultCode);
}
