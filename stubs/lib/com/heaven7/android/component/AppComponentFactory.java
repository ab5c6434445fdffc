// Stand-in for android-app-components (heaven7): creates the components of an AppComponentOwner2.
package com.heaven7.android.component;

import android.app.Activity;

import com.heaven7.android.component.guide.AppGuideComponent;
import com.heaven7.android.component.image.AppImageComponent;
import com.heaven7.android.component.loading.AppLoadingComponent;
import com.heaven7.android.component.toast.AppToastComponent;

/**
 * Creates the components of an {@link AppComponentOwner2}; each is created once, on first use.
 * A returned component that is a lifecycle component is registered with the owner.
 */
public interface AppComponentFactory {

    AppImageComponent onCreateAppImageComponent(Activity activity);

    /** May return null when the page has no loading component. */
    AppLoadingComponent onCreateAppLoadingComponent(Activity activity);

    AppGuideComponent onCreateAppGuideComponent(Activity activity);

    AppToastComponent onCreateAppToastComponent(Activity activity);
}
