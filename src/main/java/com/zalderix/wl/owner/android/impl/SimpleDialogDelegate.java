package com.zalderix.wl.owner.android.impl;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.zalderix.wl.owner.android.common.GXLoadingDialog;
import com.heaven7.android.imagepick.pub.ImagePickDelegate;

/**
 * Shows a loading dialog while picked images are processed.
 */
public class SimpleDialogDelegate implements ImagePickDelegate.OnImageProcessListener {

    private GXLoadingDialog mDialog;

    @Override
    public void onProcessStart(Activity activity, int total) {
        if (mDialog == null || !mDialog.isShown()) {
            mDialog = new GXLoadingDialog(false);
            mDialog.show((FragmentActivity) activity);
        }
    }

    @Override
    public void onProcessUpdate(Activity activity, int finished, int total) {
        // The loading dialog shows no count.
    }

    /**
     * Closes the dialog and leaves next to the caller.
     */
    @Override
    public boolean onProcessEnd(Runnable next) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        return false;
    }
}
