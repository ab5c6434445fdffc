package com.zalderix.wl.owner.android.common.error;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.heaven7.android.component.lifecycle.LifeCycleComponent;
import com.heaven7.android.component.lifecycle.LifeCycleComponent2;
import com.heaven7.android.component.loading.AppLoadingComponent;

/**
 * Shows the error page over a whole page. Its reload view hides it and asks the page to reload.
 */
public class TopPageManager implements LifeCycleComponent2 {

    private final PageContext mPageContext;
    private AppLoadingComponent.ViewDelegate mErrorDelegate;

    /**
     * @param context the page's context (the error page is created by the page context).
     */
    public TopPageManager(Context context, PageContext pageContext) {
        this.mPageContext = pageContext;
    }

    public void showError(int code) {
        showError(code, null);
    }

    /**
     * Shows the error page; a click on its reload view hides it and calls
     * {@link PageContext#reload(int)} with the code.
     *
     * @param e the error, its message is shown when it has one.
     */
    public void showError(final int code, Throwable e) {
        if (mErrorDelegate == null) {
            mErrorDelegate = mPageContext.createErrorDelegate();
        }
        mErrorDelegate.show(code, e != null ? e.getMessage() : null, e);
        View reload = mErrorDelegate.getReloadView();
        if (reload != null) {
            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mErrorDelegate.hide();
                    mPageContext.reload(code);
                }
            });
        }
    }

    @Override
    public void onLifeCycle(LifecycleOwner owner, int event) {
        if (event == LifeCycleComponent.ON_DESTROY && mErrorDelegate != null) {
            mErrorDelegate.hide();
        }
    }

    /**
     * The page that shows the error page.
     */
    public interface PageContext {

        /**
         * Loads the page again after the error page's reload view was clicked.
         *
         * @param reqType the code given to showError.
         */
        void reload(int reqType);

        /**
         * Creates the error page of this page.
         */
        AppLoadingComponent.ViewDelegate createErrorDelegate();
    }
}
