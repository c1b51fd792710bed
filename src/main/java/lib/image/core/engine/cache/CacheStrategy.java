package lib.image.core.engine.cache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * How loaded images are kept on disk, handed on to Glide's disk cache strategy.
 */
public enum CacheStrategy {

    /** Glide's automatic choice: remote data as fetched, local data as decoded. */
    DEFAULT(DiskCacheStrategy.AUTOMATIC);

    private final DiskCacheStrategy diskCacheStrategy;

    CacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        this.diskCacheStrategy = diskCacheStrategy;
    }

    public DiskCacheStrategy toDiskCacheStrategy() {
        return diskCacheStrategy;
    }
}
