// Stand-in for android-app-components (heaven7): builder of one image load request.
package com.heaven7.android.component.image;

import android.widget.ImageView;

/**
 * Builds one image load request; {@link #into(ImageView)} starts it.
 */
public interface ImageRequestEditor {

    /** The image url or file path. */
    ImageRequestEditor load(String url);

    /** Disk cache flags (the app's default is 2). */
    ImageRequestEditor diskCacheFlags(int flags);

    /** Resizes the result to width x height. */
    ImageRequestEditor override(int width, int height);

    /** Applies the transformers in order. */
    ImageRequestEditor transform(BitmapTransformer... transformers);

    /** Reports start, failure and completion. */
    ImageRequestEditor callback(ImageLoadCallback callback);

    /** Starts the load into the view. */
    void into(ImageView view);
}
