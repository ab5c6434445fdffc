// Stand-in for android-app-components (heaven7): a bitmap transformation step.
package com.heaven7.android.component.image;

import android.graphics.Bitmap;

/**
 * Transforms a loaded bitmap (crop, circle...).
 */
public interface BitmapTransformer {

    /**
     * @param key the cache key of the request
     * @param pool the pool to reuse bitmaps from
     * @param src the bitmap to transform
     * @param width the target width
     * @param height the target height
     * @return the transformed bitmap
     */
    Bitmap transform(String key, ImageCachePool pool, Bitmap src, int width, int height);

    /** A unique id, part of the cache key. */
    String getId();
}
