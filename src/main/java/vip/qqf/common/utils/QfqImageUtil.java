/*
 * Guards image-loading calls before handing them to a loader stored once through init, and turns a
 * drawable into a PNG data URI. Every load and preload does nothing until a loader is set, or when
 * the context belongs to a finishing or destroyed Activity. The URL variants also do nothing when
 * the URL is empty. drawableToBase64 renders the drawable into a bitmap, compresses it with
 * bmpToByteArray and prefixes the Base64 text.
 */
package vip.qqf.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import java.io.ByteArrayOutputStream;

import vip.qqf.common.loader.QfqImageLoader;

public class QfqImageUtil {

    /**
     * Shared by every call; it is null until init runs, and a later init replaces it.
     */
    private static QfqImageLoader loader;

    /**
     * PNG is lossless, so quality 100 changes nothing. The bitmap is recycled only after compress
     * has written all its bytes to the stream, so it is no longer needed by then.
     */
    private static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static boolean checkValid(ImageView imageView) {
        return loader != null && isContextValid(imageView);
    }

    public static String drawableToBase64(Drawable drawable, boolean recycle) {
        Bitmap bitmap = null;
        try {
            // The drawable is always drawn scaled into a fixed 82 by 82 bitmap, whatever its own
            // size.
            int width = 82;
            int height = 82;
            // Non-opaque drawables get ARGB_8888 to keep transparency; opaque ones use RGB_565,
            // which has no alpha.
            bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE
                    ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String base64 = Base64.encodeToString(bmpToByteArray(bitmap, recycle), Base64.DEFAULT);
        // The result reads "data:image/png;base64," followed by the encoded bytes; Base64.DEFAULT
        // inserts line breaks into long output.
        return "data:image/png;base64," + base64;
    }

    public static void init(QfqImageLoader loader) {
        QfqImageUtil.loader = loader;
    }

    private static boolean isContextValid(ImageView imageView) {
        return imageView != null && isContextValid(imageView.getContext());
    }

    public static void load(ImageView imageView, @DrawableRes int resId) {
        if (checkValid(imageView)) {
            loader.load(imageView, resId);
        }
    }

    public static void preload(Context context, String url, @DrawableRes int resId) {
        if (checkValid(context) && !TextUtils.isEmpty(url)) {
            loader.preload(context, url, resId);
        }
    }

    private static boolean checkValid(Context context) {
        return loader != null && isContextValid(context);
    }

    /**
     * Contexts that are not an Activity, such as an application context, always pass.
     */
    private static boolean isContextValid(Context context) {
        boolean isContextValid = true;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            isContextValid = !activity.isFinishing() && !activity.isDestroyed();
        }
        return isContextValid;
    }

    public static void load(ImageView imageView, Drawable drawable) {
        if (checkValid(imageView)) {
            loader.load(imageView, drawable);
        }
    }

    public static void load(ImageView imageView, String url) {
        if (checkValid(imageView) && !TextUtils.isEmpty(url)) {
            // Zeros are passed for the width, height and both resource ids that this overload does
            // not take.
            loader.load(imageView, url, 0, 0, 0, 0);
        }
    }

    public static void load(ImageView imageView, String url, int width, int height) {
        if (checkValid(imageView) && !TextUtils.isEmpty(url)) {
            loader.load(imageView, url, width, height, 0, 0);
        }
    }

    public static void load(ImageView imageView, String url, int width, int height, int progressBarResId, int errorResId) {
        if (checkValid(imageView) && !TextUtils.isEmpty(url)) {
            loader.load(imageView, url, width, height, progressBarResId, errorResId);
        }
    }
}
