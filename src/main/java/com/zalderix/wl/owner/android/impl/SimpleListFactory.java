/*
 * Builds the list helper's parts from an AppContext: a loading component for the refresh layout
 * and an adapter delegate. onCreateAdapterDelegate takes the context's adapter, gives it to the
 * context's loading component, and wraps the adapter's item manager in one of two delegates. The
 * list helper can then count, clear, append and replace items without knowing the adapter type.
 * Only QuickRecycleViewAdapter, QuickRecycleViewAdapter2 and ExpendableAdapter are accepted.
 */
package com.zalderix.wl.owner.android.impl;

import androidx.recyclerview.widget.RecyclerView;

import com.zalderix.wl.owner.android.AppContext;
import com.heaven7.adapter.AdapterManager;
import com.heaven7.adapter.ExpendableAdapter;
import com.heaven7.adapter.IExpendableManager;
import com.heaven7.adapter.QuickRecycleViewAdapter;
import com.heaven7.adapter.QuickRecycleViewAdapter2;
import com.heaven7.android.component.loading.AppLoadingComponent;
import com.heaven7.android.component.network.list.IAdapterDelegate;
import com.heaven7.android.component.network.list.ListHelper;
import com.heaven7.android.pullrefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的 ListHelper Factory。
 */
public final class SimpleListFactory extends ListHelper.Factory {
    /**
     * The context supplies both the adapter and the loading component used in
     * onCreateAdapterDelegate.
     */
    private final AppContext context;
    public SimpleListFactory(AppContext context) {
        this.context = context;
    }
    @Override
    public AppLoadingComponent onCreateAppLoadingComponent(PullToRefreshLayout layout) {
        // Each call returns a new AppLoadingComponentImpl tied to the given layout.
        return new AppLoadingComponentImpl(layout);
    }
    @Override
    public IAdapterDelegate onCreateAdapterDelegate(RecyclerView rv) {
        RecyclerView.Adapter adapter = context.onCreateAdapter();
        // The loading component gets the same adapter instance that the returned delegate wraps.
        context.getAppLoadingComponent().setAdapter(adapter);
        if (adapter instanceof QuickRecycleViewAdapter) { //普通的
            return new AdapterDelegate(((QuickRecycleViewAdapter)adapter).getAdapterManager());
        }else if(adapter instanceof QuickRecycleViewAdapter2){
            return new AdapterDelegate (((QuickRecycleViewAdapter2)adapter).getAdapterManager());
        }else if(adapter instanceof ExpendableAdapter){
            return new ExpendableDelegate(((ExpendableAdapter)adapter).getManager());
        }else {
            // Any other adapter type, including a null adapter, which fails every instanceof test,
            // ends here.
            throw new UnsupportedOperationException();
        }
    }
    /**
     * 一般的适配器代理
     */
    private static class AdapterDelegate implements IAdapterDelegate {
        /**
         * Both quick adapter types expose an AdapterManager, so this one delegate class serves
         * them both.
         */
        private final AdapterManager<?> am;
        public AdapterDelegate(AdapterManager<?> am) {
            this.am = am;
        }
        @Override
        public int getItemSize() {
            return am.getItemSize();
        }
        @Override
        public void clearItems() {
            am.clearItems();
        }
        @SuppressWarnings({"rawtypes","unchecked"})
        @Override
        public void addItems(List list) {
            am.addItems(list);
        }
        @SuppressWarnings({"rawtypes","unchecked"})
        @Override
        public void replaceAllItems(List list) {
            am.replaceAllItems(list);
        }
    }
    /**
     * 展开的适配器代理
     */
    private static class ExpendableDelegate implements IAdapterDelegate {
        final IExpendableManager manager;
        public ExpendableDelegate(IExpendableManager manager) {
            this.manager = manager;
        }
        @Override
        public int getItemSize() {
            // The count is the size of the manager's current item list.
            return manager.getItems().size();
        }
        @Override
        public void clearItems() {
            // Clearing installs a new empty ArrayList instead of emptying the current list, so a
            // list given earlier to replaceAllItems is left untouched.
            manager.setItems(new ArrayList<>());
        }
        @SuppressWarnings({"rawtypes","unchecked"})
        @Override
        public void addItems(List list) {
            manager.addItems(list);
        }
        @SuppressWarnings({"rawtypes","unchecked"})
        @Override
        public void replaceAllItems(List list) {
            // Replacing hands the caller's list straight to setItems, while the plain delegate
            // uses the manager's replaceAllItems.
            manager.setItems(list);
        }
    }
}
