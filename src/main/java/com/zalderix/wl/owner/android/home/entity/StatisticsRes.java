/*
 * Counts of goods sources for the home statistics.
 */
package com.zalderix.wl.owner.android.home.entity;

/**
 * Good source counts of v1/index/data/statistic.
 */
public class StatisticsRes {

    /**
     * Every count is a string, so callers must parse it before doing arithmetic on it.
     */
    private String totalCount;
    private String noTrackCount;
    private String inTranportCount;
    private String nearbyVehicleCount;
    private String toSettleCount;
    /**
     * Unset counts read as null, not zero.
     */
    private String toConfirmCount;

    public String getTotalCount() {
        return totalCount;
    }

    public String getNoTrackCount() {
        return noTrackCount;
    }

    public String getInTranportCount() {
        return inTranportCount;
    }

    public String getNearbyVehicleCount() {
        return nearbyVehicleCount;
    }

    public String getToSettleCount() {
        return toSettleCount;
    }

    public String getToConfirmCount() {
        return toConfirmCount;
    }
}
