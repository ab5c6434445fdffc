// Stand-in for heaven7 common dialog: base of a dialog showing one layout.
package com.heaven7.android.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog showing {@link #getLayoutId()} in a {@link CommonDialogFragment}. Subclasses bind
 * the layout in {@link #onBindData(Context, View, Bundle)}; the bundle is the one given to show.
 */
public abstract class SimpleDialogManager extends CommonDialogFragment.Callback implements DialogManagerDelegate {

    private CommonDialogFragment mFragment;

    protected abstract int getLayoutId();

    /** Animates the content view before the dialog closes; none by default. */
    protected BaseAnimator getExitAnimator() {
        return null;
    }

    @Override
    public void show(FragmentActivity activity) {
        show(activity, activity.getSupportFragmentManager(), null);
    }

    @Override
    public void show(FragmentActivity activity, Bundle args) {
        show(activity, activity.getSupportFragmentManager(), args);
    }

    @Override
    public void show(FragmentActivity activity, FragmentManager fm, Bundle args) {
        CommonDialogFragment f = CommonDialogFragment.newBuilder().layoutId(getLayoutId()).callback(this).build();
        f.setArguments(args);
        mFragment = f;
        f.showIn(fm, getClass().getName());
    }

    @Override
    public void dismiss() {
        final CommonDialogFragment f = mFragment;
        mFragment = null;
        if (f == null) {
            return;
        }
        BaseAnimator exit = getExitAnimator();
        if (exit != null && f.getView() != null) {
            exit.start(f.getView(), new Runnable() {
                @Override
                public void run() {
                    f.dismissAllowingStateLoss();
                }
            });
        } else {
            f.dismissAllowingStateLoss();
        }
    }

    /** The activity showing the dialog, null when it is not shown. */
    public FragmentActivity getActivity() {
        return mFragment != null ? mFragment.getActivity() : null;
    }
}
