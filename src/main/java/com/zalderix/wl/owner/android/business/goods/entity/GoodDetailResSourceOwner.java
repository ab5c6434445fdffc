package com.zalderix.wl.owner.android.business.goods.entity;

/**
 * The owner (invoice title) of a good source: {"companyName": ".."}.
 */
public class GoodDetailResSourceOwner {

    private String companyName;

    public GoodDetailResSourceOwner() {
    }

    public GoodDetailResSourceOwner(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyName() {
        return companyName;
    }
}
