/*
 * Binds SettingActivity's version label and wires eight row views so that a tap on any of them
 * calls the activity's single onClick, which then switches on the view id. The constructor finds
 * each required view under the root, stores it in a private field of this object and sets a
 * debouncing listener. unbind nulls the label field, removes each listener through those stored
 * views, and then calls the base class. Apart from tvUpdate, the row views are not exposed on the
 * activity, so these private fields are unbind's only handle on them.
 */
package com.zalderix.wl.owner.android.business.mine;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderix.wl.owner.android.BaseActivity_ViewBinding;
import com.zalderix.wl.owner.android.R;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivity target;

  private View tvDeclareView;

  private View tvLawView;

  private View tvAboutView;

  private View tvPortocalView;

  private View llUpdateView;

  private View tvLogoutView;

  private View tvFeedbackView;

  private View tvUnregisterView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The one-argument form searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // tvUpdate is the only activity field set here. A missing view, or one that is not an
    // AppCompatTextView, fails binding immediately with the quoted text.
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_declare, "method 'onClick'");
    tvDeclareView = view;
    // Every listener forwards the tapped view itself, so onClick can tell the rows apart by
    // v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_law, "method 'onClick'");
    tvLawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_portocal, "method 'onClick'");
    tvPortocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'onClick'");
    llUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unregister, "method 'onClick'");
    tvUnregisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind twice fails, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpdate = null;

    // Removing the listeners detaches the anonymous classes, each of which captures target, from
    // views that may outlive this binding.
    tvDeclareView.setOnClickListener(null);
    tvDeclareView = null;
    tvLawView.setOnClickListener(null);
    tvLawView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    tvPortocalView.setOnClickListener(null);
    tvPortocalView = null;
    llUpdateView.setOnClickListener(null);
    llUpdateView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    tvUnregisterView.setOnClickListener(null);
    tvUnregisterView = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
