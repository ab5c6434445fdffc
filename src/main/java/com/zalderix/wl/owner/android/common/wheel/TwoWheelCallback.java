package com.zalderix.wl.owner.android.common.wheel;

import android.app.Activity;

import androidx.annotation.Nullable;

import jsc.kit.wheel.base.IWheel;

/**
 * Types only the first two columns, and the other three pass through as IWheel. The casts are
 * unchecked.
 */
public abstract class TwoWheelCallback<T1, T2> implements WheelCallback{

    @Override
    public final void onClickOk(Activity activity, @Nullable IWheel iWheel1, @Nullable IWheel iWheel2, @Nullable IWheel iWheel3, @Nullable IWheel iWheel4, @Nullable IWheel iWheel5, Object param) {
        onClickOk0(activity, (T1)iWheel1, (T2)iWheel2, iWheel3, iWheel4, iWheel5, param);
    }

    protected abstract void onClickOk0(Activity activity, @Nullable T1 iWheel1, @Nullable T2 iWheel2, @Nullable IWheel iWheel3, @Nullable IWheel iWheel4, @Nullable IWheel iWheel5, Object param);
}
