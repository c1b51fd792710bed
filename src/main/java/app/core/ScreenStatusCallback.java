package app.core;

/**
 * Hears whether the server lets the screen be captured (false: the window becomes secure).
 */
public interface ScreenStatusCallback {
    void onResult(boolean allowed);
}
