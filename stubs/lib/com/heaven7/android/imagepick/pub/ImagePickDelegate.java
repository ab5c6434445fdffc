// Stand-in for android-imagepick (heaven7): settings and the big image browser.
package com.heaven7.android.imagepick.pub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.heaven7.android.imagepick.BigImageBrowseActivity;

import java.util.ArrayList;

/**
 * Holds the image loader and opens the big image browser.
 */
public final class ImagePickDelegate {

    private ImageLoadDelegate mImageLoadDelegate;

    /* package */ ImagePickDelegate() {
    }

    public void setOnImageProcessListener(OnImageProcessListener l) {
        // the stand-in processes no images, so the listener is never called
    }

    public void setImageLoadDelegate(ImageLoadDelegate delegate) {
        this.mImageLoadDelegate = delegate;
    }

    public ImageLoadDelegate getImageLoadDelegate() {
        return mImageLoadDelegate;
    }

    /**
     * Opens the big image browser on the images, starting at parameter's current order.
     * @param extra extras added to the browser's intent, may be null
     */
    public void startBrowseBigImages(Activity activity, BigImageSelectParameter parameter,
                                     ArrayList<ImageItem> items, Bundle extra) {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageItem item : items) {
            paths.add(item.getFilePath());
        }
        Intent intent = new Intent(activity, BigImageBrowseActivity.class)
                .putStringArrayListExtra(BigImageBrowseActivity.EXTRA_PATHS, paths)
                .putExtra(BigImageBrowseActivity.EXTRA_INDEX, parameter.getCurrentOrder() - 1);
        if (extra != null) {
            intent.putExtras(extra);
        }
        activity.startActivity(intent);
    }

    /**
     * Reports the processing (e.g. compressing) of picked images.
     */
    public interface OnImageProcessListener {
        void onProcessStart(Activity activity, int total);

        void onProcessUpdate(Activity activity, int finished, int total);

        /**
         * @param next runs the rest of the work; call it when done
         * @return true if this listener runs next itself
         */
        boolean onProcessEnd(Runnable next);
    }

    /**
     * Loads images for the library's pages.
     */
    public interface ImageLoadDelegate {
        /** Loads the item's image into the view. */
        void loadImage(Activity activity, ImageView imageView, ImageItem item);
    }
}
