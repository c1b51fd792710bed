/*
 * Boolean-status callback that startTempActivity hands to the temporary wallpaper activity.
 */
package app.wallpaper;

public interface LiveCallback {

    void callback(boolean status);
}
