// Stand-in for android-app-components (heaven7): picks images from the camera or the gallery.
package com.heaven7.android.component.gallery;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

/**
 * Picks images from the camera or the gallery.
 */
public interface ImagePickComponent {

    void startPickFromCamera(Activity activity, PickOption option, Callback callback);

    void startPickFromGallery(Activity activity, PickOption option, Callback callback);

    /** Forwarded from the activity's onActivityResult; delivers the pick result to the callback. */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * Receives the picked images.
     */
    interface Callback {
        /** @param paths the file paths of the picked images */
        void onPickResult(Activity activity, List<String> paths);
    }
}
