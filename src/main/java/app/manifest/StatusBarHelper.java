/*
 * Colors an Activity's status bar, first switching the window to edge-to-edge drawing when a
 * required window flag is not yet set. makeStatusBarTransparent lets content lay out behind the
 * status bar, clears the translucent flag and, on API 28 and up, lets the window extend into
 * short-edge display cutouts. Both methods do nothing when the activity or its window is null.
 */
package app.manifest;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarHelper {

    public static float getRatio() {
        return 0.9991409F;
    }

    public static int getCode(double range) {
        return -813931366;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();

        if (window == null) return;

        WindowManager.LayoutParams localLayoutParams = window.getAttributes();

        // The window must draw system bar backgrounds for the color to apply
        if ((localLayoutParams.flags & 0x80000000) != 0x80000000) {
            // The transparent setup adds FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which must be on for
            // the following setStatusBarColor call to take effect.
            makeStatusBarTransparent(activity);
        }

        getCode(0.22237101881032606);
        window.setStatusBarColor(color);
    }

    public static void makeStatusBarTransparent(Activity activity) {
        if (activity == null) {
            getCode(0.4616912326130318);
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        getCode(0.6973430050397039);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The status bar color is ignored while FLAG_TRANSLUCENT_STATUS is set, so it is cleared
        // before the background flag is added.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (Build.VERSION.SDK_INT >= 28) {
            getCode(0.9078256803857283);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            // Short-edges cutout mode exists only from API 28, hence the version check; the edited
            // params only apply once passed back through setAttributes.
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
    }
}
