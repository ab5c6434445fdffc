package com.zalderix.wl.owner.android.common.component;

/**
 * A context that owns a {@link UIComponentManager}.
 */
public interface UIComponentManageContext {

    UIComponentManager getUIComponentManager();
}
