/*
 * Account summary with the balance and yesterday's settlement count and amount.
 */
package com.zalderix.wl.owner.android.home.entity;

/**
 * Account summary of v1/index/account.
 */
public class AccountRes {

    /**
     * All three values stay strings as received; nothing here parses them as numbers.
     */
    private String balance;
    private String yesterdaySettleCount;
    private String yesterdaySettleMoney;

    public String getBalance() {
        return balance;
    }

    public String getYesterdaySettleCount() {
        return yesterdaySettleCount;
    }

    public String getYesterdaySettleMoney() {
        return yesterdaySettleMoney;
    }
}
