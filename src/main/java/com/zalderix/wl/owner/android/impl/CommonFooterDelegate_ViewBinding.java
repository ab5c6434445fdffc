/*
 * Binds the footer delegate's progress bar and state label from the given root view and clears
 * them on unbind. Both lookups are required, so the constructor throws if either id is missing
 * from the layout or has a different view type.
 */
package com.zalderix.wl.owner.android.impl;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalderix.wl.owner.android.R;

public class CommonFooterDelegate_ViewBinding implements Unbinder {
  private CommonFooterDelegate target;

  @UiThread
  public CommonFooterDelegate_ViewBinding(CommonFooterDelegate target, View source) {
    this.target = target;

    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", ProgressBar.class);
    target.mTv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTv_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonFooterDelegate target = this.target;
    // The first unbind nulls the target reference, so a second unbind throws here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPb = null;
    target.mTv_state = null;
  }
}
