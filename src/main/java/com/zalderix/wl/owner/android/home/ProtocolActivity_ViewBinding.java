/*
 * ButterKnife-style binding for ProtocolActivity. The constructor looks up each required view in
 * the source tree, casts it, and stores it in the activity's fields. It also puts a debouncing
 * click listener on the check box and the OK button. unbind() reverses this: it clears the fields
 * and listeners, then hands off to the base binding. It may run only once per binding.
 */
package com.zalderix.wl.owner.android.home;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderix.wl.owner.android.BaseActivity_ViewBinding;
import com.zalderix.wl.owner.android.R;

/**
 * Binds the popup views of ProtocolActivity; the check box and the OK button both call onClick.
 */
public class ProtocolActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProtocolActivity target;

  /**
   * Kept so unbind() can remove the click listener from the same view it was set on.
   */
  private View cbPortocalView;

  private View okView;

  @UiThread
  public ProtocolActivity_ViewBinding(ProtocolActivity target) {
    // With no source given, the activity's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolActivity_ViewBinding(final ProtocolActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string names the field and
    // the method for that error.
    view = Utils.findRequiredView(source, R.id.cb_portocal, "field 'cbPortocal' and method 'onClick'");
    target.cbPortocal = Utils.castView(view, R.id.cb_portocal, "field 'cbPortocal'", AppCompatCheckBox.class);
    cbPortocalView = view;
    // The debouncing listener drops a rapid second tap, so onClick does not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", AppCompatTextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ProtocolActivity target = this.target;
    // A second unbind() fails here instead of clearing fields on an activity that is already
    // unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbPortocal = null;
    target.wvContent = null;
    target.ok = null;
    target.tvTitle = null;

    // Removing the listeners stops the views from keeping a reference to the target through the
    // anonymous classes.
    cbPortocalView.setOnClickListener(null);
    cbPortocalView = null;
    okView.setOnClickListener(null);
    okView = null;

    // The base binding is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
