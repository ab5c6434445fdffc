package com.zalderix.wl.owner.android;

/**
 * Implemented by screens that check for a new version when the app returns to the front.
 */
public interface AppUpdate {

    void versionUpdate();
}
