/*
 * A leaf has null or empty children, and SelectLocationDialog ends the pick at either one.
 */
package com.zalderix.wl.owner.android.common.entity;

import java.util.List;

import jsc.kit.wheel.base.IWheel;

/**
 * A node of assets/address.json: province, its cities, their counties.
 */
public class LocationAsset implements IWheel {

    private String id;
    private String name;
    private List<LocationAsset> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<LocationAsset> getChildren() {
        return children;
    }
    /**
     * Wheel pickers show the plain name.
     */
    @Override
    public String getShowText() {
        return name;
    }
}
