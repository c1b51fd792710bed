package vip.qqf.common.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * The image loader the host app registers with QfqImageUtil. Zero sizes and resource ids mean
 * none was given.
 */
public interface QfqImageLoader {

    void load(ImageView imageView, int resId);

    void preload(Context context, String imageUrl, int radius);

    void load(ImageView imageView, Drawable drawable);

    void load(ImageView imageView, String imageUrl, int width, int height, int placeholderResId, int errorResId);
}
