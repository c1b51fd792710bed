package ran3.pnxiet8.xmhekyjf.appcompat.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.wallpaper.LiveCallback;
import app.wallpaper.LiveWallpaperHelper;

/**
 * An invisible step that opens the system's live-wallpaper picker for the app's wallpaper and,
 * when the picker returns, tells {@link #mCallback} whether the app's wallpaper is now set.
 */
public class AppCompatLiveWallpaperTempActivity extends Activity {
    private static final int REQ_WALLPAPER = 1;
    public static LiveCallback mCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveWallpaperHelper.getInstance().openLiveWallpaperPicker(this, REQ_WALLPAPER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_WALLPAPER) {
            LiveCallback callback = mCallback;
            mCallback = null;
            if (callback != null) {
                callback.callback(LiveWallpaperHelper.isLiveWallpaperSet(this));
            }
            finish();
        }
    }
}
