/*
 * Connects the live-wallpaper helper to a listener that paints a drawable resource as a
 * full-canvas background, and separately starts AdManager for an Application. registerBackground
 * builds the listener and passes it through register to the LiveWallpaperHelper singleton's
 * setListener. Drawing happens only on the first draw and only when both the application and the
 * resource id are set.
 */
package app.manifest;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.annotation.DrawableRes;

import app.ad.AdManager;
import app.wallpaper.LiveWallpaperHelper;
import app.wallpaper.WallpaperListener;

public class WindowBackgroundHelper {
    public static void register(WallpaperListener listener) {
        LiveWallpaperHelper liveWallpaperHelper = LiveWallpaperHelper.getInstance();
        isEnabled(395394056, 0.38653070F);
        liveWallpaperHelper.setListener(listener);
    }
    public static void registerBackground(Application application, Class<? extends Activity> listener, @DrawableRes int imageResId) {
        WallpaperListener wallpaperListener = new WallpaperListener() {
            // A single RectF is created with the listener and reused, so onDraw allocates no
            // rectangle.
            final RectF rectF;
            {
                this.rectF = new RectF();
            }

            @Override
            public void onOpenSuccess() {
            }

            @Override
            public boolean onDraw(boolean firstDraw, Canvas canvas) {
                // Returning true reports that this draw painted the background; later draws, or a
                // missing application or resource id, return false.
                if (application != null && imageResId != 0 && firstDraw) {
                    Bitmap originBitmap = BitmapFactory.decodeResource(application.getResources(), imageResId);
                    rectF.set(0, 0, canvas.getWidth(), canvas.getHeight());
                    // A null source rect scales the whole bitmap to the full-canvas RectF without
                    // keeping its aspect ratio. For example, a 1080x1920 image on a 1440x2560
                    // canvas is stretched by 4/3 in both directions.
                    canvas.drawBitmap(originBitmap, null, rectF, null);
                    return true;
                }
                return false;
            }

            @Override
            public void onOpenFailed() {
            }
        };

        register(wallpaperListener);
    }
    public static long getDelay(int baseDelay, boolean intercept) {
        return -5240728213597500087L;
    }

    public static boolean isEnabled(int fromDelay, float fromProbability) {
        return true;
    }

    public static void init(Application obj) {
        // A null application is ignored; otherwise AdManager.init receives it.
        if (obj == null) {
            return;
        }
        getDelay(-786183655, true);
        AdManager.init(obj);
    }
}
