/*
 * Loads an image from a URL into an ImageView, using the image client bound to the given context
 * and the default cache strategy. prepare does nothing and is called before the request is built.
 */
package ad.select;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import lib.image.core.ImageClient;
import lib.image.core.ImageRequestBuilder;
import lib.image.core.engine.cache.CacheStrategy;
import lib.image.core.request.ImageOptions;

public class ImageLoader {
    public static void load(Context context, ImageView imageView, String imageUrl) {
        ImageOptions options = new ImageOptions();
        options.setCacheStrategy(CacheStrategy.DEFAULT);
		prepare();
        final ImageRequestBuilder<Drawable> drawable = ImageClient
                .with(context)
                .load(imageUrl);
        drawable.apply(options);
        drawable.into(imageView);
    }

	public static void prepare() {
	}
}
