// Stand-in for android-app-components (heaven7): owner of a network component.
package com.heaven7.android.component.network;

/**
 * A page that owns a network component.
 */
public interface NetworkContext {
    NetworkComponent getNetworkComponent();
}
