package app.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import u842.uf00.u1e58.u27f_2;
import u842.uf00.u1e58.ue88_2;
import u842.uf00.u1e58.u344a.uf00_2;
import u842.uf00.u1e58.u18db.u18db.u39bd_2;

import vip.qqf.common.loader.QfqImageLoader;

/**
 * Image loader adapter backed by the library under the u842 package.
 */
public class ImageLoaderImpl implements QfqImageLoader {

    public ImageLoaderImpl() {
    }

    @Override
    public void load(ImageView imageView, int resId) {
        ue88_2.ᔍ(imageView).㴐(resId).ᣛ(imageView);
    }

    @Override
    public void preload(final Context context,final String imageUrl, int radius) {
        uf00_2 imageOptions = new uf00_2().㟅(false).㷞(u39bd_2.Ṙ).ຈ();
        // Corner rounding is applied only for a positive radius. Zero or less keeps the default
        // options.
        if(radius > 0){
            imageOptions = imageOptions.ᓟ(radius, radius);
        }
        u27f_2<Drawable> builder = ue88_2.ᄷ(context).Ⴍ(imageUrl);
        builder.Ṙ(imageOptions);
        // Starts the fetch with no target view, so the image is only loaded ahead of use.
        builder.ᄷ();
    }

    @Override
    public void load(ImageView imageView, Drawable drawable) {
        ue88_2.ᔍ(imageView).㑊(drawable).ᣛ(imageView);
    }

    @Override
    public void load(ImageView imageView, String imageUrl, int width, int height,
                     int placeholderResId, int errorResId) {
        uf00_2 imageOptions = new uf00_2()
                .㷞(u39bd_2.Ṙ)
                .ຈ();
        // A view's max size is used only when both sides are set and bounded. The unset default of
        // Integer.MAX_VALUE is excluded.
        if (imageView.getMaxWidth() > 0
                && imageView.getMaxHeight() > 0
                && imageView.getMaxWidth() != Integer.MAX_VALUE
                && imageView.getMaxHeight() != Integer.MAX_VALUE) {
            imageOptions = imageOptions.ᓟ(imageView.getMaxWidth(), imageView.getMaxHeight());
        }
        // Explicit width and height are applied after the view bounds, so they take effect last
        // when both are present.
        if (width > 0 && height > 0) {
            imageOptions = imageOptions.ᓟ(width, height);
        }
        // A resource id of 0 means none was given.
        if (placeholderResId != 0) {
            imageOptions = imageOptions.ࠆ(placeholderResId);
        }
        if (errorResId != 0) {
            imageOptions = imageOptions.ࠆ(errorResId);
        }
        u27f_2<Drawable> builder = ue88_2.ᔍ(imageView).Ⴍ(imageUrl);
        builder.Ṙ(imageOptions);
        builder.ᣛ(imageView);
    }
}
