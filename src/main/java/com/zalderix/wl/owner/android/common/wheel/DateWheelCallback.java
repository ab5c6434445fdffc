package com.zalderix.wl.owner.android.common.wheel;

import java.util.Date;

/**
 * Receives the date picked in the date wheel dialog.
 */
public interface DateWheelCallback {

    void onClickOk(Date date, Object param);
}
