/*
 * Stand-in for an obfuscated copy of Glide's RequestBuilder that the app names: wraps a real
 * com.bumptech.glide.RequestBuilder and hands each call on to it. As in Glide, each call changes
 * this request and returns it.
 */
package u842.uf00.u1e58;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

import u842.uf00.u1e58.u344a.uf00_2;

/** One image request: its source, options and target. */
public class u27f_2<T> {

    private RequestBuilder<T> builder;

    u27f_2(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    /** load(String): the image at a URL or path. */
    public u27f_2<T> Ⴍ(String url) {
        builder = builder.load(url);
        return this;
    }

    /** load(Integer): a drawable resource. */
    public u27f_2<T> 㴐(int resId) {
        builder = builder.load(resId);
        return this;
    }

    /** load(Drawable). */
    public u27f_2<T> 㑊(Drawable drawable) {
        builder = builder.load(drawable);
        return this;
    }

    /** apply(RequestOptions). */
    public u27f_2<T> Ṙ(uf00_2 options) {
        builder = builder.apply(options);
        return this;
    }

    /** into(ImageView): loads and shows the image in the view. */
    public void ᣛ(ImageView view) {
        builder.into(view);
    }

    /** preload(): loads the image into the caches only. */
    public void ᄷ() {
        builder.preload();
    }
}
