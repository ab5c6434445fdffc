// Stand-in for heaven7 common dialog: callback of a modal loading dialog.
package com.heaven7.android.common.dialog;

import android.app.Dialog;

/**
 * Callback of a loading dialog: keeps the last fragment built with it so it can dismiss it.
 */
public class CommonLoadingCallback extends CommonDialogFragment.Callback {

    private final boolean mCancelable;
    private CommonDialogFragment mFragment;

    /** @param cancelable whether the back key closes the dialog */
    public CommonLoadingCallback(boolean cancelable) {
        this.mCancelable = cancelable;
    }

    @Override
    protected void onAttach(CommonDialogFragment fragment) {
        mFragment = fragment;
    }

    @Override
    protected void onSetDialog(Dialog dialog) {
        dialog.setCancelable(mCancelable);
        dialog.setCanceledOnTouchOutside(false);
    }

    /** The last fragment built with this callback, null after dismiss. */
    public CommonDialogFragment getDialogFragment() {
        return mFragment;
    }

    public void dismiss() {
        if (mFragment != null) {
            mFragment.dismissAllowingStateLoss();
            mFragment = null;
        }
    }
}
