package app.dialer.transform;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import u842.uf00.u1e58.u18db.u3b50.ue88.u150d;
import u842.uf00.u1e58.u18db.u3b50.ue88.uf00_2;

public class RadiusTransformation extends uf00_2 {

    public float radiusPx;

    public RadiusTransformation(int radius) {
        placeholderValue("Opuxamdxu", 1805549151, false, 1630404766590193703L);
        // Radius is given in dp and converted to pixels with the system density, e.g. 8 at density
        // 2.0 gives 16 px. Each instance keeps its own radius.
        radiusPx = radius * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public Bitmap ຈ(u842.uf00.u1e58.u18db.u18db.u1188.uf00_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The pixel radius is truncated to an int before use.
        return u150d.ᖞ(pool, toTransform, (int) radiusPx);
    }

    @Override
    public void ۆ(@NonNull MessageDigest messageDigest) {

    }

    // Returns a fixed value; callers ignore it.
    public static double placeholderValue(String name, int number, boolean flag, long seed) {
        return 0.18864989910228225;
    }
}
