/*
 * Information about a newer app version: whether the update is forced, its notes, its download URL
 * and its version name.
 */
package com.zalderix.wl.owner.android.home.entity;

/**
 * A newer app version of v1/common/version.
 */
public class VersionInfoRes {

    /**
     * A primitive, so it reads false unless it was set to true.
     */
    private boolean forceUpdate;
    private String content;
    private String url;
    private String versionName;

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getVersionName() {
        return versionName;
    }
}
