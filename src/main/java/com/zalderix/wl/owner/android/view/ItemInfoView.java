/*
 * Renders an ordered list of text lines as stacked TextViews, the first in a title layout and the
 * rest in an item layout, each with an optional click callback. Callers build Line entries with
 * the chained titleLine, itemLine or line methods and then call inflate. inflate reuses TextViews
 * cached by prepareItem and binds text and listeners by index. Both layouts must be given as
 * attributes, or construction throws.
 */
package com.zalderix.wl.owner.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalderix.wl.owner.android.R;

import java.util.ArrayList;
import java.util.List;

public class ItemInfoView extends LinearLayout {
    /**
     * The data model; getLines exposes this same list, so edits to its Line objects show after the
     * next inflate.
     */
    private final List<Line> mLines = new ArrayList<>();
    /**
     * Cached views reused across inflate calls; it only grows, and index 0 is always inflated from
     * the title layout.
     */
    private final List<TextView> mViewLines = new ArrayList<>();
    private int mTitleLayoutId;
    private int mItemLayoutId;
    private boolean mTitleBold;

    public ItemInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemInfoView);
        try {
            this.mTitleLayoutId = a.getResourceId(R.styleable.ItemInfoView_titleLayout, 0);
            this.mItemLayoutId = a.getResourceId(R.styleable.ItemInfoView_itemLayout, 0);
            this.mTitleBold = a.getBoolean(R.styleable.ItemInfoView_titleBoldFocus, false);
        } finally {
            a.recycle();
        }

        // Both layouts are required, since prepareItem inflates them without checking for a zero
        // id.
        if(mTitleLayoutId == 0 || mItemLayoutId == 0){
            throw new IllegalStateException();
        }
    }

    /**
     * Grows the cache to at least count views and keeps views already cached. Layouts changed
     * later through setTitleStyle or setItemStyle therefore apply only to newly created views.
     */
    public void prepareItem(int count) {
        if (mViewLines.size() >= count) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        //ensure the first one is title.
        if (mViewLines.isEmpty()) {
            TextView tv = (TextView) inflater.inflate(mTitleLayoutId, this, false);
            tv.getPaint().setFakeBoldText(mTitleBold);
            mViewLines.add(tv);
        }
        // For example, an empty cache and count 4 give one title view plus 3 item views.
        int newCount = count - mViewLines.size();
        for (int i = 0; i < newCount; i++) {
            TextView tv = (TextView) inflater.inflate(mItemLayoutId, this, false);
            mViewLines.add(tv);
        }
    }

    public void setTitleStyle(int titleLayoutId) {
        this.mTitleLayoutId = titleLayoutId;
    }

    public void setItemStyle(int itemLayoutId) {
        this.mItemLayoutId = itemLayoutId;
    }

    public List<Line> getLines() {
        return mLines;
    }

    public ItemInfoView titleLine(CharSequence text, OnItemClickListener l) {
        mLines.add(new Line(true, text, l));
        return this;
    }

    public ItemInfoView titleLine(CharSequence text) {
        mLines.add(new Line(true, text, null));
        return this;
    }

    public ItemInfoView itemLine(CharSequence text, OnItemClickListener l) {
        mLines.add(new Line(false, text, l));
        return this;
    }

    public ItemInfoView itemLine(CharSequence text) {
        mLines.add(new Line(false, text, null));
        return this;
    }

    public ItemInfoView line(CharSequence text) {
        return line(text, null);
    }

    /**
     * Picks the title kind only for the very first line, so a chain of line calls yields one title
     * followed by items.
     */
    public ItemInfoView line(CharSequence text, OnItemClickListener l) {
        if (mLines.isEmpty()) {
            titleLine(text, l);
        } else {
            itemLine(text, l);
        }
        return this;
    }

    /**
     * Cached TextViews are kept, so the next inflate reuses them.
     */
    public ItemInfoView clear() {
        removeAllViews();
        mLines.clear();
        return this;
    }

    public void inflate() {
        removeAllViews();
        prepareItem(mLines.size());

        for (int i = 0, size = mLines.size(); i < size; i++) {
            final Line line = mLines.get(i);
            final TextView tv = mViewLines.get(i);
            tv.setText(line.getText());
            if (line.l != null) {
                // Copied into a final local so each anonymous listener reports its own line's
                // position.
                final int index = i;
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        line.l.onClick(ItemInfoView.this, index);
                    }
                });
            } else {
                // a reused view drops the listener of its earlier line
                tv.setOnClickListener(null);
            }
            addView(tv);
        }
    }

    /**
     * One line's content; text and listener can be changed in place, while the title flag is fixed
     * at creation.
     */
    public static class Line {
        final boolean title;
        CharSequence text;
        OnItemClickListener l;

        Line(boolean title, CharSequence text, OnItemClickListener l) {
            this.title = title;
            this.text = text;
            this.l = l;
        }

        public void setText(CharSequence text) {
            this.text = text;
        }

        public void setOnItemClickListener(OnItemClickListener l) {
            this.l = l;
        }

        public CharSequence getText() {
            return text;
        }
    }

    public interface OnItemClickListener {
         void onClick(ItemInfoView itemInfoView, int position);
    }
}
