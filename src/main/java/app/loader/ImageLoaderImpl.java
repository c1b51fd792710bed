/*
 * Implements QfqImageLoader with Glide. Resource and Drawable loads go straight into the view, a
 * URL can be preloaded into Glide's caches, and URL loads build RequestOptions step by step before
 * binding to the view.
 */
package app.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import vip.qqf.common.loader.QfqImageLoader;

/**
 * Image loader adapter backed by Glide.
 */
public class ImageLoaderImpl implements QfqImageLoader {

    public ImageLoaderImpl() {
    }

    @Override
    public void load(ImageView imageView, int resId) {
        Glide.with(imageView).load(resId).into(imageView);
    }

    @Override
    public void preload(final Context context,final String imageUrl, int radius) {
        RequestOptions imageOptions = new RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate();
        // A positive radius is taken as the size to load at. Zero or less keeps the default
        // options.
        if(radius > 0){
            imageOptions = imageOptions.override(radius, radius);
        }
        RequestBuilder<Drawable> builder = Glide.with(context).load(imageUrl);
        builder.apply(imageOptions);
        builder.preload();
    }

    @Override
    public void load(ImageView imageView, Drawable drawable) {
        Glide.with(imageView).load(drawable).into(imageView);
    }

    @Override
    public void load(ImageView imageView, String imageUrl, int width, int height,
                     int placeholderResId, int errorResId) {
        RequestOptions imageOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();
        // An ImageView's max width and height are Integer.MAX_VALUE when unset, so this sizes the
        // request only when both bounds were set to real positive values.
        if (imageView.getMaxWidth() > 0
                && imageView.getMaxHeight() > 0
                && imageView.getMaxWidth() != Integer.MAX_VALUE
                && imageView.getMaxHeight() != Integer.MAX_VALUE) {
            imageOptions = imageOptions.override(imageView.getMaxWidth(), imageView.getMaxHeight());
        }
        // A later override replaces the earlier one, so explicit sizes win. For example, max
        // bounds of 300x300 with width 120 and height 80 load at 120x80. If either argument is
        // zero or less, the max bounds stand.
        if (width > 0 && height > 0) {
            imageOptions = imageOptions.override(width, height);
        }
        // Resource id 0 is never a valid resource, so it means no placeholder here, and likewise
        // no error drawable below.
        if (placeholderResId != 0) {
            imageOptions = imageOptions.placeholder(placeholderResId);
        }
        if (errorResId != 0) {
            imageOptions = imageOptions.error(errorResId);
        }
        RequestBuilder<Drawable> builder = Glide.with(imageView).load(imageUrl);
        builder.apply(imageOptions);
        builder.into(imageView);
    }
}
