/*
 * Connects the camera, gallery and cancel views to ImagePickDialog's handlers through debounced
 * click listeners. It stands alone instead of extending CommonDialog_ViewBinding, because
 * ImagePickDialog is not a CommonDialog. All three views are required, and unbind removes each
 * listener and throws if called twice.
 */
package com.zalderix.wl.owner.android.common.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderix.wl.owner.android.R;

public class ImagePickDialog_ViewBinding implements Unbinder {
    private ImagePickDialog target;

    @UiThread
    public ImagePickDialog_ViewBinding(ImagePickDialog target, View source) {
        this.target = target;

        // findRequiredView fails with the quoted description when the layout does not have the id.
        View view = Utils.findRequiredView(source, R.id.tv_camera, "method 'onClickCamera'");
        cameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCamera(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_gallery, "method 'onClickGallery'");
        galleryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGallery(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancel(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        cameraView.setOnClickListener(null);
        cameraView = null;
        galleryView.setOnClickListener(null);
        galleryView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }

    private View cameraView;
    private View galleryView;
    private View cancelView;
}
