/*
 * Stand-in for an obfuscated copy of Glide's DiskCacheStrategy that the app names: its one used
 * constant, handed on as the real strategy (taken as ALL).
 */
package u842.uf00.u1e58.u18db.u18db;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Disk cache strategies. */
public final class u39bd_2 {

    /** DiskCacheStrategy.ALL: caches both the source and the transformed image. */
    public static final DiskCacheStrategy Ṙ = DiskCacheStrategy.ALL;

    private u39bd_2() {
    }
}
