/*
 * Base for list screens: onInitialize hands list loading to a ListHelper built with
 * SimpleListFactory and this activity as its callback, and subclasses provide the pull-to-refresh
 * layout, request config and adapter it uses. Refreshes and further loads all go through
 * requestData, and addRequestParams adds nothing unless a subclass overrides it.
 */
package com.zalderix.wl.owner.android;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.zalderix.wl.owner.android.impl.SimpleListFactory;
import com.heaven7.android.component.loading.AppLoadingComponent;
import com.heaven7.android.component.network.MapBuilder;
import com.heaven7.android.component.network.RequestConfig;
import com.heaven7.android.component.network.list.ListHelper;
import com.heaven7.android.pullrefresh.FooterDelegate;
import com.heaven7.android.pullrefresh.PullToRefreshLayout;
import com.heaven7.java.base.anno.Nullable;

/**
 * base list activity
 * @param <T> the data type
 */

public abstract class BaseListActivity<T> extends BaseActivity implements ListHelper.Callback {

    private ListHelper<T> mListHelper;

    @Override
    public void onInitialize(Context context, @Nullable Bundle savedInstanceState) {
        // Subclasses that override onInitialize must call super, or mListHelper stays null and the
        // loading component and requests fail.
        mListHelper = new ListHelper<>(this, new SimpleListFactory(this), this);
        mListHelper.onInitialize(context, savedInstanceState);
    }

    @Override
    public AppLoadingComponent getAppLoadingComponent() {
        // Valid only after onInitialize, which BaseActivity runs inside onCreate.
        return mListHelper.getAppLoadingComponent();
    }

    public void refresh(){
        // The refresh spinner is shown before the request so it is visible while data reloads.
        getPullToRefreshLayout().getSwipeRefreshLayout().setRefreshing(true);
        requestData(true);
    }

    /**
     * user can call this method to send a request
     *
     * @param isRefresh refresh is true
     */
    public void requestData(boolean isRefresh) {
        mListHelper.requestData(isRefresh);
    }


    // implements of ListHelper.Callback  start ---
    @Override
    public void addRequestParams(MapBuilder builder) {

    }

    @Override
    public abstract PullToRefreshLayout getPullToRefreshLayout();

    @Override
    public abstract RequestConfig onCreateRequestConfig();

    @Override
    public abstract RecyclerView.Adapter onCreateAdapter();

    @Override
    public FooterDelegate getFooterDelegate() {
        // Null means the list runs without a footer delegate unless a subclass supplies one.
        return null;
    }
    // implements of ListHelper.Callback  end ---
}
