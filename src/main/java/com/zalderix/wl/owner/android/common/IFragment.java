package com.zalderix.wl.owner.android.common;

/**
 * A fragment that its host can ask to refresh (tab re-selection, switch events).
 */
public interface IFragment {

    /**
     * Reloads the fragment's data.
     */
    void refresh();

    /**
     * Reloads the fragment's data with a parameter (for example the title of the sub-tab to select).
     */
    void refresh(Object param);
}
