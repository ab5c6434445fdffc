// Stand-in for android-app-components (heaven7): common base of the lifecycle component types.
package com.heaven7.android.component.lifecycle;

/**
 * Marker of the components an {@link com.heaven7.android.component.AppComponentOwner2} accepts.
 * Implement {@link LifeCycleComponent} and/or {@link LifeCycleComponent2}.
 */
public interface ILifeCycleComponent {
}
