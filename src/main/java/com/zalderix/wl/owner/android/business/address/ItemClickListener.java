package com.zalderix.wl.owner.android.business.address;

import android.view.View;

/**
 * Click on an address row; object is the row's AddressRes.
 */
public interface ItemClickListener {

    void itemOnClick(View view, Object object);
}
