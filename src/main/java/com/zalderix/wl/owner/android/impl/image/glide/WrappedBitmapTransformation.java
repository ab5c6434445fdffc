/*
 * Adapts a list of BitmapTransformer objects to Glide's BitmapTransformation: it runs them in list
 * order and builds the disk cache key from their ids. setBitmapTransformer must be called before
 * Glide transforms or keys a resource, because transform and getId iterate the list without a null
 * check.
 */
package com.zalderix.wl.owner.android.impl.image.glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.heaven7.android.component.image.BitmapTransformer;

import java.security.MessageDigest;
import java.util.List;

class WrappedBitmapTransformation extends BitmapTransformation {

    private List<BitmapTransformer> mTransformers;
    private String key;

    private String id;

    public void setBitmapTransformer(List<BitmapTransformer> transformers) {
        this.mTransformers = transformers;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Wraps Glide's pool on each call so that the transformers can reuse bitmaps from it.
        GlideCachePool cachePool = new GlideCachePool(pool);
        Bitmap temp = toTransform;
        for (BitmapTransformer t : mTransformers) {
            // each transformer works on the previous one's output
            temp = t.transform(key, cachePool, temp, outWidth, outHeight);
        }
        return temp;
    }

    /**
     * The concatenated ids are cached on the first call, so a later setBitmapTransformer call does
     * not change the id.
     */
    public String getId() {
        if (id == null) {
            StringBuilder sb = new StringBuilder();
            for (BitmapTransformer t : mTransformers) {
                sb.append(t.getId());
            }
            id = sb.toString();
        }
        return id;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only the transformer ids go into the digest, not key, so the same chain adds the same
        // bytes whatever key was set.
        messageDigest.update(getId().getBytes());
    }
}
