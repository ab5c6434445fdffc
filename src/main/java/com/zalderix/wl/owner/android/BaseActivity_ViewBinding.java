/*
 * Binds the back view of a BaseActivity: iv_back is looked up under the given view and, when
 * present, its clicks go through a debouncing listener to onClickBack, while unbind detaches that
 * listener.
 */
package com.zalderix.wl.owner.android;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    private View ivBackView;

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseActivity_ViewBinding(final BaseActivity target, View source) {
        this.target = target;

        View view;
        view = source.findViewById(R.id.iv_back);
        // Layouts without iv_back are allowed, so nothing is wired and unbind skips it.
        if(view != null){
            ivBackView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickBack(p0);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        if(ivBackView != null){
            ivBackView.setOnClickListener(null);
            ivBackView = null;
        }
    }
}
