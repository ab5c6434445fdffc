/*
 * Glide-backed image services for one page. It pauses and resumes the page's requests, wraps
 * Glide's shared bitmap pool, and creates request editors. Both setPauseWork and newEditor cast
 * their activity to FragmentActivity for Glide.with.
 */
package com.zalderix.wl.owner.android.impl.image.glide;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.heaven7.android.component.image.AppImageComponent;
import com.heaven7.android.component.image.ImageCachePool;
import com.heaven7.android.component.image.ImageRequestEditor;

/**
 * The image component of a page, backed by Glide.
 */
public class GlideImageComponent implements AppImageComponent {

    private final Activity mActivity;

    public GlideImageComponent(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Pauses or resumes the Glide requests of the page's activity.
     */
    @Override
    public void setPauseWork(boolean pause) {
        // Glide.with ties this request manager to the stored activity's lifecycle.
        RequestManager rm = Glide.with((FragmentActivity) mActivity);
        if (pause) {
            rm.pauseRequests();
        } else {
            rm.resumeRequests();
        }
    }

    @Override
    public ImageCachePool getBitmapPool(Context context) {
        // Glide's pool is app-wide; each call wraps it in a new GlideCachePool over that same
        // pool.
        return new GlideCachePool(Glide.get(context).getBitmapPool());
    }

    @Override
    public ImageRequestEditor newEditor(Activity activity) {
        // The activity passed in is used here, not mActivity, so the editor follows that
        // activity's lifecycle.
        return new GlideRequestEditor(Glide.with((FragmentActivity) activity));
    }
}
