package com.zalderix.wl.owner.android.common;

import android.app.Activity;

import com.zalderix.wl.owner.android.impl.image.glide.GlideImageComponent;
import com.heaven7.android.component.AppComponentFactory;
import com.heaven7.android.component.guide.AppGuideComponent;
import com.heaven7.android.component.image.AppImageComponent;
import com.heaven7.android.component.loading.AppLoadingComponent;
import com.heaven7.android.component.toast.AppToastComponent;

/**
 * The app's component factory: Glide images. Pages give their own loading component, and no page
 * asks for a toast component.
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
     * None: BaseActivity gives its own, and fragments ask for none.
     */
    @Override
    public AppLoadingComponent onCreateAppLoadingComponent(Activity activity) {
        return null;
    }

    /**
     * The page has no guide, so the component is empty.
     */
    @Override
    public AppGuideComponent onCreateAppGuideComponent(Activity activity) {
        return new AppGuideComponent() {
        };
    }

    /**
     * None: toasts go through ToastUtil.
     */
    @Override
    public AppToastComponent onCreateAppToastComponent(Activity activity) {
        return null;
    }
}
