/*
 * Receives the confirmed selection of up to five wheel columns, with the activity and a
 * caller-supplied param; any selection may be null.
 */
package com.zalderix.wl.owner.android.common.wheel;

import android.app.Activity;

import androidx.annotation.Nullable;

import jsc.kit.wheel.base.IWheel;

public interface WheelCallback {
    void onClickOk(Activity activity,
                   @Nullable IWheel selected1,
                   @Nullable IWheel selected2,
                   @Nullable IWheel selected3,
                   @Nullable IWheel selected4,
                   @Nullable IWheel selected5, Object param);
}
