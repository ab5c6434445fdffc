package com.zalderix.wl.owner.android.common.event;

/**
 * An EventBus event with a type code.
 */
public interface IBusEvent {

    int getType();
}
