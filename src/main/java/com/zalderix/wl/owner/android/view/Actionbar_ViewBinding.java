/*
 * Looks up each view that Actionbar marks with @BindView inside a source view and writes it into
 * the matching field; unbind sets those fields back to null. ButterKnife.bind(this) in Actionbar
 * reaches this class through its target's class name.
 */
package com.zalderix.wl.owner.android.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalderix.wl.owner.android.R;

public class Actionbar_ViewBinding implements Unbinder {
  private Actionbar target;

  @UiThread
  public Actionbar_ViewBinding(Actionbar target) {
    // Uses the Actionbar itself as the source, since the inflated layout is its child.
    this(target, target);
  }

  @UiThread
  public Actionbar_ViewBinding(Actionbar target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has another type, and the quoted
    // field name appears in that error.
    target.mViewActionbarBack = Utils.findRequiredViewAsType(source, R.id.view_actionbar_back, "field 'mViewActionbarBack'", ImageView.class);
    target.mViewActionbarTitle = Utils.findRequiredViewAsType(source, R.id.view_actionbar_title, "field 'mViewActionbarTitle'", TextView.class);
    target.mViewActionbarMenu2 = Utils.findRequiredViewAsType(source, R.id.view_actionbar_menu_2, "field 'mViewActionbarMenu2'", TextView.class);
    target.mViewActionbarMenu1 = Utils.findRequiredViewAsType(source, R.id.view_actionbar_menu_1, "field 'mViewActionbarMenu1'", TextView.class);
    target.mFlActionbarContent = Utils.findRequiredViewAsType(source, R.id.fl_actionbar_content, "field 'mFlActionbarContent'", FrameLayout.class);
    target.mFlActionbarGroup = Utils.findRequiredViewAsType(source, R.id.fl_actionbar_group, "field 'mFlActionbarGroup'", FrameLayout.class);
    target.mVg_menus = Utils.findRequiredViewAsType(source, R.id.vg_menus, "field 'mVg_menus'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Actionbar target = this.target;
    // Clearing target first makes a second unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewActionbarBack = null;
    target.mViewActionbarTitle = null;
    target.mViewActionbarMenu2 = null;
    target.mViewActionbarMenu1 = null;
    target.mFlActionbarContent = null;
    target.mFlActionbarGroup = null;
    target.mVg_menus = null;
  }
}
