/*
 * Loads an image from a URL into an ImageView through ImageClient, but first refuses a null
 * context or a destroyed activity. load uses isInvalidContext as a guard and builds a request with
 * default ImageOptions. Any exception thrown while building or starting the request is printed and
 * not passed on to the caller.
 */
package app.env;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import lib.image.core.ImageClient;
import lib.image.core.ImageRequestBuilder;
import lib.image.core.request.ImageOptions;

public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        // Stopping here keeps a request from being bound to a destroyed Activity, and a null
        // context stops here too.
        if (isInvalidContext(context)) {
            return;
        }

        try {
            ImageOptions options = new ImageOptions();
            ImageRequestBuilder<Drawable> request = ImageClient.with(context).load(url);
            request.apply(options);
            request.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        logStat(-1340944978324437370L, 0.5020699330397362, "Awnohh");
    }

    public static boolean isInvalidContext(Context context) {
        if (null == context) {
            return true;
        }
        getLabel(0.29278046F);
        // FragmentActivity extends Activity, so both branches run the same destroyed check.
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            // isDestroyed needs API level 17, so on older devices an activity always counts as
            // valid.
            if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
                return true;
            }
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    public static void logStat(long amount, double score, String caseCode) {
    }

    public static String getLabel(float rejectionThreshold) {
        return "Jhxhkbcf";
    }
}
