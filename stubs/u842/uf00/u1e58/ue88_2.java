/*
 * Stand-in for an obfuscated copy of Glide's entry point that the app names: hands on to the real
 * Glide, starting a Drawable request for a context or a view.
 */
package u842.uf00.u1e58;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Glide's entry point. */
public final class ue88_2 {

    private ue88_2() {
    }

    /** A request tied to the context's lifecycle (Glide.with(context)). */
    public static u27f_2<Drawable> ᄷ(Context context) {
        return new u27f_2<>(Glide.with(context).asDrawable());
    }

    /** A request tied to the view's lifecycle (Glide.with(view)). */
    public static u27f_2<Drawable> ᔍ(ImageView view) {
        return new u27f_2<>(Glide.with(view).asDrawable());
    }
}
