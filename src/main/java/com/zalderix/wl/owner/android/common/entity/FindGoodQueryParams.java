package com.zalderix.wl.owner.android.common.entity;

/**
 * The picked start region; "area" is the county.
 */
public class FindGoodQueryParams {

    public String startProvinceId;
    public String startCityId;
    public String startAreaId;
    public String startProvince;
    public String startCity;
    public String startArea;
}
