// Stand-in for heaven7 util-v1 (com.heaven7.core.util.viewhelper.action): only the members the app calls.
package com.heaven7.core.util.viewhelper.action;

import android.widget.TextView;

/**
 * Getters for common view types.
 */
public final class Getters {

    /**
     * Receives a TextView.
     */
    public interface TextViewGetter extends IViewGetter<TextView> {
    }
}
