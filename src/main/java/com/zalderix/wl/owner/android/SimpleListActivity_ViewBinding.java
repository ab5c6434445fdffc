/*
 * Binds the activity's action bar and pull-to-refresh view on top of the base binding, and clears
 * both on unbind.
 */
package com.zalderix.wl.owner.android;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalderix.wl.owner.android.view.Actionbar;
import com.heaven7.android.pullrefresh.PullToRefreshLayout;

public class SimpleListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SimpleListActivity target;

    @UiThread
    public SimpleListActivity_ViewBinding(SimpleListActivity target) {
        // Without an explicit root, the window's decor view is used, so views anywhere in the
        // activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SimpleListActivity_ViewBinding(SimpleListActivity target, View source) {
        // The base fields are bound first, then this class's own fields.
        super(target, source);
        this.target = target;

        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'mActionBar'", Actionbar.class);
        target.mPullLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullLayout'", PullToRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SimpleListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target makes a second unbind throw the exception above.
        this.target = null;

        target.mActionBar = null;
        target.mPullLayout = null;

        // This class's fields are cleared before the base binding unbinds, the reverse of the
        // binding order.
        super.unbind();
    }
}
