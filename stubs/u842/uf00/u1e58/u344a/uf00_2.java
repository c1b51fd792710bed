/*
 * Stand-in for an obfuscated copy of Glide's RequestOptions that the app names: a real
 * com.bumptech.glide.request.RequestOptions with the obfuscated calls handed on to it. Which
 * option ຈ() and ࠆ(int) stood for is not known from the calls; they are taken as dontAnimate()
 * and placeholder(int).
 */
package u842.uf00.u1e58.u344a;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/** Options of an image request; each call changes these options and returns them. */
public class uf00_2 extends RequestOptions {

    /** skipMemoryCache(boolean). */
    public uf00_2 㟅(boolean skip) {
        skipMemoryCache(skip);
        return this;
    }

    /** diskCacheStrategy(DiskCacheStrategy). */
    public uf00_2 㷞(DiskCacheStrategy strategy) {
        diskCacheStrategy(strategy);
        return this;
    }

    /** dontAnimate(). */
    public uf00_2 ຈ() {
        dontAnimate();
        return this;
    }

    /** override(width, height): the size to load at. */
    public uf00_2 ᓟ(int width, int height) {
        override(width, height);
        return this;
    }

    /** placeholder(int): the drawable shown while loading. */
    public uf00_2 ࠆ(int resId) {
        placeholder(resId);
        return this;
    }
}
