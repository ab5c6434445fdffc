/*
 * Binds UpgradeDialog's close icon, notes text and OK button on top of CommonDialog's bindings.
 * The close icon also gets a debounced listener that calls onClickDelete. unbind clears the
 * fields, removes that listener, then calls super.unbind.
 */
package com.zalderix.wl.owner.android.common.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderix.wl.owner.android.R;

public class UpgradeDialog_ViewBinding extends CommonDialog_ViewBinding {
  private UpgradeDialog target;

  private View view2131296532;

  @UiThread
  public UpgradeDialog_ViewBinding(UpgradeDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks the view's type
    // for the field.
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imageDelete' and method 'onClickDelete'");
    target.imageDelete = Utils.castView(view, R.id.img_delete, "field 'imageDelete'", AppCompatImageView.class);
    view2131296532 = view;
    // The debouncing listener drops a second click that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDelete(v);
      }
    });
    target.tvUpdateContent = Utils.findRequiredViewAsType(source, R.id.tv_update_content, "field 'tvUpdateContent'", AppCompatTextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvUpdate'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    UpgradeDialog target = this.target;
    // A second unbind throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageDelete = null;
    target.tvUpdateContent = null;
    target.tvUpdate = null;

    // Removing the listener stops the icon from holding the dialog through the anonymous class.
    view2131296532.setOnClickListener(null);
    view2131296532 = null;

    super.unbind();
  }
}
