package lib.image.core;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

import lib.image.core.request.ImageOptions;

/**
 * One image request: what to load, with which options, into which view. Each call changes this
 * request, so its result may be ignored.
 */
public class ImageRequestBuilder<T> {

    private RequestBuilder<T> request;

    public ImageRequestBuilder(RequestBuilder<T> request) {
        this.request = request;
    }

    public ImageRequestBuilder<T> load(String url) {
        request = request.load(url);
        return this;
    }

    public ImageRequestBuilder<T> apply(ImageOptions options) {
        request = request.apply(options.toRequestOptions());
        return this;
    }

    public void into(ImageView imageView) {
        request.into(imageView);
    }
}
