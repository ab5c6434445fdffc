/*
 * Holds the current user's profile as read from the user info response. Only currentIdentity has a
 * setter, so the active identity can be changed in place while every other field stays as it was
 * loaded.
 */
package com.zalderix.wl.owner.android.common.entity;

import java.util.List;

/**
 * The user of v1/user/info; kept in Caches under "userinfo". currentIdentity is
 * "logistics_shipper" or "logistics_agent".
 */
public class UserCenterRes {

    private String currentIdentity;
    private String companyName;
    private String phone;
    private String contact;
    private String avatarUrl;
    /**
     * Lists the identities the user can switch between; currentIdentity is expected to be one of
     * them.
     */
    private List<String> identityList;
    /**
     * This is a primitive, so it reads false whenever the flag was never set.
     */
    private boolean sourceOwner;

    public String getCurrentIdentity() {
        return currentIdentity;
    }

    /**
     * This is the only setter here, so switching identity changes just this field and leaves the
     * rest of the profile unchanged.
     */
    public void setCurrentIdentity(String currentIdentity) {
        this.currentIdentity = currentIdentity;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPhone() {
        return phone;
    }

    public String getContact() {
        return contact;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public List<String> getIdentityList() {
        return identityList;
    }

    public boolean isSourceOwner() {
        return sourceOwner;
    }
}
