/*
 * Connects MyGoodDetailActivity to its layout: each annotated field receives the view with the
 * matching id, and a tap on the statistics view goes to the activity's onClick. The binder keeps
 * the target and the clickable view so that unbind can null every field, detach the listener and
 * then let the base binding clean up its own part. Calling unbind twice throws.
 */
package com.zalderix.wl.owner.android.business.goods;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderix.wl.owner.android.BaseActivity_ViewBinding;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.view.Actionbar;
import com.zalderix.wl.owner.android.view.DividerView;
import com.zalderix.wl.owner.android.view.ItemInfoView;
import com.zalderix.wl.owner.android.view.OperatorsLinearLayout;

public class MyGoodDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyGoodDetailActivity target;

  private View viewTvStatistics;

  @UiThread
  public MyGoodDetailActivity_ViewBinding(MyGoodDetailActivity target) {
    // Uses the window's decor view as the root from which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGoodDetailActivity_ViewBinding(final MyGoodDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup names its field in the message used when the view is missing or has the wrong
    // type.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", Actionbar.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvGoodType = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tvGoodType'", TextView.class);
    target.tvWeightDesc = Utils.findRequiredViewAsType(source, R.id.tv_weight_desc, "field 'tvWeightDesc'", TextView.class);
    target.ivAddrStart = Utils.findRequiredViewAsType(source, R.id.iv_addr_start, "field 'ivAddrStart'", ImageView.class);
    target.tvAddrStart = Utils.findRequiredViewAsType(source, R.id.tv_addr_start, "field 'tvAddrStart'", TextView.class);
    target.tvAddrStartContact = Utils.findRequiredViewAsType(source, R.id.tv_addr_start_contact, "field 'tvAddrStartContact'", TextView.class);
    target.tvAddrEnd = Utils.findRequiredViewAsType(source, R.id.tv_addr_end, "field 'tvAddrEnd'", TextView.class);
    target.tvAddrEndContact = Utils.findRequiredViewAsType(source, R.id.tv_addr_end_contact, "field 'tvAddrEndContact'", TextView.class);
    target.ivAddrEnd = Utils.findRequiredViewAsType(source, R.id.iv_addr_end, "field 'ivAddrEnd'", ImageView.class);
    target.itemViewGoodInfo = Utils.findRequiredViewAsType(source, R.id.itemView_good_info, "field 'itemViewGoodInfo'", ItemInfoView.class);
    target.itemViewTransportAgreement = Utils.findRequiredViewAsType(source, R.id.itemView_transport_agreement, "field 'itemViewTransportAgreement'", ItemInfoView.class);
    target.vgOperations = Utils.findRequiredViewAsType(source, R.id.vg_operations, "field 'vgOperations'", OperatorsLinearLayout.class);
    target.mVg_all_content = Utils.findRequiredViewAsType(source, R.id.vg_all_content, "field 'mVg_all_content'", ViewGroup.class);
    target.dashLine = Utils.findRequiredViewAsType(source, R.id.dash_line, "field 'dashLine'", DividerView.class);
    // The statistics view is kept in a field so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.tv_statistics, "method 'onClick'");
    viewTvStatistics = view;
    // DebouncingOnClickListener forwards clicks through doClick and filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyGoodDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.tvPrice = null;
    target.tvBrand = null;
    target.tvGoodType = null;
    target.tvWeightDesc = null;
    target.ivAddrStart = null;
    target.tvAddrStart = null;
    target.tvAddrStartContact = null;
    target.tvAddrEnd = null;
    target.tvAddrEndContact = null;
    target.ivAddrEnd = null;
    target.itemViewGoodInfo = null;
    target.itemViewTransportAgreement = null;
    target.vgOperations = null;
    target.mVg_all_content = null;
    target.dashLine = null;

    // Detaching the listener drops the click handler's reference to the activity.
    viewTvStatistics.setOnClickListener(null);
    viewTvStatistics = null;

    // The base binding is released last, after this class's fields are cleared.
    super.unbind();
  }
}
