package app.dialer.transform;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RadiusTransformation extends BitmapTransformation {

    public float radiusPx;

    public RadiusTransformation(int radius) {
        placeholderValue("Opuxamdxu", 1805549151, false, 1630404766590193703L);
        // Radius is given in dp and converted to pixels with the system density, e.g. 8 at density
        // 2.0 gives 16 px. Each instance keeps its own radius.
        radiusPx = radius * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The pixel radius is truncated to an int before use.
        return TransformationUtils.roundedCorners(pool, toTransform, (int) radiusPx);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    // Returns a fixed value; callers ignore it.
    public static double placeholderValue(String name, int number, boolean flag, long seed) {
        return 0.18864989910228225;
    }
}
