package com.zalderix.wl.owner.android.common;

import com.zalderix.wl.owner.android.AppContext;
import com.zalderix.wl.owner.android.common.component.UIComponentManager;
import com.heaven7.android.common.dialog.CommonDialogFragment;
import com.heaven7.core.util.MainWorker;

/**
 * Shows one modal {@link GXLoadingDialog} over the page's activity through its
 * {@link UIComponentManager}, so the back key closes it first. Showing again while it is shown
 * does nothing.
 */
public final class LoadingHelper {

    private final AppContext mContext;
    private GXLoadingDialog mDialog;
    /** True from a show until the next main-thread turn, while the dialog may still be added. */
    private boolean mPending;

    public LoadingHelper(AppContext context) {
        this.mContext = context;
    }

    /**
     * Shows the loading dialog unless it is already shown.
     *
     * @param cancelable true if the back key may close it.
     */
    public void showLoading(boolean cancelable) {
        final UIComponentManager um = mContext.getUIComponentManager();
        if (um == null) {
            return;
        }
        if (mDialog != null) {
            CommonDialogFragment f = mDialog.getDialogFragment();
            if (f != null && (mPending || f.isAdded())) {
                return;
            }
            // closed by the user (cancelable dialog).
            um.hide(mDialog);
        }
        mDialog = new GXLoadingDialog(cancelable);
        um.show(mDialog);
        if (!mDialog.isShown()) {
            // added by a later transaction of the fragment manager.
            mPending = true;
            MainWorker.postDelay(0, new Runnable() {
                @Override
                public void run() {
                    mPending = false;
                }
            });
        }
    }

    /**
     * Closes the loading dialog; does nothing when none is shown.
     */
    public void hideLoading() {
        if (mDialog == null) {
            return;
        }
        final UIComponentManager um = mContext.getUIComponentManager();
        if (um != null) {
            um.hide(mDialog);
        } else {
            mDialog.dismiss();
        }
        mDialog = null;
        mPending = false;
    }
}
