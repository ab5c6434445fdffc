// Stand-in for android-PullRefreshView (heaven7): pull to refresh and load more around a RecyclerView.
package com.heaven7.android.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout around a vertical RecyclerView with a footer below the list. Pulling
 * down calls {@link Callback#onRefresh}; scrolling to the end of the list calls
 * {@link Callback#onLoadMore}.
 */
public class PullToRefreshLayout extends FrameLayout {

    private final SwipeRefreshLayout mSwipe;
    private final RecyclerView mRv;
    private final FrameLayout mFooterContainer;
    private FooterDelegate mFooter;
    private Callback mCallback;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRv = new RecyclerView(context);
        mRv.setLayoutManager(new LinearLayoutManager(context));
        mFooterContainer = new FrameLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(mRv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        content.addView(mFooterContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mSwipe = new SwipeRefreshLayout(context);
        mSwipe.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // the direct child is not scrollable, so ask the list whether it can scroll up
        mSwipe.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, View child) {
                return mRv.canScrollVertically(-1);
            }
        });
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mCallback != null) {
                    mCallback.onRefresh(PullToRefreshLayout.this);
                }
            }
        });
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !rv.canScrollVertically(1) && mCallback != null && !mSwipe.isRefreshing()) {
                    mCallback.onLoadMore(PullToRefreshLayout.this);
                }
            }
        });
        addView(mSwipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipe;
    }

    public RecyclerView getRecyclerView() {
        return mRv;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /** Shows the delegate's view below the list, replacing the previous footer. */
    public void setFooterDelegate(FooterDelegate delegate) {
        mFooterContainer.removeAllViews();
        mFooter = delegate;
        if (delegate != null) {
            delegate.prepareFooterView(mFooterContainer);
            mFooterContainer.addView(delegate.getView());
        }
    }

    /** Sets the footer's state (FooterDelegate states), if there is a footer. */
    public void setFooterState(int state) {
        if (mFooter != null) {
            mFooter.setState(state);
        }
    }

    /**
     * Receives refresh and load-more.
     */
    public interface Callback {
        void onRefresh(PullToRefreshLayout layout);

        void onLoadMore(PullToRefreshLayout layout);
    }
}
