/*
 * Loads each picked item into its ImageView with Glide, bound to the activity's lifecycle. Glide
 * takes the item's file path string as is, so both a local path and a URL work.
 */
package com.zalderix.wl.owner.android.impl;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.heaven7.android.imagepick.pub.ImageItem;
import com.heaven7.android.imagepick.pub.ImagePickDelegate;

/**
 * Loads the picker's images (file paths or URLs) with Glide.
 */
public class SimpleImageLoadDelegate implements ImagePickDelegate.ImageLoadDelegate {

    @Override
    public void loadImage(Activity activity, ImageView imageView, ImageItem item) {
        Glide.with(activity).load(item.getFilePath()).into(imageView);
    }
}
