/*
 * Connects CommonDialog's optional ok and cancel views to onClickOk and onClickCancel, and
 * disconnects them on unbind. The subclass bindings call this constructor before their own lookups
 * and call this unbind at the end of theirs.
 */
package com.zalderix.wl.owner.android.common.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.zalderix.wl.owner.android.R;

public class CommonDialog_ViewBinding implements Unbinder {
    private CommonDialog target;

    @UiThread
    public CommonDialog_ViewBinding(CommonDialog target, View source) {
        this.target = target;

        // findViewById is used in place of a required lookup, so a missing view is simply skipped,
        // in line with @Optional on the handlers.
        View view = source.findViewById(R.id.tv_ok);
        if (view != null) {
            okView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickOk(p0);
                }
            });
        }
        view = source.findViewById(R.id.tv_cancel);
        if (view != null) {
            cancelView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickCancel(p0);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        if (okView != null) {
            okView.setOnClickListener(null);
            okView = null;
        }
        if (cancelView != null) {
            cancelView.setOnClickListener(null);
            cancelView = null;
        }
    }

    private View okView;
    private View cancelView;
}
