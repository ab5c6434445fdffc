/*
 * Loads an image URL into an ImageView through the activity's app image component, with an
 * optional fixed size, disk cache flags and a chain of bitmap transformers. A Builder collects
 * these settings, and build passes it to the protected constructor, which copies them into fields.
 * On each call, load assembles a new ImageRequestEditor and hands it the ImageView last, after
 * every option has been applied.
 */
package com.zalderix.wl.owner.android.impl.image.glide;

import android.widget.ImageView;

import com.zalderix.wl.owner.android.BaseActivity;
import com.heaven7.android.component.image.BitmapTransformer;
import com.heaven7.android.component.image.ImageRequestEditor;
import com.heaven7.core.util.Logger;
import com.heaven7.core.util.ViewHelper;
import com.heaven7.java.base.util.Predicates;

public class GlideImageLoader implements ViewHelper.IImageLoader {
    private static final String TAG = "GlideImageLoader";

    private BitmapTransformer[] transformers;
    private BaseActivity mActivity;
    private int width;
    private int height;
    private int cacheFlags;

    /**
     * Fields are assigned by reference, so the transformers array is shared with the builder, not
     * cloned.
     */
    protected GlideImageLoader(Builder builder){
        this.transformers = builder.transformers;
        this.mActivity = builder.mActivity;
        this.width = builder.width;
        this.height = builder.height;
        this.cacheFlags = builder.cacheFlags;
    }

    @Override
    public void load(String url, ImageView imageView) {
        // A null or empty URL is logged as a warning and returns without touching the ImageView,
        // which keeps whatever it already shows.
        if(Predicates.isEmpty(url)){
            Logger.w(TAG, "load", "url is empty.");
            return;
        }
        // The activity must have been set on the builder, because the editor is created from it; a
        // null activity fails here.
        ImageRequestEditor editor = mActivity.getAppImageComponent().newEditor(mActivity)
                .load(url)
                .diskCacheFlags(cacheFlags);
        // The size override applies only when both sides are positive; the builder's default of 0
        // leaves sizing to the request.
        if(width > 0 && height > 0){
            editor.override(width, height);
        }
        // A null or empty transformer array skips transform entirely.
        if(!Predicates.isEmpty(transformers)){
            editor.transform(transformers);
        }
        editor.into(imageView);
    }


    public BitmapTransformer[] getTransformers() {
        return transformers;
    }

    public BaseActivity getActivity() {
        return mActivity;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getCacheFlags() {
        return cacheFlags;
    }

    public static class Builder {

        /**
         * Disk cache flags used when setCacheFlags is never called.
         */
        private int cacheFlags = 2;
        private BitmapTransformer[] transformers;
        private int width;
        private int height;
        private BaseActivity mActivity;


        public Builder setTransformers(BitmapTransformer[] transformers) {
            this.transformers = transformers;
            return this;
        }

        /**
         * Replaces any earlier array with one that holds only this transformer.
         */
        public Builder setTransformer(BitmapTransformer transformer) {
            this.transformers = new BitmapTransformer[]{transformer};
            return this;
        }

        public Builder setActivity(BaseActivity activity) {
            this.mActivity = activity;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setCacheFlags(int cacheFlags) {
            this.cacheFlags = cacheFlags;
            return this;
        }


        public GlideImageLoader build() {
            return new GlideImageLoader(this);
        }
    }
}
