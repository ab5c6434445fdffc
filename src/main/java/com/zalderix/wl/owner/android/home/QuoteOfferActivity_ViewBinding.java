/*
 * Binds QuoteOfferActivity's pull-to-refresh layout and action bar on top of the base activity
 * bindings. On unbind it clears them again before the base class clears its own.
 */
package com.zalderix.wl.owner.android.home;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalderix.wl.owner.android.BaseActivity_ViewBinding;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.view.Actionbar;
import com.heaven7.android.pullrefresh.PullToRefreshLayout;

public class QuoteOfferActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuoteOfferActivity target;

  @UiThread
  public QuoteOfferActivity_ViewBinding(QuoteOfferActivity target) {
    // Binding against the window's decor view lets the lookups reach every view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuoteOfferActivity_ViewBinding(QuoteOfferActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mPullLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullLayout'", PullToRefreshLayout.class);
    target.mActionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'mActionbar'", Actionbar.class);
  }

  @Override
  public void unbind() {
    QuoteOfferActivity target = this.target;
    // A second unbind throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullLayout = null;
    target.mActionbar = null;

    super.unbind();
  }
}
