package com.zalderix.wl.owner.android.common.event;

/**
 * Asks the main screen to switch tabs; type 1 opens "my goods" on the sub-tab titled param.
 */
public class EventSwitch extends BaseEvent {

    private final Object param;

    public EventSwitch(int type, Object param) {
        setType(type);
        this.param = param;
    }

    public Object getParam() {
        return param;
    }
}
