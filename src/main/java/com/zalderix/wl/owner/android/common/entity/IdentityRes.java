package com.zalderix.wl.owner.android.common.entity;

/**
 * Answer of switching the identity: {"identity": ".."}.
 */
public class IdentityRes {

    private String identity;

    public String getIdentity() {
        return identity;
    }
}
