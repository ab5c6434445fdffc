// Stand-in for heaven7 common-view (org.heaven7.core.view): a tab strip bound to a ViewPager.
package org.heaven7.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling row of tabs, one per page title of a ViewPager. Clicking a tab selects
 * its page; the selected tab gets the selected text colour and an indicator line under it that
 * follows the page scroll.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final TabStrip mTabStrip;
    private final List<TextView> mTitleViews = new ArrayList<>();
    private ViewPager mViewPager;
    private SlidingPageChangeListener mListener;
    private AbsTabColorizer mColorizer;
    private TabDecoration mDecoration;
    private int mTabViewLayoutId;
    private int mTabViewTextViewId;
    private int mSelectedTextColor = Color.BLACK;
    private int mNormalTextColor = Color.GRAY;
    private boolean mDrawBottomUnderLine = true;
    private boolean mDrawHorizontalIndicator = true;
    private int mIndicatorHeight;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mIndicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setDrawBottomUnderLine(boolean draw) {
        mDrawBottomUnderLine = draw;
        mTabStrip.invalidate();
    }

    public void setDrawHorizontalIndicator(boolean draw) {
        mDrawHorizontalIndicator = draw;
        mTabStrip.invalidate();
    }

    /**
     * Sets the height of the indicator line, in pixels.
     */
    public void setSelectIndicatorHeight(int height) {
        mIndicatorHeight = height;
        mTabStrip.invalidate();
    }

    /**
     * Sets the text colours of the selected and the other tabs, as colour resources.
     */
    public void setSelectRelativeTextColorsRes(int selectedRes, int normalRes) {
        mSelectedTextColor = getResources().getColor(selectedRes);
        mNormalTextColor = getResources().getColor(normalRes);
    }

    public void setCustomTabColorizer(AbsTabColorizer colorizer) {
        mColorizer = colorizer;
        mTabStrip.invalidate();
    }

    public void setTabDecoration(TabDecoration decoration) {
        mDecoration = decoration;
        mTabStrip.invalidate();
    }

    /**
     * Makes each tab from a layout; textViewId is the TextView in it that shows the title.
     */
    public void setCustomTabView(int layoutId, int textViewId) {
        mTabViewLayoutId = layoutId;
        mTabViewTextViewId = textViewId;
    }

    public void setOnPageChangeListener(SlidingPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * Returns the title views of the tabs, in page order.
     */
    public List<TextView> getTitleTextViews() {
        return mTitleViews;
    }

    /**
     * Binds the tabs to the pager and builds one tab per page of its adapter, from the layout of
     * {@link #setCustomTabView(int, int)} (which must be called first).
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new InternalListener());
        mTabStrip.removeAllViews();
        mTitleViews.clear();
        final PagerAdapter adapter = viewPager.getAdapter();
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            View tab = inflater.inflate(mTabViewLayoutId, mTabStrip, false);
            TextView title = tab.findViewById(mTabViewTextViewId);
            title.setText(adapter.getPageTitle(i));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabStrip.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            mTitleViews.add(title);
        }
        toggleSelect(viewPager.getCurrentItem());
    }

    /**
     * Marks the tab at the position as selected and the others as not selected.
     */
    public void toggleSelect(int position) {
        for (int i = 0, count = mTabStrip.getChildCount(); i < count; i++) {
            mTabStrip.getChildAt(i).setSelected(i == position);
            mTitleViews.get(i).setTextColor(i == position ? mSelectedTextColor : mNormalTextColor);
        }
    }

    private void scrollToTab(int position, float offset) {
        View tab = mTabStrip.getChildAt(position);
        if (tab != null) {
            int x = tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
            scrollTo(Math.max(0, x), 0);
        }
    }

    private class InternalListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mTabStrip.onScrolled(position, positionOffset);
            scrollToTab(position, positionOffset);
            if (mListener != null) {
                mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            mTabStrip.onScrolled(position, 0f);
            scrollToTab(position, 0f);
            if (mListener != null) {
                mListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mListener != null) {
                mListener.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * The row of tab views; it draws the dividers, the bottom underline and the indicator.
     */
    private class TabStrip extends LinearLayout {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect mRect = new Rect();
        private int mPosition;
        private float mOffset;

        TabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        void onScrolled(int position, float offset) {
            mPosition = position;
            mOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            final int height = getHeight();
            final int count = getChildCount();
            for (int i = 1; i < count; i++) {
                View tab = getChildAt(i);
                mPaint.setColor(mColorizer != null ? mColorizer.getDividerColor(i - 1) : Color.LTGRAY);
                if (mDecoration == null || !mDecoration.drawVerticalIndicator(canvas, this, mPaint, tab.getLeft(), tab.getTop())) {
                    canvas.drawRect(tab.getLeft(), height / 4f, tab.getLeft() + 1, height * 3 / 4f, mPaint);
                }
            }
            if (mDrawBottomUnderLine) {
                mPaint.setColor(mNormalTextColor);
                mRect.set(0, height - 1, getWidth(), height);
                if (mDecoration == null || !mDecoration.drawBottomUnderline(canvas, mPaint, mRect)) {
                    canvas.drawRect(mRect, mPaint);
                }
            }
            View tab = getChildAt(mPosition);
            if (mDrawHorizontalIndicator && tab != null) {
                int left = tab.getLeft();
                int right = tab.getRight();
                View next = getChildAt(mPosition + 1);
                if (mOffset > 0f && next != null) {
                    left += (int) (mOffset * (next.getLeft() - left));
                    right += (int) (mOffset * (next.getRight() - right));
                }
                mPaint.setColor(mColorizer != null ? mColorizer.getIndicatorColor(mPosition) : mSelectedTextColor);
                mRect.set(left, height - mIndicatorHeight, right, height);
                if (mDecoration == null || !mDecoration.drawHorizontalIndicator(canvas, mPaint, mRect)) {
                    canvas.drawRect(mRect, mPaint);
                }
            }
        }
    }

    /**
     * Gives the divider and indicator colours of each tab, as colour resources.
     */
    public static abstract class AbsTabColorizer {
        private final Context mContext;

        public AbsTabColorizer(Context context) {
            this.mContext = context;
        }

        protected abstract int getDividerColorRes(int position);

        protected abstract int getIndicatorColorRes(int position);

        public int getDividerColor(int position) {
            return mContext.getResources().getColor(getDividerColorRes(position));
        }

        public int getIndicatorColor(int position) {
            return mContext.getResources().getColor(getIndicatorColorRes(position));
        }
    }

    /**
     * Page change callbacks; override only what is needed.
     */
    public static class SlidingPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Custom drawing of the strip parts; each method returns true if it drew the part itself.
     */
    public interface TabDecoration {

        boolean drawHorizontalIndicator(Canvas canvas, Paint paint, Rect indicatorRect);

        boolean drawBottomUnderline(Canvas canvas, Paint paint, Rect underLineRect);

        boolean drawVerticalIndicator(Canvas canvas, ViewGroup tabStrip, Paint paint, int left, int top);
    }
}
