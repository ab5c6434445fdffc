/*
 * Connects ModifyAddressActivity's annotated fields to the views in its layout and routes the
 * region label and submit button clicks to the activity's handlers. The constructor looks up each
 * view by ID, stores it on the target and keeps the two clickable views so unbind can detach their
 * listeners. unbind clears every field and listener and may run only once per binding.
 */
package com.zalderix.wl.owner.android.business.address;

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
import com.zalderix.wl.owner.android.view.Actionbar;

public class ModifyAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; the null value is what marks the binding as released.
   */
  private ModifyAddressActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View beginAddressView;

  private View submitView;

  @UiThread
  public ModifyAddressActivity_ViewBinding(ModifyAddressActivity target) {
    // Binds against the window's decor view, so all IDs are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyAddressActivity_ViewBinding(final ModifyAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the ID is missing or the view is not of the stated type, so layout and field types
    // must stay in step.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", Actionbar.class);
    target.tvBeginTitle = Utils.findRequiredViewAsType(source, R.id.tv_begin_title, "field 'tvBeginTitle'", AppCompatTextView.class);
    // One lookup serves both the field and the click handler, so the message names both.
    view = Utils.findRequiredView(source, R.id.tv_begin_address, "field 'tvBeginAddress' and method 'onClick'");
    target.tvBeginAddress = Utils.castView(view, R.id.tv_begin_address, "field 'tvBeginAddress'", AppCompatTextView.class);
    beginAddressView = view;
    // The debouncing listener drops repeated clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEndTitle = Utils.findRequiredViewAsType(source, R.id.tv_end_title, "field 'tvEndTitle'", AppCompatTextView.class);
    target.etEndAddress = Utils.findRequiredViewAsType(source, R.id.et_end_address, "field 'etEndAddress'", AppCompatEditText.class);
    target.tvUnitTitle = Utils.findRequiredViewAsType(source, R.id.tv_unit_title, "field 'tvUnitTitle'", AppCompatTextView.class);
    target.etUnitAddress = Utils.findRequiredViewAsType(source, R.id.et_unit_content, "field 'etUnitAddress'", AppCompatEditText.class);
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", AppCompatTextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AppCompatEditText.class);
    target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", AppCompatTextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
    target.etLabel = Utils.findRequiredViewAsType(source, R.id.et_label, "field 'etLabel'", AppCompatEditText.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", AppCompatEditText.class);
    target.lineCode = Utils.findRequiredView(source, R.id.view_code_line, "field 'lineCode'");
    target.tvDefaultAddress = Utils.findRequiredViewAsType(source, R.id.tv_default_address, "field 'tvDefaultAddress'", AppCompatTextView.class);
    target.toggle = Utils.findRequiredViewAsType(source, R.id.down_time_toggle, "field 'toggle'", AppCompatCheckBox.class);
    // The submit button is bound the same way as the region label: as a field and as the
    // onSubmitClick handler.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onSubmitClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", AppCompatTextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyAddressActivity target = this.target;
    // A second unbind call fails here instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.tvBeginTitle = null;
    target.tvBeginAddress = null;
    target.tvEndTitle = null;
    target.etEndAddress = null;
    target.tvUnitTitle = null;
    target.etUnitAddress = null;
    target.tvNameTitle = null;
    target.etName = null;
    target.tvPhoneTitle = null;
    target.etPhone = null;
    target.etLabel = null;
    target.llCode = null;
    target.etCode = null;
    target.lineCode = null;
    target.tvDefaultAddress = null;
    target.toggle = null;
    target.tvSubmit = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity.
    beginAddressView.setOnClickListener(null);
    beginAddressView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // The parent's bindings are released last, after this class's own.
    super.unbind();
  }
}
