// Stand-in for android-app-components (heaven7): lifecycle callback with the lifecycle owner.
package com.heaven7.android.component.lifecycle;

import androidx.lifecycle.LifecycleOwner;

/**
 * A component that receives the lifecycle events of its owner. If a component implements both
 * this and {@link LifeCycleComponent}, only this callback is called.
 */
public interface LifeCycleComponent2 extends ILifeCycleComponent {

    /**
     * Called on each lifecycle event of the owner.
     * @param owner the activity or fragment
     * @param event one of the {@link LifeCycleComponent} ON_* constants
     */
    void onLifeCycle(LifecycleOwner owner, int event);
}
