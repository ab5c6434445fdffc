/*
 * Like SimpleWheelCallback, but only the first two columns are typed, separately as T1 and T2, and
 * the other three columns pass through as IWheel.
 */
package com.zalderix.wl.owner.android.common.wheel;

import android.app.Activity;

import androidx.annotation.Nullable;

import jsc.kit.wheel.base.IWheel;

public abstract class TwoWheelCallback<T1, T2> implements WheelCallback{

    @Override
    public final void onClickOk(Activity activity, @Nullable IWheel selected1, @Nullable IWheel selected2, @Nullable IWheel selected3, @Nullable IWheel selected4, @Nullable IWheel selected5, Object param) {
        // The casts to T1 and T2 are unchecked here, and null selections pass through unchanged.
        onTypedClickOk(activity, (T1)selected1, (T2)selected2, selected3, selected4, selected5, param);
    }

    protected abstract void onTypedClickOk(Activity activity, @Nullable T1 selected1, @Nullable T2 selected2, @Nullable IWheel selected3, @Nullable IWheel selected4, @Nullable IWheel selected5, Object param);
}
