// Stand-in for android-app-components (heaven7): callback of an image load.
package com.heaven7.android.component.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Reports the progress of an image load.
 */
public interface ImageLoadCallback {

    void onLoadStarted(String uri, Drawable placeholder);

    void onLoadFailed(String uri, Exception e, Drawable errorDrawable);

    void onLoadGifComplete(String uri, Drawable result);

    void onLoadComplete(String uri, Bitmap result);
}
