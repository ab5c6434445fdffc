package com.zalderix.wl.owner.android.business.goods;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalderix.wl.owner.android.R;

import org.heaven7.core.view.SlidingTabLayout;

/**
 * Binds the tab strip and the pager of MyGoodTabsFragment from its inflated layout.
 */
public class MyGoodTabsFragment_ViewBinding implements Unbinder {
  private MyGoodTabsFragment target;

  @UiThread
  public MyGoodTabsFragment_ViewBinding(MyGoodTabsFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTab, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoodTabsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mVp = null;
  }
}
