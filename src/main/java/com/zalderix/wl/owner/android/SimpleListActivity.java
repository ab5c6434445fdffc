/*
 * List screen with an action bar and a pull-to-refresh layout, using layout ac_simple_list.
 * Subclasses configure the action bar, and BaseListActivity drives the list.
 */
package com.zalderix.wl.owner.android;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;

import com.zalderix.wl.owner.android.view.Actionbar;
import com.heaven7.android.pullrefresh.PullToRefreshLayout;
import com.heaven7.java.base.anno.Nullable;

public abstract class SimpleListActivity<T> extends BaseListActivity<T> {

    @BindView(R.id.actionbar)
    Actionbar mActionBar;
    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout mPullLayout;

    @Override
    public PullToRefreshLayout getPullToRefreshLayout() {
        return mPullLayout;
    }

    @Override
    public void onInitialize(Context context, @Nullable Bundle savedInstanceState) {
        // The action bar is set up before the base list is initialized.
        setupActionBar(mActionBar);
        super.onInitialize(context, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_simple_list;
    }

    protected abstract void setupActionBar(Actionbar actionbar);
}
