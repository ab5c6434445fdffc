package com.zalderix.wl.owner.android.common.entity;

/**
 * The province, city and county last picked in the region picker (null when not picked).
 */
public class LocationRecorder {

    public LocationAsset province;
    public LocationAsset city;
    public LocationAsset county;
}
