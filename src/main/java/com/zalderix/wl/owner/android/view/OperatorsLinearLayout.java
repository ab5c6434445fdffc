/*
 * Turns a list of Operator objects into a row or column of clickable views, one inflated child per
 * operator. Depending on the parent-first flag, the layout and text view for each child come
 * either from this layout's own attributes or from the operator. Each child gets the operator's
 * text and enabled state, is added, and is then handed back through bindData. A click calls
 * perform only while isEnable returns true.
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
import com.heaven7.java.base.anno.Nullable;

import java.util.List;

public class OperatorsLinearLayout extends LinearLayout {

    private int mLayoutId;
    private int mTextViewId;
    /**
     * When true and a parent layout is set, the attribute layout and text view id win over the
     * operator's own.
     */
    private boolean mParentFirst;

    private List<? extends Operator> mOperators;

    public OperatorsLinearLayout(Context context) {
        this(context, null);
    }

    public OperatorsLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OperatorsLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OperatorsLinearLayout);
            try {
                mLayoutId = a.getResourceId(R.styleable.OperatorsLinearLayout_ol_layout, 0);
                mTextViewId = a.getResourceId(R.styleable.OperatorsLinearLayout_ol_textViewId, 0);
                mParentFirst = a.getBoolean(R.styleable.OperatorsLinearLayout_ol_parentFirst, false);
            } finally {
                a.recycle();
            }
        }
    }

    /**
     * Replaces all children on every call; a null list leaves the layout empty.
     */
    public void setOperators(List<? extends Operator> list) {
        mOperators = list;
        removeAllViews();
        if (list == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0, size = list.size(); i < size; i++) {
            final Operator op = list.get(i);
            View view = inflater.inflate(getLayoutId(op.layoutId()), this, false);
            final TextView tv = getTextView(view, op.textViewId());

            // Advance operators receive the inflated root before its text and enabled state are
            // set.
            if (op instanceof AdvanceOperator) {
                ((AdvanceOperator) op).setContentView(view);
            }
            tv.setEnabled(op.isEnable());
            tv.setText(op.getText());

            addView(view);
            op.bindData(view, tv);

            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enabled state is checked at click time. Calling setEnable(false) later
                    // therefore blocks perform, even though the TextView's enabled flag was set
                    // only when bound.
                    if (op.isEnable()) {
                        op.perform();
                    }
                }
            });
        }
    }

    /**
     * With the parent layout in use, the attribute id picks the text view; otherwise the
     * operator's id does. In either branch a zero id means the inflated root itself is the
     * TextView.
     */
    private TextView getTextView(View view, int computeTextViewId) {
        TextView tv;
        if (mParentFirst && mLayoutId != 0) {
            if (mTextViewId != 0) {
                tv = view.findViewById(mTextViewId);
            } else {
                tv = (TextView) view;
            }
        } else if (computeTextViewId != 0) {
            tv = view.findViewById(computeTextViewId);
        } else {
            tv = (TextView) view;
        }
        return tv;
    }

    /**
     * E.g. with a parent layout set but parent-first false, the operator's layout is inflated;
     * with parent layout 0, the operator's layout is used whatever the flag.
     */
    private int getLayoutId(int computeLayoutId) {
        if (mLayoutId == 0) {
            return computeLayoutId;
        }
        return mParentFirst ? mLayoutId : computeLayoutId;
    }

    public interface AdvanceOperator {
        void setContentView(View contentView);
    }

    public interface Operator {
        /**
         * the text
         */
        String getText();

        /**
         * if true the perform is allowed.
         */
        boolean isEnable();

        /**
         * called on perform click
         */
        void perform();

        int layoutId();

        int textViewId();

        /**
         * called after view add to parent.
         */
        void bindData(View itemView, TextView tv);
    }

    /**
     * Base operator holding text and enabled state in fields, enabled by default. textViewId 0
     * makes the inflated root the TextView and bindData does nothing. layoutId and perform are
     * left to subclasses.
     */
    public static abstract class AbstractOperator implements Operator {

        private boolean enable = true;
        private String text;

        public AbstractOperator() {
        }

        public AbstractOperator(String text) {
            this.text = text;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        @Override
        public String getText() {
            return text;
        }

        @Override
        public int textViewId() {
            return 0;
        }

        @Override
        public void bindData(View itemView, TextView tv) {

        }
    }
}
