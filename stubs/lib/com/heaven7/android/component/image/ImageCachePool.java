// Stand-in for android-app-components (heaven7): a pool of reusable bitmaps.
package com.heaven7.android.component.image;

import android.graphics.Bitmap;

/**
 * A pool of reusable bitmaps.
 */
public interface ImageCachePool {

    void put(String key, Bitmap bitmap);

    /** A reusable bitmap of that size and config, or null. */
    Bitmap get(String key, int width, int height, Bitmap.Config config);

    /** Trims the pool for the level of {@link android.content.ComponentCallbacks2#onTrimMemory(int)}. */
    void trimMemory(int level);

    void clearMemory();
}
