/*
 * Binds the description and OK text views of SystemAlertPermissionDialog on top of CommonDialog's
 * bindings. unbind clears both fields, then calls super.unbind.
 */
package com.zalderix.wl.owner.android.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalderix.wl.owner.android.R;

public class SystemAlertPermissionDialog_ViewBinding extends CommonDialog_ViewBinding {
  private SystemAlertPermissionDialog target;

  @UiThread
  public SystemAlertPermissionDialog_ViewBinding(SystemAlertPermissionDialog target, View source) {
    super(target, source);

    this.target = target;

    target.mTv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTv_desc'", TextView.class);
    target.mTv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTv_ok'", TextView.class);
  }

  @Override
  public void unbind() {
    SystemAlertPermissionDialog target = this.target;
    // A second unbind throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_desc = null;
    target.mTv_ok = null;

    super.unbind();
  }
}
