package com.zalderix.wl.owner.android.common;

import android.app.Activity;
import android.view.View;

import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.impl.AppLoadingComponentImpl;
import com.zalderix.wl.owner.android.impl.AppToastComponentImpl;
import com.zalderix.wl.owner.android.impl.ToastComponentWrapper;
import com.zalderix.wl.owner.android.impl.image.glide.GlideImageComponent;
import com.heaven7.android.component.AppComponentFactory;
import com.heaven7.android.component.guide.AppGuideComponent;
import com.heaven7.android.component.image.AppImageComponent;
import com.heaven7.android.component.loading.AppLoadingComponent;
import com.heaven7.android.component.toast.AppToastComponent;
import com.heaven7.android.pullrefresh.PullToRefreshLayout;

/**
 * The app's component factory: Glide images, toasts closed with the page, and the list loading
 * component of the page's pull-to-refresh layout.
 */
public abstract class SimpleAppComponentFactory implements AppComponentFactory {

    /**
     * @return the layout id of the page.
     */
    protected abstract int getLayoutId();

    @Override
    public AppImageComponent onCreateAppImageComponent(Activity activity) {
        return new GlideImageComponent(activity);
    }

    /**
     * The loading component over the page's R.id.pullToRefresh layout, or null if it has none.
     */
    @Override
    public AppLoadingComponent onCreateAppLoadingComponent(Activity activity) {
        View view = activity.findViewById(R.id.pullToRefresh);
        return view instanceof PullToRefreshLayout ? new AppLoadingComponentImpl((PullToRefreshLayout) view) : null;
    }

    /**
     * The page has no guide, so the component is empty.
     */
    @Override
    public AppGuideComponent onCreateAppGuideComponent(Activity activity) {
        return new AppGuideComponent() {
        };
    }

    @Override
    public AppToastComponent onCreateAppToastComponent(Activity activity) {
        return new ToastComponentWrapper(new AppToastComponentImpl(activity));
    }
}
