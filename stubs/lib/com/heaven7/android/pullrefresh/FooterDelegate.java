// Stand-in for android-PullRefreshView (heaven7): the footer of a PullToRefreshLayout.
package com.heaven7.android.pullrefresh;

import android.view.View;
import android.view.ViewGroup;

/**
 * The footer of a {@link PullToRefreshLayout}. States: 1 hidden, 2 the end, 3 loading,
 * 4 network error (AppLoadingComponent.STATE_*).
 */
public interface FooterDelegate {

    /** Creates the footer view (not attached) for the parent. */
    void prepareFooterView(ViewGroup parent);

    View getView();

    void setState(int state);

    int getState();
}
