/*
 * Carries an integer type code that subclasses set through setType, usually in their constructor;
 * it reads 0 until then.
 */
package com.zalderix.wl.owner.android.common.event;

/**
 * Base of the typed events.
 */
public class BaseEvent implements IBusEvent {

    private int type;

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
