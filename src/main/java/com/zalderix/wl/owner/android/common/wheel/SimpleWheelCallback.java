package com.zalderix.wl.owner.android.common.wheel;

import android.app.Activity;

import androidx.annotation.Nullable;

import jsc.kit.wheel.base.IWheel;

/**
 * For dialogs whose columns all hold the same item type T. The casts are unchecked, so a wheel
 * item of another type fails with ClassCastException where the subclass uses it as T.
 */
public abstract class SimpleWheelCallback<T extends IWheel> implements WheelCallback {

    @Override
    public final void onClickOk(Activity activity,
                                @Nullable IWheel w1,
                                @Nullable IWheel w2,
                                @Nullable IWheel w3,
                                @Nullable IWheel w4,
                                @Nullable IWheel w5,
                                Object param) {

        // Columns that had no selection arrive as null and stay null after the cast.
        onClickOk0(activity, (T) w1, (T) w2, (T) w3, (T) w4, (T) w5, param);
    }

    protected abstract void onClickOk0(Activity activity,
                                       @Nullable T w1,
                                       @Nullable T w2,
                                       @Nullable T w3,
                                       @Nullable T w4,
                                       @Nullable T w5,
                                       Object param);

}
