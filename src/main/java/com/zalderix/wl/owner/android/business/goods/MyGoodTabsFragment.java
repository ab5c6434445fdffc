/*
 * Hosts a sliding tab bar over a ViewPager with five pages, one MyGoodListFragment per status
 * title. Each page's title is passed to it as the label argument. onInitialize must call initTabs
 * first, because restoring child fragments, building the page list and saving state all index into
 * mTabs. Hidden or shown flags for each child page are saved under "frag_tab:" plus the title and
 * reapplied on recreation. A tab can be chosen by title through a sticky EventSwitch at resume or
 * through refresh(Object); the matching page is then selected and refreshed.
 */
package com.zalderix.wl.owner.android.business.goods;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalderix.wl.owner.android.BaseFragment;
import com.zalderix.wl.owner.android.Constants;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.common.IFragment;
import com.zalderix.wl.owner.android.common.event.EventBusUtils;
import com.zalderix.wl.owner.android.common.event.EventSwitch;
import com.heaven7.adapter.BaseFragmentPagerAdapter;
import com.heaven7.core.util.BundleHelper;
import com.heaven7.core.util.DimenUtil;
import com.heaven7.core.util.Logger;
import com.heaven7.java.visitor.PredicateVisitor;
import com.heaven7.java.visitor.collection.KeyValuePair;
import com.heaven7.java.visitor.collection.VisitServices;

import java.util.ArrayList;
import java.util.List;

import org.heaven7.core.view.SlidingTabLayout;

public class MyGoodTabsFragment extends BaseFragment {

    private static final String TAG = "TransportBillFragment";
    /**
     * Prefix for saved visibility flags; for a tab titled T the bundle key is "frag_tab:" + T.
     */
    static final String KEY_TAG = "frag_tab:";

