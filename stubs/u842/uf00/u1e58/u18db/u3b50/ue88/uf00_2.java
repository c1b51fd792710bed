/*
 * Stand-in for an obfuscated copy of Glide's BitmapTransformation that the app names and extends
 * (app.dialer.transform.RadiusTransformation): a real Glide BitmapTransformation that hands
 * transform and updateDiskCacheKey on to the obfuscated methods.
 */
package u842.uf00.u1e58.u18db.u3b50.ue88;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/** A transformation of a loaded bitmap. */
public abstract class uf00_2 extends BitmapTransformation {

    @Override
    protected final Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return ຈ(new u842.uf00.u1e58.u18db.u18db.u1188.uf00_2(pool), toTransform, outWidth, outHeight);
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        ۆ(messageDigest);
    }

    /** transform(pool, bitmap, width, height): returns the transformed bitmap. */
    protected abstract Bitmap ຈ(u842.uf00.u1e58.u18db.u18db.u1188.uf00_2 pool, Bitmap toTransform, int outWidth, int outHeight);

    /** updateDiskCacheKey: adds what tells this transformation apart to the cache key. */
    public abstract void ۆ(@NonNull MessageDigest messageDigest);
}
