/*
 * Binds the fragment's pull-to-refresh view from the given root view and clears it again on
 * unbind.
 */
package com.zalderix.wl.owner.android;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.heaven7.android.pullrefresh.PullToRefreshLayout;

public class BaseListFragment_ViewBinding implements Unbinder {
    private BaseListFragment target;

    @UiThread
    public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
        this.target = target;

        // Fails at once if the root has no view with this id of the expected type, rather than
        // leaving the field null.
        target.mPullLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullLayout'", PullToRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target makes any second unbind throw the exception above.
        this.target = null;

        target.mPullLayout = null;
    }
}
