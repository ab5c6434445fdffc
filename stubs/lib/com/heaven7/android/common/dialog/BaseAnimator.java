// Stand-in for heaven7 common dialog: animation of a dialog's content view.
package com.heaven7.android.common.dialog;

import android.view.View;

/**
 * Animates a dialog's content view when it shows (enter) or before it closes (exit).
 */
public abstract class BaseAnimator {

    /**
     * Animates the view.
     * @param endAction runs when the animation ends, may be null
     */
    public abstract void start(View view, Runnable endAction);
}
