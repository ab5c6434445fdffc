/*
 * Drives the loading UI of one PullToRefreshLayout list page. A refresh load shows the swipe
 * spinner, while a load-more sets the footer to its loading state. The empty and error pages are
 * each created lazily, only on first request, and are then added over the layout and reused.
 * showContent hides whichever of the two exists. Stopping the spinner and setting the footer state
 * are separate calls, so the caller must make both when a load ends.
 */
package com.zalderix.wl.owner.android.impl;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalderix.wl.owner.lib_common.network.ApiException;
import com.heaven7.android.component.loading.AppLoadingComponent;
import com.heaven7.android.pullrefresh.PullToRefreshLayout;

/**
 * The loading component of a list page over a {@link PullToRefreshLayout}: refresh spinner,
 * {@link CommonFooterDelegate} footer, and empty / error pages over the list.
 */
public class AppLoadingComponentImpl implements AppLoadingComponent {

    private final PullToRefreshLayout mLayout;
    private ErrorDelegateImpl mEmptyDelegate;
    private ErrorDelegateImpl mErrorDelegate;

    public AppLoadingComponentImpl(PullToRefreshLayout layout) {
        this.mLayout = layout;
        // Installing the footer delegate at construction gives setFooterState a footer view from
        // the first load onward.
        layout.setFooterDelegate(new CommonFooterDelegate());
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        mLayout.getRecyclerView().setAdapter(adapter);
    }

    @Override
    public void showLoading(boolean refresh) {
        // true means pull-to-refresh and uses the top spinner; false means load-more and uses the
        // footer.
        if (refresh) {
            mLayout.getSwipeRefreshLayout().setRefreshing(true);
        } else {
            setFooterState(STATE_LOADING);
        }
    }

    @Override
    public void setLoadingComplete() {
        // Only the spinner stops here; the footer keeps whatever state setFooterState last gave
        // it.
        mLayout.getSwipeRefreshLayout().setRefreshing(false);
    }

    @Override
    public void setFooterState(int state) {
        mLayout.setFooterState(state);
    }

    @Override
    public void showContent() {
        // Null checks are needed because a delegate exists only once it has been requested; a page
        // that was never created has nothing to hide.
        if (mEmptyDelegate != null) {
            mEmptyDelegate.hide();
        }
        if (mErrorDelegate != null) {
            mErrorDelegate.hide();
        }
    }

    @Override
    public ViewDelegate getEmptyDelegate() {
        // The page is built once; because its constructor adds it to mLayout, later calls return
        // the same view rather than stacking new ones.
        if (mEmptyDelegate == null) {
            mEmptyDelegate = new ErrorDelegateImpl(mLayout, true);
        }
        return mEmptyDelegate;
    }

    @Override
    public ViewDelegate getErrorDelegate() {
        if (mErrorDelegate == null) {
            mErrorDelegate = new ErrorDelegateImpl(mLayout, false);
        }
        return mErrorDelegate;
    }

    /**
     * A page (message + button) that covers its parent while shown: the error page with a reload
     * button, or the empty page with a refresh button.
     */
    public static class ErrorDelegateImpl implements ViewDelegate {

        /**
         * Chooses the empty-page or the error-page texts, and which of getRefreshView and
         * getReloadView returns the button.
         */
        private final boolean mEmpty;
        private final FrameLayout mRoot;
        private final TextView mTvMsg;
        private final TextView mTvButton;

        /**
         * Adds the (hidden) page over the parent.
         *
         * @param parent a FrameLayout-like parent, e.g. the window's decor view.
         * @param empty  true for the empty page, false for the error page.
         */
        public ErrorDelegateImpl(ViewGroup parent, boolean empty) {
            this.mEmpty = empty;
            mRoot = new FrameLayout(parent.getContext());
            mRoot.setBackgroundColor(Color.WHITE);
            // keeps touches off the content below.
            mRoot.setClickable(true);
            LinearLayout content = new LinearLayout(parent.getContext());
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            mTvMsg = new TextView(parent.getContext());
            mTvMsg.setTextColor(Color.GRAY);
            mTvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mTvButton = new TextView(parent.getContext());
            mTvButton.setTextColor(Color.parseColor("#3478F6"));
            mTvButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Converts 12 dp to pixels; at density 3.0 this gives 36 px on each side of the
            // button.
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            mTvButton.setPadding(pad, pad, pad, pad);
            content.addView(mTvMsg);
            content.addView(mTvButton);
            mRoot.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // Sets the default texts and hides the page before it is added, so it starts
            // invisible.
            reset();
            // The page is sized to match its parent, so when shown it covers the whole list.
            parent.addView(mRoot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public void show(int code, String msg, Throwable e) {
            // Resetting first puts back the default message, so a server message from an earlier
            // show() does not remain.
            reset();
            // only the server's messages are meant for the user.
            if (!TextUtils.isEmpty(msg) && (e == null || e instanceof ApiException)) {
                // For example, "timeout" with an IOException keeps the default text, while the
                // same message with an ApiException or with no exception replaces it.
                mTvMsg.setText(msg);
            }
            mRoot.setVisibility(View.VISIBLE);
            // Moving the page to the top of its parent's children draws it above the list.
            mRoot.bringToFront();
        }

        @Override
        public void hide() {
            mRoot.setVisibility(View.GONE);
        }

        public void reset() {
            // These are the default message and button texts, chosen by mEmpty.
            mTvMsg.setText(mEmpty ? "暂无数据" : "加载失败，请检查网络后重试");
            mTvButton.setText(mEmpty ? "刷新" : "重新加载");
            mRoot.setVisibility(View.GONE);
        }

        @Override
        public View getRefreshView() {
            // Only the empty page offers a refresh button; the error page returns null here.
            return mEmpty ? mTvButton : null;
        }

        @Override
        public View getReloadView() {
            // The reverse of getRefreshView: only the error page's button acts as a reload view.
            return mEmpty ? null : mTvButton;
        }
    }
}
