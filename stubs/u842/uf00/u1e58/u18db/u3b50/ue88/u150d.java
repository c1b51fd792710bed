/*
 * Stand-in for an obfuscated copy of Glide's TransformationUtils that the app names: hands on to
 * the real TransformationUtils.
 */
package u842.uf00.u1e58.u18db.u3b50.ue88;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import u842.uf00.u1e58.u18db.u18db.u1188.uf00_2;

/** Bitmap helpers for transformations. */
public final class u150d {

    private u150d() {
    }

    /** roundedCorners: the bitmap with its corners rounded by radius pixels. */
    public static Bitmap ᖞ(uf00_2 pool, Bitmap bitmap, int radius) {
        return TransformationUtils.roundedCorners(pool.pool(), bitmap, radius);
    }
}
