/*
 * Binds MineFragment's views from an inflated layout, wires its clickable rows to the fragment's
 * single onClick handler, and releases all of it on unbind. The constructor looks up each required
 * view by id and throws, naming the field, if a view is missing or of the wrong type. Views that
 * only carry a click listener are kept in the view7f… fields so unbind can detach their listeners.
 * unbind may be called at most once; a second call throws.
 */
package com.zalderix.wl.owner.android.home;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderix.wl.owner.android.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private MineFragment target;

  private View view7f0903de;

  private View view7f090464;

  private View view7f09046b;

  private View view7f090465;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'imgIcon'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvCard'", AppCompatTextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", FrameLayout.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", AppCompatTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_contact_date, "field 'tvDate'", AppCompatTextView.class);
    // tv_identity is both a field and a click target, so it is found once as a plain View, cast
    // for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_identity, "field 'tvIdentity' and method 'onClick'");
    target.tvIdentity = Utils.castView(view, R.id.tv_identity, "field 'tvIdentity'", AppCompatTextView.class);
    view7f0903de = view;
    // Every listener forwards to the same target.onClick, which tells the rows apart by view id;
    // the debouncing base drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.vg_modify_pwd, "method 'onClick'");
    view7f090464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_setting, "method 'onClick'");
    view7f09046b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_online_service, "method 'onClick'");
    view7f090465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvName = null;
    target.tvCard = null;
    target.llTop = null;
    target.tvContact = null;
    target.tvDate = null;
    target.tvIdentity = null;
    target.swipeRefreshLayout = null;

    // Clearing each listener matters because the anonymous listeners hold the fragment; leaving
    // them would keep it reachable through the views.
    view7f0903de.setOnClickListener(null);
    view7f0903de = null;
    view7f090464.setOnClickListener(null);
    view7f090464 = null;
    view7f09046b.setOnClickListener(null);
    view7f09046b = null;
    view7f090465.setOnClickListener(null);
    view7f090465 = null;
  }
}
