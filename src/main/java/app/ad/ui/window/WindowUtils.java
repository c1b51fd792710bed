package app.ad.ui.window;

import android.content.res.Resources;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * Window metrics for laying content out below the status bar. A result of 0 means unknown, and
 * callers then use their own default.
 */
public class WindowUtils {

    private static final WindowUtils INSTANCE = new WindowUtils();

    public static WindowUtils getInstance() {
        return INSTANCE;
    }

    public boolean isFullscreen(Window window) {
        return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /**
     * The status bar height in pixels, from the system dimension.
     */
    public int getWindowState(Window window) {
        Resources resources = window.getContext().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * In full screen, the top inset that a display cutout takes (API 28 on), else 0.
     */
    public int getWindowMode(Window window) {
        if (Build.VERSION.SDK_INT < 28) {
            return 0;
        }
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}
