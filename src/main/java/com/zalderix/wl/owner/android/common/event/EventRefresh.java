package com.zalderix.wl.owner.android.common.event;

public class EventRefresh extends BaseEvent{

    /**
     * These values are compared against requestType in EventBusUtils.getAndRemoveStickyEvent.
     */
    public static final int TYPE_GOOD_SOURCE = 1; //refresh good source list
    public static final int TYPE_DATA_UPDATE = 2; //data updated

    public EventRefresh(int type) {
        super.setType(type);
    }
}
