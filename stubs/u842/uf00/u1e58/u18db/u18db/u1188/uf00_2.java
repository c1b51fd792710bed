/*
 * Stand-in for an obfuscated copy of Glide's BitmapPool that the app names: holds the real
 * com.bumptech.glide BitmapPool that a transformation receives.
 */
package u842.uf00.u1e58.u18db.u18db.u1188;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/** Glide's pool of reusable bitmaps. */
public final class uf00_2 {

    private final BitmapPool pool;

    public uf00_2(BitmapPool pool) {
        this.pool = pool;
    }

    public BitmapPool pool() {
        return pool;
    }
}
