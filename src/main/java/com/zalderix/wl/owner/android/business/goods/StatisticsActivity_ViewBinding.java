/*
 * Looks up the statistics views of StatisticsActivity in its view tree, stores them in the
 * activity's fields, and clears them again on unbind. The parent binding takes its own views first
 * in the constructor and is released last in unbind, so both levels drop their references.
 */
package com.zalderix.wl.owner.android.business.goods;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalderix.wl.owner.android.BaseActivity_ViewBinding;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.view.ProgressLineView;

/**
 * Binds the statistics views of StatisticsActivity; iv_back is handled by the parent binding.
 */
public class StatisticsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StatisticsActivity target;

  @UiThread
  public StatisticsActivity_ViewBinding(StatisticsActivity target) {
    // With no explicit root, the whole window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticsActivity_ViewBinding(StatisticsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type. The
    // layout and the fields must therefore change together.
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", AppCompatTextView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'progressView'", ProgressLineView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", AppCompatTextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", AppCompatTextView.class);
    target.tvGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_transport_good_num, "field 'tvGoodNum'", AppCompatTextView.class);
    target.tvRemainNum = Utils.findRequiredViewAsType(source, R.id.tv_transport_good_remain_num, "field 'tvRemainNum'", AppCompatTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StatisticsActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBrand = null;
    target.progressView = null;
    target.tvCount = null;
    target.tvProgress = null;
    target.tvGoodNum = null;
    target.tvRemainNum = null;
    target.recyclerView = null;

    // The parent's fields are cleared after this level's, which reverses the constructor's order.
    super.unbind();
  }
}
