/*
 * Implements every ImageLoadCallback method as a no-op, so callers can subclass it and override
 * only the load events they care about; failures are neither logged nor rethrown.
 */
package com.zalderix.wl.owner.android.impl.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.heaven7.android.component.image.ImageLoadCallback;

public class SimpleImageLoadCallback implements ImageLoadCallback {

    @Override
    public void onLoadStarted(String uri, Drawable placeholder) {

    }

    @Override
    public void onLoadFailed(String uri, Exception e, Drawable errorDrawable) {

    }

    @Override
    public void onLoadGifComplete(String uri, Drawable result) {

    }

    @Override
    public void onLoadComplete(String uri, Bitmap result) {

    }
}
