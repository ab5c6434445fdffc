/*
 * Adapts the untyped five-column WheelCallback so that every column shares the element type T, and
 * subclasses receive typed selections.
 */
package com.zalderix.wl.owner.android.common.wheel;

import android.app.Activity;

import androidx.annotation.Nullable;

import jsc.kit.wheel.base.IWheel;

public abstract class SimpleWheelCallback<T extends IWheel> implements WheelCallback {

    /**
     * Marked final so that subclasses cannot skip the cast step; they implement onTypedClickOk
     * instead.
     */
    @Override
    public final void onClickOk(Activity activity,
                                @Nullable IWheel selected1,
                                @Nullable IWheel selected2,
                                @Nullable IWheel selected3,
                                @Nullable IWheel selected4,
                                @Nullable IWheel selected5,
                                Object param) {

        // The casts are unchecked, so a wrong T shows up as a ClassCastException only where the
        // subclass uses the value; null selections pass through as null.
        onTypedClickOk(activity, (T) selected1, (T) selected2, (T) selected3, (T) selected4, (T) selected5, param);
    }

    protected abstract void onTypedClickOk(Activity activity,
                                           @Nullable T selected1,
                                           @Nullable T selected2,
                                           @Nullable T selected3,
                                           @Nullable T selected4,
                                           @Nullable T selected5,
                                           Object param);

}
