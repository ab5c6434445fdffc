/*
 * Connects HomeFragment's ten annotated view fields to the inflated view tree and wires the three
 * clicks declared with @OnClick. The constructor must be given the inflated root. ButterKnife's
 * required lookups fail with an exception that names the field when an id is missing. unbind()
 * reverses everything once: it nulls the fields and detaches the listeners.
 */
package com.zalderix.wl.owner.android.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.view.CenterTextView;
import com.zalderix.wl.owner.android.view.CustomArc;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These three views are kept only so that unbind can remove their click listeners.
   */
  private View publishGoodClickView;
  private View upshelfGoodsClickView;
  private View quoteMoreClickView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvYesterdayNumber = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_settlement_number, "field 'tvYesterdayNumber'", TextView.class);
    target.tvYesterdayAmount = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_settlement_amount, "field 'tvYesterdayAmount'", TextView.class);
    target.customArc = Utils.findRequiredViewAsType(source, R.id.cutom_arc, "field 'customArc'", CustomArc.class);
    // A single lookup serves both the field and the click handler; the description string is used
    // in the error message if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_publish_good, "field 'tvPublishGood' and method 'onClickPublishGood'");
    target.tvPublishGood = Utils.castView(view, R.id.tv_publish_good, "field 'tvPublishGood'", CenterTextView.class);
    publishGoodClickView = view;
    // A debouncing listener drops a click that comes in before the previous one has been allowed
    // through, then forwards to the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPublishGood(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upshelf_goods, "field 'tvUpshelfGoods' and method 'onClickUpShelfGood'");
    target.tvUpshelfGoods = Utils.castView(view, R.id.tv_upshelf_goods, "field 'tvUpshelfGoods'", CenterTextView.class);
    upshelfGoodsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpShelfGood(p0);
      }
    });
    target.rvCards = Utils.findRequiredViewAsType(source, R.id.rv_cards, "field 'rvCards'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_quote_more, "field 'tvQuoteMore' and method 'onClickReportMore'");
    target.tvQuoteMore = Utils.castView(view, R.id.tv_quote_more, "field 'tvQuoteMore'", TextView.class);
    quoteMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReportMore(p0);
      }
    });
    target.rvQuote = Utils.findRequiredViewAsType(source, R.id.rv_quote, "field 'rvQuote'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because target is nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that touches these fields sees null rather than views from a
    // destroyed layout.
    target.swipeRefreshLayout = null;
    target.tvTitle = null;
    target.tvYesterdayNumber = null;
    target.tvYesterdayAmount = null;
    target.customArc = null;
    target.tvPublishGood = null;
    target.tvUpshelfGoods = null;
    target.rvCards = null;
    target.tvQuoteMore = null;
    target.rvQuote = null;

    // Detaching the listeners drops the views' references to the fragment held by the anonymous
    // click classes.
    publishGoodClickView.setOnClickListener(null);
    publishGoodClickView = null;
    upshelfGoodsClickView.setOnClickListener(null);
    upshelfGoodsClickView = null;
    quoteMoreClickView.setOnClickListener(null);
    quoteMoreClickView = null;
  }
}
