/*
 * A bottom sheet that lets the user pick images from the camera or the gallery, up to mMaxCount
 * items. It extends SimpleDialogManager directly rather than CommonDialog, so it binds its own
 * views and keeps no showed flag. Each pick action takes the activity, dismisses the sheet and
 * hands mWrapper a Runnable. That Runnable builds a PickOption2 and starts the pick through
 * mPickCom, and the results go to mPickCallback.
 */
package com.zalderix.wl.owner.android.common.dialog;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.common.PickOption2;
import com.zalderix.wl.owner.android.util.PermissionWrapper;
import com.heaven7.android.common.dialog.SimpleDialogManager;
import com.heaven7.android.component.gallery.ImagePickComponent;
import com.heaven7.android.component.gallery.PickOption;

public class ImagePickDialog extends SimpleDialogManager {

    private final ImagePickComponent mPickCom;
    private final ImagePickComponent.Callback mPickCallback;
    private final PermissionWrapper mWrapper;
    /**
     * Defaults to 4. The Runnables read this field when they run, so setMaxCount must be called
     * before that.
     */
    private int mMaxCount = 4;

    public ImagePickDialog(PermissionWrapper wrapper, ImagePickComponent.Callback callback, ImagePickComponent pickCom) {
        this.mWrapper = wrapper;
        this.mPickCom = pickCom;
        this.mPickCallback = callback;
    }

    public void setMaxCount(int maxCount) {
        this.mMaxCount = maxCount;
    }

    @Override
    protected int getWidth(DisplayMetrics metrics) {
        // Four fifths of the screen width; for example, 1080 px gives 864 px.
        return metrics.widthPixels * 4 / 5;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_image_pick;
    }

    @Override
    public void onBindData(Context context, View contentView, Bundle bundle) {
        // Binds only the click handlers, since this class has no bound fields.
        ButterKnife.bind(this, contentView);
    }

    @OnClick(R.id.tv_camera)
    public void onClickCamera(View v) {
        // The activity is read before dismiss() and captured by the Runnable, so the pick starts
        // with the activity obtained while the sheet was still showing.
        final FragmentActivity ac = getActivity();
        dismiss();
        // The camera path asks for both camera and external-storage write permission; the gallery
        // path uses requestSDPermission instead.
        mWrapper.requestPermissions(new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
            @Override
            public void run() {
                PickOption.Builder builder = new PickOption.Builder().setMaxCount(mMaxCount);
                PickOption2 option = new PickOption2(builder);
                // Permission checking is turned off on the option because the pick starts only
                // from inside the Runnable handed to mWrapper.
                option.setCheckPermission(false);
                mPickCom.startPickFromCamera(ac, option, mPickCallback);
            }
        });
    }

    @OnClick(R.id.tv_gallery)
    public void onClickGallery(View v) {
        final FragmentActivity ac = getActivity();
        dismiss();
        mWrapper.requestSDPermission(new Runnable() {
            @Override
            public void run() {
                PickOption.Builder builder = new PickOption.Builder().setMaxCount(mMaxCount);
                PickOption2 option = new PickOption2(builder);
                option.setCheckPermission(false);
                mPickCom.startPickFromGallery(ac, option, mPickCallback);
            }
        });
    }

    @OnClick(R.id.tv_cancel)
    public void onClickCancel(View v) {
        dismiss();
    }

}
