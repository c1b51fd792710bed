/*
 * No-argument completion callback; LiveWallpaperHelper stores one as pendingCallback.
 */
package app.wallpaper;

public interface FinishCallback {

    void onFinished();
}
