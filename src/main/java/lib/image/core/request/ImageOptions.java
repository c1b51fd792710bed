package lib.image.core.request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

import lib.image.core.engine.cache.CacheStrategy;

/**
 * Options of an image request (size, transformation, placeholder and error images, caching),
 * kept as Glide request options.
 */
public class ImageOptions {

    private RequestOptions requestOptions = new RequestOptions();

    public ImageOptions setCacheStrategy(CacheStrategy cacheStrategy) {
        requestOptions = requestOptions.diskCacheStrategy(cacheStrategy.toDiskCacheStrategy());
        return this;
    }

    /** Decodes the image at this size in pixels. */
    public ImageOptions size(int width, int height) {
        requestOptions = requestOptions.override(width, height);
        return this;
    }

    public ImageOptions transform(Transformation<Bitmap> transformation) {
        requestOptions = requestOptions.transform(transformation);
        return this;
    }

    public ImageOptions placeholder(int resId) {
        requestOptions = requestOptions.placeholder(resId);
        return this;
    }

    public ImageOptions error(int resId) {
        requestOptions = requestOptions.error(resId);
        return this;
    }

    public ImageOptions cacheInMemory(boolean cacheInMemory) {
        requestOptions = requestOptions.skipMemoryCache(!cacheInMemory);
        return this;
    }

    public ImageOptions build() {
        return this;
    }

    public RequestOptions toRequestOptions() {
        return requestOptions;
    }
}
