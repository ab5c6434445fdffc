/*
 * Binds ShareDialog's five view fields from the inflated layout and attaches debounced click
 * listeners to its three buttons. The super constructor runs first, so CommonDialog's own bindings
 * exist before these. Each clicked view is kept in a field so that unbind can remove its listener.
 * Unbind clears these fields and listeners, then calls super.unbind last. A second unbind throws,
 * because target is set to null on the first call.
 */
package com.zalderix.wl.owner.android.common.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderix.wl.owner.android.R;

public class ShareDialog_ViewBinding extends CommonDialog_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null to detect repeated clearing.
   */
  private ShareDialog target;

  /**
   * The view wired to onClickWeixin, kept so that unbind can remove its listener.
   */
  private View view2131297305;

  private View view2131297306;

  private View view2131297212;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view has another type.
    target.mVg_share_img = Utils.findRequiredViewAsType(source, R.id.vg_share_img, "field 'mVg_share_img'", ViewGroup.class);
    target.mTv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTv_name'", TextView.class);
    target.mTv_start_addr = Utils.findRequiredViewAsType(source, R.id.tv_start_addr, "field 'mTv_start_addr'", TextView.class);
    target.mTv_end_addr = Utils.findRequiredViewAsType(source, R.id.tv_end_addr, "field 'mTv_end_addr'", TextView.class);
    target.mIv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIv_qrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_weixin, "method 'onClickWeixin'");
    view2131297305 = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap does not notify twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWeixin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixin_circle, "method 'onClickWeixinCircle'");
    view2131297306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWeixinCircle(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
    view2131297212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    // A repeated unbind fails here instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVg_share_img = null;
    target.mTv_name = null;
    target.mTv_start_addr = null;
    target.mTv_end_addr = null;
    target.mIv_qrcode = null;

    // Removing the listeners stops the views from keeping a reference to the dialog through the
    // anonymous classes.
    view2131297305.setOnClickListener(null);
    view2131297305 = null;
    view2131297306.setOnClickListener(null);
    view2131297306 = null;
    view2131297212.setOnClickListener(null);
    view2131297212 = null;

    super.unbind();
  }
}
