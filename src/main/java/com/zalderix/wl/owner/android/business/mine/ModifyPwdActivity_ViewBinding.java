/*
 * Connects ModifyPwdActivity's fields and click handlers to the views of an inflated layout. The
 * constructor looks up each id under a root view, assigns the matching activity field, and
 * installs debouncing listeners that forward taps on the get-code view to onCodeClick and on the
 * submit view to onClick. unbind later clears those fields and listeners. The two click views are
 * also kept in this object's own fields, because unbind needs them to detach the listeners after
 * the activity's references are already nulled.
 */
package com.zalderix.wl.owner.android.business.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderix.wl.owner.android.BaseActivity_ViewBinding;
import com.zalderix.wl.owner.android.R;

public class ModifyPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyPwdActivity target;

  private View tvCodeView;

  private View tvSubmitView;

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    // With no explicit root, the search starts at the window's decor view, so every bound id must
    // be somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is absent or the view is
    // not of the requested class. A layout change that drops or retypes one of these views
    // therefore breaks at bind time rather than later.
    target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tvProcess'", AppCompatTextView.class);
    target.tvProcessText = Utils.findRequiredViewAsType(source, R.id.tv_process_text, "field 'tvProcessText'", AppCompatTextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", AppCompatTextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvCode' and method 'onCodeClick'");
    target.tvCode = Utils.castView(view, R.id.tv_getcode, "field 'tvCode'", AppCompatTextView.class);
    tvCodeView = view;
    // Debouncing drops repeat taps that arrive before the previous one is processed, so a quick
    // double tap triggers onCodeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCodeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", AppCompatTextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", AppCompatEditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // A second unbind call fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProcess = null;
    target.tvProcessText = null;
    target.line = null;
    target.llCode = null;
    target.tvPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.tvSubmit = null;
    target.llPwd = null;
    target.etPwd = null;
    target.etNewPwd = null;

    // Removing the listeners before dropping the view references means the views no longer hold
    // the anonymous listeners, which capture target.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    super.unbind();
  }
}
