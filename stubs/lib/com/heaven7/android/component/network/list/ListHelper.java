// Stand-in for android-app-components (heaven7): paging, refresh and load-more of a list page.
package com.heaven7.android.component.network.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.heaven7.android.component.loading.AppLoadingComponent;
import com.heaven7.android.component.network.MapBuilder;
import com.heaven7.android.component.network.NetworkComponent;
import com.heaven7.android.component.network.NetworkContext;
import com.heaven7.android.component.network.RequestConfig;
import com.heaven7.android.pullrefresh.FooterDelegate;
import com.heaven7.android.pullrefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a paged list into a {@link PullToRefreshLayout}: pull to refresh loads page 1, scrolling
 * to the end loads the next page. Requests carry pageNo and pageSize (default 10).
 * @param <T> the item type
 */
public class ListHelper<T> {

    private static final int DEFAULT_PAGE_SIZE = 10;

    private final NetworkContext mContext;
    private final Factory mFactory;
    private final Callback mCallback;

    private PullToRefreshLayout mLayout;
    private AppLoadingComponent mLoading;
    private IAdapterDelegate mAdapter;
    /** The last loaded page. */
    private int mPageNo;
    private boolean mHasMore = true;
    private boolean mRequesting;
    /** Id of the latest request; results of older ones are dropped. */
    private int mSeq;

    public ListHelper(NetworkContext context, Factory factory, Callback callback) {
        this.mContext = context;
        this.mFactory = factory;
        this.mCallback = callback;
    }

    /**
     * Creates the loading component (before the adapter delegate, which may use it) and wires
     * refresh and load-more. Call after the content view exists.
     */
    public void onInitialize(Context context, Bundle savedInstanceState) {
        mLayout = mCallback.getPullToRefreshLayout();
        mLoading = mFactory.onCreateAppLoadingComponent(mLayout);
        FooterDelegate footer = mCallback.getFooterDelegate();
        if (footer != null) {
            mLayout.setFooterDelegate(footer);
        }
        mAdapter = mFactory.onCreateAdapterDelegate(mLayout.getRecyclerView());
        mLayout.setCallback(new PullToRefreshLayout.Callback() {
            @Override
            public void onRefresh(PullToRefreshLayout layout) {
                requestData(true);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout layout) {
                if (!mRequesting && mHasMore) {
                    requestData(false);
                }
            }
        });
    }

    public AppLoadingComponent getAppLoadingComponent() {
        return mLoading;
    }

    /**
     * Requests page 1 (refresh) or the next page.
     */
    public void requestData(final boolean refresh) {
        final int seq = ++mSeq;
        final int pageNo = refresh ? 1 : mPageNo + 1;
        MapBuilder builder = new MapBuilder().pair("pageNo", pageNo).pair("pageSize", DEFAULT_PAGE_SIZE);
        mCallback.addRequestParams(builder);
        final int pageSize = Integer.parseInt(String.valueOf(builder.getMap().get("pageSize")));

        RequestConfig config = mCallback.onCreateRequestConfig();
        NetworkComponent nc = mContext.getNetworkComponent();
        NetworkComponent.Chain chain = config.getMethod() == RequestConfig.METHOD_POST_BODY
                ? nc.ofPostBody(config.getUrl(), builder.getMap())
                : nc.ofGet(config.getUrl(), builder.getMap());
        mRequesting = true;
        mLoading.showLoading(refresh);
        chain.jsonConsume(config.getDataType(), new Consumer<Object>() {
            @Override
            public void accept(Object data) {
                if (seq == mSeq) {
                    onData(refresh, pageNo, pageSize, data);
                }
            }
        }).error(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                if (seq == mSeq) {
                    onError(refresh, e);
                }
            }
        }).mustTask(new Runnable() {
            @Override
            public void run() {
                if (seq == mSeq) {
                    mRequesting = false;
                    mLoading.setLoadingComplete();
                }
            }
        }).startRequest();
    }

    private void onData(boolean refresh, int pageNo, int pageSize, Object data) {
        List<?> list = data instanceof ListDataOwner ? ((ListDataOwner) data).getListData()
                : data instanceof List ? (List<?>) data : null;
        if (list == null) {
            list = new ArrayList<>();
        }
        final int size = list.size();
        List<?> items = mCallback.map(list);
        mLoading.showContent();
        if (refresh) {
            mAdapter.replaceAllItems(items);
        } else {
            mAdapter.addItems(items);
        }
        mPageNo = pageNo;
        mHasMore = size >= pageSize;
        if (refresh && mAdapter.getItemSize() == 0) {
            mLoading.setFooterState(AppLoadingComponent.STATE_NORMAL);
            showState(mLoading.getEmptyDelegate(), null, null);
        } else {
            mLoading.setFooterState(mHasMore ? AppLoadingComponent.STATE_NORMAL
                    : AppLoadingComponent.STATE_THE_END);
        }
    }

    private void onError(boolean refresh, Throwable e) {
        if (!refresh) {
            mLoading.setFooterState(AppLoadingComponent.STATE_NETWORK_ERROR);
        } else if (mAdapter.getItemSize() == 0) {
            showState(mLoading.getErrorDelegate(), e.getMessage(), e);
        }
    }

    /** Shows the empty or error view; its refresh/reload view loads page 1 again. */
    private void showState(final AppLoadingComponent.ViewDelegate delegate, String msg, Throwable e) {
        if (delegate == null) {
            return;
        }
        delegate.show(0, msg, e);
        View.OnClickListener reload = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.hide();
                requestData(true);
            }
        };
        if (delegate.getRefreshView() != null) {
            delegate.getRefreshView().setOnClickListener(reload);
        }
        if (delegate.getReloadView() != null) {
            delegate.getReloadView().setOnClickListener(reload);
        }
    }

    /**
     * Creates the parts of the list.
     */
    public static abstract class Factory {

        /** Called first, with the page's layout. */
        public abstract AppLoadingComponent onCreateAppLoadingComponent(PullToRefreshLayout layout);

        /** Called after the loading component exists; sets up the adapter. */
        public abstract IAdapterDelegate onCreateAdapterDelegate(RecyclerView rv);
    }

    /**
     * The list page.
     */
    public interface Callback {

        /** Adds parameters; pageNo and pageSize are already there and may be replaced. */
        void addRequestParams(MapBuilder builder);

        PullToRefreshLayout getPullToRefreshLayout();

        RequestConfig onCreateRequestConfig();

        /** A custom footer, or null for the loading component's. */
        FooterDelegate getFooterDelegate();

        /** Maps the items of a page before they are added; returns them unchanged by default. */
        default List<?> map(List<?> list) {
            return list;
        }
    }
}
