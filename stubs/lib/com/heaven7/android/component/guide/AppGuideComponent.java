// Stand-in for android-app-components (heaven7): the guide (user hint) component type.
package com.heaven7.android.component.guide;

/**
 * The guide component of a page. The app only passes it around, so it has no members.
 */
public interface AppGuideComponent {
}
