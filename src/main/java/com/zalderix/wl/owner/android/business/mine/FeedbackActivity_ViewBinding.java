/*
 * Connects FeedbackActivity's four view fields to views in its layout and clears them again. The
 * one-argument constructor looks views up in the activity window's decor view. The two-argument
 * constructor runs the base binding first, then assigns each field with a typed lookup that fails
 * if the view is missing or of another type. unbind works once: it nulls the fields and the stored
 * target, and a second call throws IllegalStateException.
 */
package com.zalderix.wl.owner.android.business.mine;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.zalderix.wl.owner.android.BaseActivity_ViewBinding;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.view.Actionbar;
import com.zalderix.wl.owner.android.view.ImageGroupView;

public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", AppCompatEditText.class);
    target.igvContracts = Utils.findRequiredViewAsType(source, R.id.igv_contracts, "field 'igvContracts'", ImageGroupView.class);
    target.tvCounter = Utils.findRequiredViewAsType(source, R.id.tv_counter, "field 'tvCounter'", AppCompatTextView.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", Actionbar.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.etContent = null;
    target.igvContracts = null;
    target.tvCounter = null;
    target.actionbar = null;

    super.unbind();
  }
}
