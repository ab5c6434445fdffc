package com.zalderix.wl.owner.android.common.component;

import androidx.fragment.app.FragmentActivity;

/**
 * A piece of UI (dialog, panel) that is shown over an activity and can be closed by the back key.
 */
public interface UIComponent {

    /**
     * Shows this component in the activity.
     */
    void show(FragmentActivity activity);

    /**
     * Hides this component.
     */
    void hide(FragmentActivity activity);

    /**
     * @return true while this component is shown.
     */
    boolean isShown();
}
