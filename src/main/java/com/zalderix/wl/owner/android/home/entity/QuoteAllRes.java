/*
 * One page of port quotes, given to the list loading code through ListDataOwner.
 */
package com.zalderix.wl.owner.android.home.entity;

import com.heaven7.android.component.network.list.ListDataOwner;

import java.util.List;

/**
 * A page of v1/index/portquote: {"list": [quote..]}.
 */
public class QuoteAllRes implements ListDataOwner {

    private List<QuoteItemRes> list;

    /**
     * Returns the page's list as is, with no copy or filtering.
     */
    @Override
    public List<?> getListData() {
        return list;
    }
}
