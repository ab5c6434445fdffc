// Stand-in for android-app-components (heaven7): lifecycle callback with the owner's context.
package com.heaven7.android.component.lifecycle;

import android.content.Context;

/**
 * A component that receives the lifecycle events of its owner (activity or fragment).
 */
public interface LifeCycleComponent extends ILifeCycleComponent {

    int ON_CREATE = 1;
    int ON_START = 2;
    int ON_RESUME = 4;
    int ON_PAUSE = 8;
    int ON_STOP = 16;
    int ON_DESTROY = 32;

    /**
     * Called on each lifecycle event of the owner.
     * @param context the owner's context (the activity)
     * @param event one of the ON_* constants
     */
    void onLifeCycle(Context context, int event);
}
