package com.zalderix.wl.owner.android.common.wheel;

import android.app.Activity;

import androidx.annotation.Nullable;

import jsc.kit.wheel.base.IWheel;

/**
 * Receives the selected item of up to five columns, any of which may be null, plus the caller's
 * param.
 */
public interface WheelCallback {
    void onClickOk(Activity activity,
                   @Nullable IWheel iWheel1,
                   @Nullable IWheel iWheel2,
                   @Nullable IWheel iWheel3,
                   @Nullable IWheel iWheel4,
                   @Nullable IWheel iWheel5, Object param);
}
