package com.zalderix.wl.owner.android.common.event;

/**
 * A push message arrived; action is its event code ("41" port quote).
 */
public class EventPush {

    private final String action;

    public EventPush(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
