/*
 * A single port quote row. It extends BaseSelector, so a list adapter can track each item's
 * selected state.
 */
package com.zalderix.wl.owner.android.home.entity;

import com.heaven7.adapter.BaseSelector;

/**
 * One port quote.
 */
public class QuoteItemRes extends BaseSelector {

    private String portName;
    private String name;
    private String price;
    /**
     * Kept as the received string; it is not parsed into a time here.
     */
    private String updateTime;

    public String getPortName() {
        return portName;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
