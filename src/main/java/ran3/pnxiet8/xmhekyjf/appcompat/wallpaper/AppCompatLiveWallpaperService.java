package ran3.pnxiet8.xmhekyjf.appcompat.wallpaper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import app.wallpaper.LiveWallpaperHelper;
import app.wallpaper.WallpaperListener;

/**
 * The app's live wallpaper: each time it becomes visible it draws through the listener of
 * {@link LiveWallpaperHelper} (first draw flagged), or a plain white fill without one.
 */
public class AppCompatLiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new Engine() {
            private boolean drawn;

            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    draw(getSurfaceHolder());
                }
            }

            @Override
            public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                draw(holder);
            }

            private void draw(SurfaceHolder holder) {
                Canvas canvas = holder.lockCanvas();
                if (canvas == null) {
                    return;
                }
                WallpaperListener listener = LiveWallpaperHelper.getInstance().getListener();
                if (listener == null || !listener.onDraw(!drawn, canvas)) {
                    canvas.drawColor(Color.WHITE);
                }
                drawn = true;
                holder.unlockCanvasAndPost(canvas);
            }
        };
    }
}
