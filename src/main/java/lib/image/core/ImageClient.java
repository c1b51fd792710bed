package lib.image.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry of the image module: image requests bound to a context or a view, loaded by Glide.
 */
public class ImageClient {

    private final RequestManager requestManager;

    private ImageClient(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static ImageClient with(Context context) {
        return new ImageClient(Glide.with(context));
    }

    public static ImageClient with(View view) {
        return new ImageClient(Glide.with(view));
    }

    public ImageRequestBuilder<Drawable> asDrawable() {
        return new ImageRequestBuilder<>(requestManager.asDrawable());
    }

    public ImageRequestBuilder<Drawable> load(String url) {
        return asDrawable().load(url);
    }
}
