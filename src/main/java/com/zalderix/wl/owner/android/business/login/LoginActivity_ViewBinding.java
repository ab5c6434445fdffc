/*
 * Binds LoginActivity's annotated fields and click handlers to views under a root view, and undoes
 * that binding. The constructor looks up each required view by id and casts it to the field's
 * type. For clickable views it also installs a debouncing listener that forwards to the matching
 * activity method, and keeps the view so unbind can detach that listener later. unbind clears the
 * activity's fields and these listeners before delegating to the base binding, and it may run only
 * once.
 */
package com.zalderix.wl.owner.android.business.login;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderix.wl.owner.android.BaseActivity_ViewBinding;
import com.zalderix.wl.owner.android.R;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View getCodeView;

  private View loginKindView;

  private View submitView;

  private View userPortocalView;

  private View portocalView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // Shared holder: for the clickable views the same found view becomes both the field and the
    // click source.
    View view;
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.etCodePhone = Utils.findRequiredViewAsType(source, R.id.et_code_phone, "field 'etCodePhone'", AppCompatEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", AppCompatEditText.class);
    // The description names both the field and the method, so a missing view is reported against
    // both in the lookup error.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetCode' and method 'onClickGetCode'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetCode'", AppCompatTextView.class);
    getCodeView = view;
    // Repeated taps are debounced before the click reaches the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetCode(p0);
      }
    });
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    target.etPwdPhone = Utils.findRequiredViewAsType(source, R.id.et_pwd_phone, "field 'etPwdPhone'", AppCompatEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_kind_btn, "field 'tvLoginKind' and method 'onClickMethon'");
    target.tvLoginKind = Utils.castView(view, R.id.tv_login_kind_btn, "field 'tvLoginKind'", AppCompatTextView.class);
    loginKindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethon(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClickLogin'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", AppCompatTextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin(p0);
      }
    });
    target.cbProtocal = Utils.findRequiredViewAsType(source, R.id.cb_portocal, "field 'cbProtocal'", AppCompatCheckBox.class);
    // This view and tv_portocal have no field, only a click handler, so they are kept just for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.tv_user_portocal, "method 'onClickToUserPortocal'");
    userPortocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToUserPortocal(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_portocal, "method 'onClickPortocal'");
    portocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPortocal(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCode = null;
    target.etCodePhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.llPwd = null;
    target.etPwdPhone = null;
    target.etPassword = null;
    target.tvLoginKind = null;
    target.tvSubmit = null;
    target.cbProtocal = null;

    // Removing the listeners drops their references to the activity captured in the constructor.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginKindView.setOnClickListener(null);
    loginKindView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    userPortocalView.setOnClickListener(null);
    userPortocalView = null;
    portocalView.setOnClickListener(null);
    portocalView = null;

    super.unbind();
  }
}
