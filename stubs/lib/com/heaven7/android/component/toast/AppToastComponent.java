// Stand-in for android-app-components (heaven7): the toast component type.
package com.heaven7.android.component.toast;

/**
 * The toast component of a page.
 */
public interface AppToastComponent extends IWindow {
}
