package com.zalderix.wl.owner.android.common.dialog;

import com.zalderix.wl.owner.android.common.entity.FindGoodQueryParams;

/**
 * The screen behind a filter dialog: it owns the query parameters and refreshes when they change.
 */
public interface FilterGoodStateContext {

    void refreshByGoodType(String goodType);

    /**
     * Called after the dialog wrote the picked region into getQueryParams().
     */
    void refreshByLocationType();

    FindGoodQueryParams getQueryParams();
}
