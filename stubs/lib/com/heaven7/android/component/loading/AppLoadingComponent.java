// Stand-in for android-app-components (heaven7): loading/empty/error states of a list page.
package com.heaven7.android.component.loading;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the loading states of a list: refresh spinner, footer, empty and error views.
 * Driven by {@link com.heaven7.android.component.network.list.ListHelper}.
 */
public interface AppLoadingComponent {

    /** Footer state: nothing to show (footer hidden). */
    int STATE_NORMAL = 1;
    /** Footer state: no more data. */
    int STATE_THE_END = 2;
    /** Footer state: loading the next page. */
    int STATE_LOADING = 3;
    /** Footer state: loading the next page failed. */
    int STATE_NETWORK_ERROR = 4;

    /** Sets the adapter of the list. */
    void setAdapter(RecyclerView.Adapter adapter);

    /**
     * Shows loading: the refresh spinner when refresh is true, else the footer's loading state.
     */
    void showLoading(boolean refresh);

    /** Stops the refresh spinner. */
    void setLoadingComplete();

    /** Sets the footer state, one of STATE_*. */
    void setFooterState(int state);

    /** Hides the empty and the error view so the list shows. */
    void showContent();

    /** The view shown when the first page is empty. */
    ViewDelegate getEmptyDelegate();

    /** The view shown when the first page failed. */
    ViewDelegate getErrorDelegate();

    /**
     * A state view (empty or error page) shown over the content.
     */
    interface ViewDelegate {
        /**
         * Shows the view.
         * @param code the request type or error code
         * @param msg the message, may be null
         * @param e the error, may be null
         */
        void show(int code, String msg, Throwable e);

        void hide();

        /** The view that refreshes on click (empty page), may be null. */
        View getRefreshView();

        /** The view that reloads on click (error page), may be null. */
        View getReloadView();
    }
}