    @BindView(R.id.slidingTab)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.vp)
    ViewPager mVp;

    private BaseFragmentPagerAdapter mAdapter;
    private String[] mTabs;

    @Override
    public int getLayoutId() {
        return R.layout.frag_my_goods;
    }

    @Override
    public void onInitialize(Context context, @Nullable Bundle savedInstanceState) {
        initTabs();
        fixActionbarExtraHeight(mSlidingTabLayout);
        handleRestoreFragment(savedInstanceState);
        initSlidingTabLayout();
        // mAdapter is assigned inline here, and onActivityResult, refresh and switchTab all read
        // it afterwards.
        mVp.setAdapter(mAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), createFragmentListData()));
        // Keeps up to three pages on each side alive. With five tabs, any page from index 1 to 3
        // keeps all others loaded, and from index 0 only page 4 can be dropped.
        mVp.setOffscreenPageLimit(3);
        mSlidingTabLayout.setViewPager(mVp);
        mVp.setCurrentItem(0);
    }

    /**
     * Only acts on recreation. Each child found by its title tag is hidden or shown in its own
     * committed transaction.
     */
    private void handleRestoreFragment(@Nullable Bundle bundle) {
        if (bundle != null) {
            for (String tab : mTabs) {
                Fragment fragment = getChildFragmentManager().findFragmentByTag(tab);
                if (fragment != null) {
                    // A missing key defaults to true, so a restored page stays hidden unless it
                    // was saved as shown.
                    boolean isHide = bundle.getBoolean(KEY_TAG + tab, true);
                    Logger.d(TAG, "handleRestoreFragment", KEY_TAG + tab + " ---> isHidden = " + isHide);
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    if (isHide) {
                        transaction.hide(fragment);
                    } else {
                        transaction.show(fragment);
                    }
                    transaction.commit();
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mAdapter != null) {
            final int size = mAdapter.getCount();
            // Index i matches mTabs[i] because createFragmentListData builds the pages in mTabs
            // order.
            for (int i = 0; i < size; i++) {
                Fragment fm = mAdapter.getFragment(i);
                // A page whose fragment was never created is recorded as hidden.
                outState.putBoolean(KEY_TAG + mTabs[i], fm == null || fm.isHidden());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only to the page currently on screen; other pages never see them.
        Fragment f = mAdapter.getFragment(mVp.getCurrentItem());
        if (f != null) {
            f.onActivityResult(requestCode, resultCode, data);
        } else {
            Logger.w(TAG, "onActivityResult", "can't find fragment for " + mVp.getCurrentItem());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sticky event is removed as it is read, so the same switch is not applied again on
        // the next resume.
        final EventSwitch event = EventBusUtils.getAndRemoveStickyEvent(EventSwitch.class, 1);
        if (event != null) {
            // The event parameter must be a tab title string, the same text the tabs were built
            // from.
            switchTab((String) event.getParam());
        }
    }

    @Override
    public void refresh(Object data) {
        switchTab((String) data);
    }

    /**
     * Refreshes the page that is showing.
     */
    @Override
    public void refresh() {
        ((IFragment) mAdapter.getFragment(mVp.getCurrentItem())).refresh();
    }

    /**
     * Looks for the first page whose title equals tab. queryIndex yields its position and data, or
     * null when no title matches, in which case the current page is left unchanged.
     */
    private void switchTab(final String tab) {
        KeyValuePair<Integer, BaseFragmentPagerAdapter.FragmentData> pair = VisitServices
                .from(mAdapter.getFragmentDatas())
                .queryIndex(null, new PredicateVisitor<BaseFragmentPagerAdapter.FragmentData>() {
                    @Override
                    public Boolean visit(BaseFragmentPagerAdapter.FragmentData fd, Object param) {
                        return fd.title.equals(tab);
                    }
                });
        if (pair != null) {
            // The page is selected first and then refreshed, so the shown list reloads even if
            // that tab was already current.
            mVp.setCurrentItem(pair.getKey());
            ((IFragment)mAdapter.getFragment(pair.getKey())).refresh();
        }else {
            Logger.d(TAG, "switchTab", "can't find tab");
        }
    }

    private void initTabs() {
        final Resources r = getResources();
        // Order here fixes page order, save keys and the labels sent by each list page.
        mTabs = new String[]{
                r.getString(R.string.all),
                r.getString(R.string.wait_submit),
                r.getString(R.string.already_online),
                r.getString(R.string.already_offline),
                r.getString(R.string.already_deal)
        };
    }
    private List<BaseFragmentPagerAdapter.FragmentData> createFragmentListData() {
        List<BaseFragmentPagerAdapter.FragmentData> fds = new ArrayList<>();
        for (String key : mTabs){
            // Every page uses the same fragment class; only the title, which is passed as ARG1 and
            // becomes the list label, tells them apart.
            fds.add(new BaseFragmentPagerAdapter.FragmentData(key, MyGoodListFragment.class,
                            new BundleHelper()
                                    .putString(Constants.ARG1, key)
                                    .putString("@#$__frag_tag", key)
                    .getBundle()));
        }
        return fds;

    }

    private void initSlidingTabLayout() {
        final FragmentActivity activity = getActivity();

        //设置最底部的下划线
        mSlidingTabLayout.setDrawBottomUnderLine(false);
        //设置标签下方的划线Indicator
        mSlidingTabLayout.setDrawHorizontalIndicator(true);

        mSlidingTabLayout.setBackgroundColor(getContext().getResources().getColor(R.color.c_15213b));
        // Sets a 2 dp indicator height, but the decoration below redraws the indicator 3 dp tall.
        mSlidingTabLayout.setSelectIndicatorHeight(DimenUtil.dip2px(activity, 2));
        mSlidingTabLayout.setSelectRelativeTextColorsRes(R.color.white, R.color.c_dddddd);
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.AbsTabColorizer(activity) {

            @Override
            protected int getDividerColorRes(int position) {
                return android.R.color.transparent;
            }

            @Override
            protected int getIndicatorColorRes(int position) {
                return R.color.white;
            }
        });
        mSlidingTabLayout.setCustomTabView(R.layout.tab_goods_list, R.id.tv_tab);
        mSlidingTabLayout.setOnPageChangeListener(new SlidingTabLayout.SlidingPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Besides toggling the selected tab, the selected title is drawn in fake bold and
                // all others are reset to normal.
                mSlidingTabLayout.toggleSelect(position);
                //加粗被选中的标题
                List<TextView> list = mSlidingTabLayout.getTitleTextViews();
                int c = list.size();
                for (int i = 0; i < c; i++) {
                    list.get(i).getPaint().setFakeBoldText(i == position);
                }
            }
        });
        //设置indicator高度
        final int indicatorHeight = DimenUtil.dip2px(activity, 3);
        mSlidingTabLayout.setTabDecoration(new SlidingTabLayout.TabDecoration() {
            final RectF rectF = new RectF();
            @Override
            public boolean drawHorizontalIndicator(Canvas canvas, Paint paint, Rect indicatorRect) {
                // Shrinks the indicator by a quarter of its width on each side. For example, a 200
                // px wide tab gives a 100 px bar centred under the title.
                indicatorRect.inset(indicatorRect.width() / 4, 0);
                // Keeps the bar's bottom edge and sets its height to indicatorHeight (3 dp).
                indicatorRect.top = indicatorRect.bottom - indicatorHeight;
                rectF.set(indicatorRect);
                // Drawn with 9 px corner radii, reusing one RectF to avoid allocating on each
                // draw.
                canvas.drawRoundRect(rectF, 9, 9, paint);
                return true;
            }
            @Override
            public boolean drawBottomUnderline(Canvas canvas, Paint paint, Rect underLineRect) {
                // Matches setDrawBottomUnderLine(false) above; no underline is drawn by this
                // decoration.
                return false;
            }
            @Override
            public boolean drawVerticalIndicator(Canvas canvas, ViewGroup tabStrip, Paint paint, int left, int top) {
                return false;
            }
        });
    }
}
