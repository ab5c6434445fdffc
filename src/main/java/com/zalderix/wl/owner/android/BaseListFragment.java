/*
 * Base fragment for a pull-to-refresh list that hands loading, paging and the loading component to
 * a ListHelper built from SimpleListFactory, with the fragment itself as the helper's callback.
 * The subclass supplies the adapter through onCreateAdapter. onInitialize must run before
 * getAppLoadingComponent, requestData or refresh, because those calls read the helper.
 */
package com.zalderix.wl.owner.android;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalderix.wl.owner.android.impl.SimpleListFactory;
import com.heaven7.android.component.loading.AppLoadingComponent;
import com.heaven7.android.component.network.MapBuilder;
import com.heaven7.android.component.network.list.ListHelper;
import com.heaven7.android.pullrefresh.FooterDelegate;
import com.heaven7.android.pullrefresh.PullToRefreshLayout;
import com.heaven7.java.base.anno.Nullable;

public abstract class BaseListFragment<T> extends BaseFragment implements ListHelper.Callback {

    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout mPullLayout;

    /**
     * Null until onInitialize creates it; calling the delegating methods earlier throws a
     * NullPointerException.
     */
    private ListHelper<T> mListHelper;

    @Override
    public void onInitialize(Context context, @Nullable Bundle savedInstanceState) {
        mListHelper = new ListHelper<>(this,
                //按 SimpleListFactory 构建
                new SimpleListFactory(this), this);
        mListHelper.onInitialize(context, savedInstanceState);
    }

    @Override
    public AppLoadingComponent getAppLoadingComponent() {
        return mListHelper.getAppLoadingComponent();
    }

    @Override
    public final PullToRefreshLayout getPullToRefreshLayout() {
        return mPullLayout;
    }

    /**
     * Passes the flag straight to the helper; refresh() below passes true for the first page.
     */
    public void requestData(boolean refreshOrLoadMore) {
        mListHelper.requestData(refreshOrLoadMore);
    }

    /**
     * 刷新。显示刷新状态并请求第一页数据。
     */
    @Override
    public void refresh() {
        // Shows the spinner before the request, so a refresh started from code, such as a tab tap,
        // looks the same as a pull by hand.
        getPullToRefreshLayout().getSwipeRefreshLayout().setRefreshing(true);
        mListHelper.requestData(true);
    }


    /**
     * Adds no parameters by default; subclasses override this to put their query parameters into
     * the builder.
     */
    @Override
    public void addRequestParams(MapBuilder mapBuilder) {

    }

    /**
     * No footer delegate is supplied by default.
     */
    @Override
    public FooterDelegate getFooterDelegate() {
        return null;
    }

    @Override
    public abstract RecyclerView.Adapter onCreateAdapter();
}
