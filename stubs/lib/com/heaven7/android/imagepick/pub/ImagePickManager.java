// Stand-in for android-imagepick (heaven7): entry point of the image pick library.
package com.heaven7.android.imagepick.pub;

/**
 * Entry point: holds the process-wide {@link ImagePickDelegate}.
 */
public final class ImagePickManager {

    private static final ImagePickManager sInstance = new ImagePickManager();
    private final ImagePickDelegate mDelegate = new ImagePickDelegate();

    private ImagePickManager() {
    }

    public static ImagePickManager get() {
        return sInstance;
    }

    public ImagePickDelegate getImagePickDelegate() {
        return mDelegate;
    }
}
