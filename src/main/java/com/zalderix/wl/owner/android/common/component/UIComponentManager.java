package com.zalderix.wl.owner.android.common.component;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the UI components shown over one activity as a stack, so the back key closes the most
 * recent one first (first in, last out).
 */
public final class UIComponentManager {

    private final FragmentActivity mActivity;
    private final List<UIComponent> mComponents = new ArrayList<>();

    private UIComponentManager(FragmentActivity activity) {
        this.mActivity = activity;
    }

    public static UIComponentManager create(FragmentActivity activity) {
        return new UIComponentManager(activity);
    }

    /**
     * Shows the component and puts it on top of the stack. A component already in the stack is
     * moved to the top and not shown twice.
     */
    public void show(UIComponent component) {
        mComponents.remove(component);
        mComponents.add(component);
        if (!component.isShown()) {
            component.show(mActivity);
        }
    }

    /**
     * Hides the component and removes it from the stack.
     */
    public void hide(UIComponent component) {
        mComponents.remove(component);
        component.hide(mActivity);
    }

    /**
     * @return true if any component of the stack is still shown.
     */
    public boolean hasShown() {
        for (int i = mComponents.size() - 1; i >= 0; i--) {
            if (mComponents.get(i).isShown()) {
                return true;
            }
            // closed by itself (e.g. a cancelable dialog): drop it.
            mComponents.remove(i);
        }
        return false;
    }

    /**
     * Hides and removes the most recently shown component.
     */
    public void hideAndRemoveFILO() {
        if (!mComponents.isEmpty()) {
            mComponents.remove(mComponents.size() - 1).hide(mActivity);
        }
    }

    /**
     * Hides and removes every component, newest first.
     */
    public void hideAndRemoveAll() {
        while (!mComponents.isEmpty()) {
            hideAndRemoveFILO();
        }
    }
}
