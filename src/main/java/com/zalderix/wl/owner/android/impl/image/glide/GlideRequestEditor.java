/*
 * Collects the settings of one image load through chained setters: URL, disk cache flags, size,
 * transformers and callback. into() then builds a Glide bitmap request from them and starts it.
 * Settings left unset are skipped: the size when it is not positive, the transformation when there
 * are no transformers, and the listener when there is no callback. Disk caching defaults to the
 * transformed result.
 */
package com.zalderix.wl.owner.android.impl.image.glide;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.heaven7.android.component.image.BitmapTransformer;
import com.heaven7.android.component.image.ImageLoadCallback;
import com.heaven7.android.component.image.ImageRequestEditor;

import java.util.Arrays;

/**
 * One Glide load request. Disk cache flags: 1 caches the source data, 2 the transformed result,
 * 3 both, 0 nothing.
 */
public class GlideRequestEditor implements ImageRequestEditor {

    private final RequestManager mManager;
    private String mUrl;
    /**
     * The default of 2 maps to RESOURCE in getDiskCacheStrategy.
     */
    private int mCacheFlags = 2;
    private int mWidth;
    private int mHeight;
    private BitmapTransformer[] mTransformers;
    private ImageLoadCallback mCallback;

    public GlideRequestEditor(RequestManager manager) {
        this.mManager = manager;
    }

    @Override
    public ImageRequestEditor load(String url) {
        this.mUrl = url;
        return this;
    }

    @Override
    public ImageRequestEditor diskCacheFlags(int flags) {
        this.mCacheFlags = flags;
        return this;
    }

    @Override
    public ImageRequestEditor override(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
        return this;
    }

    @Override
    public ImageRequestEditor transform(BitmapTransformer... transformers) {
        this.mTransformers = transformers;
        return this;
    }

    @Override
    public ImageRequestEditor callback(ImageLoadCallback callback) {
        this.mCallback = callback;
        return this;
    }

    @Override
    public void into(ImageView view) {
        RequestBuilder<Bitmap> builder = mManager.asBitmap().load(mUrl).diskCacheStrategy(getDiskCacheStrategy());
        // Both sides must be positive; for example, override(200, 0) leaves Glide to size the
        // bitmap from the view.
        if (mWidth > 0 && mHeight > 0) {
            builder = builder.override(mWidth, mHeight);
        }
        if (mTransformers != null && mTransformers.length > 0) {
            WrappedBitmapTransformation transformation = new WrappedBitmapTransformation();
            // All transformers go into one wrapped transformation, keyed by the URL.
            transformation.setBitmapTransformer(Arrays.asList(mTransformers));
            transformation.setKey(mUrl);
            builder = builder.transform(transformation);
        }
        if (mCallback != null) {
            final ImageLoadCallback callback = mCallback;
            // onLoadStarted runs synchronously here, before Glide has started the request.
            callback.onLoadStarted(mUrl, null);
            builder = builder.listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    callback.onLoadFailed(mUrl, e, null);
                    // Returning false lets Glide handle the failure normally as well, such as
                    // showing any error drawable.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    callback.onLoadComplete(mUrl, resource);
                    // Returning false lets Glide still set the bitmap into the view after the
                    // callback.
                    return false;
                }
            });
        }
        builder.into(view);
    }

    private DiskCacheStrategy getDiskCacheStrategy() {
        switch (mCacheFlags) {
            case 0:
                return DiskCacheStrategy.NONE;
            case 1:
                return DiskCacheStrategy.DATA;
            case 3:
                return DiskCacheStrategy.ALL;
            // Any value not listed, including 2 and unexpected values such as 5, caches only the
            // transformed result.
            default:
                return DiskCacheStrategy.RESOURCE;
        }
    }
}
