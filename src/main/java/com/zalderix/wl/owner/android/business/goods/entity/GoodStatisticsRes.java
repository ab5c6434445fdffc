/*
 * A read-only holder for one source's carriage statistics: brand, progress percent, the total,
 * carried and left amounts with their unit, and one count per waybill stage. Every value is text
 * with only a getter, so the object is filled by direct field writes, and any arithmetic needs
 * parsing first.
 */
package com.zalderix.wl.owner.android.business.goods.entity;

/**
 * Carriage statistics of one good source (v1/source/carriageStatistics); percent is a number text.
 */
public class GoodStatisticsRes {

    private String sourceBrand;
    private String percent;
    private String totalAmount;
    private String transportUnit;
    private String carryAmount;
    /**
     * Spelled leftAmont in both the field and its getter, so callers must use getLeftAmont.
     */
    private String leftAmont;
    /**
     * Each stage count is a separate string; no total of them is kept or checked against
     * totalAmount.
     */
    private String waitLoadCount;
    private String loadedCount;
    private String waitCompleteCount;
    private String waitSettleCount;
    private String refuseReceiptCount;
    private String exceptionCount;
    private String waitPayCount;
    private String completedCount;

    public String getSourceBrand() {
        return sourceBrand;
    }

    public String getPercent() {
        return percent;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTransportUnit() {
        return transportUnit;
    }

    public String getCarryAmount() {
        return carryAmount;
    }

    public String getLeftAmont() {
        return leftAmont;
    }

    public String getWaitLoadCount() {
        return waitLoadCount;
    }

    public String getLoadedCount() {
        return loadedCount;
    }

    public String getWaitCompleteCount() {
        return waitCompleteCount;
    }

    public String getWaitSettleCount() {
        return waitSettleCount;
    }

    public String getRefuseReceiptCount() {
        return refuseReceiptCount;
    }

    public String getExceptionCount() {
        return exceptionCount;
    }

    public String getWaitPayCount() {
        return waitPayCount;
    }

    public String getCompletedCount() {
        return completedCount;
    }
}
