// Stand-in for android-app-components (heaven7): the image loading component type.
package com.heaven7.android.component.image;

import android.app.Activity;
import android.content.Context;

/**
 * Loads images into views (implemented over Glide by the app).
 */
public interface AppImageComponent {

    /** Pauses (true) or resumes (false) image loading, e.g. while the page is stopped. */
    void setPauseWork(boolean pause);

    /** The bitmap pool used by the transformers. */
    ImageCachePool getBitmapPool(Context context);

    /** Starts a new load request bound to the activity. */
    ImageRequestEditor newEditor(Activity activity);
}
