package com.zalderix.wl.owner.android.impl.image.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.heaven7.android.component.image.ImageCachePool;

/**
 * An {@link ImageCachePool} over Glide's bitmap pool, so transformers reuse Glide's bitmaps.
 */
public class GlideCachePool implements ImageCachePool {

    private final BitmapPool mPool;

    public GlideCachePool(BitmapPool pool) {
        this.mPool = pool;
    }

    public BitmapPool getGlideBitmapPool() {
        return mPool;
    }

    /**
     * Does nothing: transformed results are cached by Glide itself, and a bitmap still in use must
     * not go back to the pool.
     */
    @Override
    public void put(String key, Bitmap bitmap) {
    }

    /**
     * A cleared bitmap of that size and config from Glide's pool (a new one if the pool has none).
     */
    @Override
    public Bitmap get(String key, int width, int height, Bitmap.Config config) {
        return mPool.get(width, height, config);
    }

    @Override
    public void trimMemory(int level) {
        mPool.trimMemory(level);
    }

    @Override
    public void clearMemory() {
        mPool.clearMemory();
    }
}
