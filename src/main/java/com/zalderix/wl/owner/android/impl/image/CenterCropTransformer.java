/*
 * Crops a bitmap so it fills the requested width and height, reusing bitmaps from Glide's pool,
 * and stores any non-null result in the cache pool under the given key.
 */
package com.zalderix.wl.owner.android.impl.image;

import android.graphics.Bitmap;

import com.zalderix.wl.owner.android.impl.image.glide.GlideCachePool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.heaven7.android.component.image.BitmapTransformer;
import com.heaven7.android.component.image.ImageCachePool;

public class CenterCropTransformer implements BitmapTransformer {

    @Override
    public Bitmap transform(String key, ImageCachePool cachePool, Bitmap oldBitmap, int width, int height) {
        // The pool passed in must be a GlideCachePool, which is what WrappedBitmapTransformation
        // creates; any other pool fails here with ClassCastException.
        GlideCachePool glideCachePool = ((GlideCachePool) cachePool);
        Bitmap bitmap = TransformationUtils.centerCrop(glideCachePool.getGlideBitmapPool(), oldBitmap, width, height);
        if (bitmap != null) {
            cachePool.put(key, bitmap);
        }
        return bitmap;
    }

    @Override
    public String getId() {
        // WrappedBitmapTransformation concatenates this id into the disk cache key, so changing it
        // gives this transformer's output separate cache entries.
        return "com.heaven7.android.CenterCropTransformer";
    }
}
