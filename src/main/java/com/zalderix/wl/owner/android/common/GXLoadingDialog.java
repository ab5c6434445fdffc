/*
 * Loading indicator that shows a centered dialog fragment with the loading layout under the tag
 * "loading" and dismisses it on hide. The overloads taking a Bundle or FragmentManager ignore
 * those arguments and show the same dialog.
 */
package com.zalderix.wl.owner.android.common;

import android.os.Bundle;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.common.component.UIComponent;
import com.heaven7.android.common.dialog.CommonDialogFragment;
import com.heaven7.android.common.dialog.CommonLoadingCallback;
import com.heaven7.android.common.dialog.DialogManagerDelegate;

public class GXLoadingDialog extends CommonLoadingCallback implements DialogManagerDelegate, UIComponent {

    public GXLoadingDialog(boolean cancelable) {
        super(cancelable);
    }

    @Override
    public void hide(FragmentActivity activity) {
        dismiss();
    }

    @Override
    public void show(FragmentActivity activity) {
        // Each call builds a fresh dialog fragment with this object as its callback.
        CommonDialogFragment.newBuilder().layoutId(R.layout.dialog_loading).callback(this).build()
                .show(activity, "loading");
    }

    @Override
    public boolean isShown() {
        CommonDialogFragment fragment = getDialogFragment();
        // Counts as shown only when the base class holds a dialog fragment and that fragment is
        // currently added.
        return fragment != null && fragment.isAdded();
    }

    @Override
    public void show(FragmentActivity activity, Bundle bundle) {
        show(activity);
    }

    @Override
    public void show(FragmentActivity activity, FragmentManager fm, Bundle bundle) {
        show(activity);
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }
}
