// Stand-in for jsc.kit.wheel (WheelView): a dialog with up to five wheel columns.
package jsc.kit.wheel.dialog;

import android.app.Activity;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;

import jsc.kit.wheel.base.IWheel;

/**
 * A dialog with one NumberPicker column per non-null item array. It may be configured after
 * {@link #show()}. OK is {@code android.R.id.button1}, Cancel {@code android.R.id.button2}.
 */
public class ColumnWheelDialog<T1 extends IWheel, T2 extends IWheel, T3 extends IWheel, T4 extends IWheel, T5 extends IWheel>
        extends BaseWheelDialog {

    private final IWheel[][] mItems = new IWheel[5][];
    private final NumberPicker[] mPickers = new NumberPicker[5];
    private float mTextSize;

    public ColumnWheelDialog(Activity activity) {
        super(activity);
    }

    /** Ignored: the rows are NumberPicker rows. */
    public void setWheelItemViewLayoutId(int layoutId) {
    }

    /** Ignored: the content is built in code. */
    public void setContentLayoutId(int layoutId) {
    }

    /**
     * Sets the text size of the columns, in sp.
     */
    public void setTextSize(float sp) {
        mTextSize = sp;
        for (NumberPicker picker : mPickers) {
            applyTextSize(picker);
        }
    }

    private void applyTextSize(NumberPicker picker) {
        if (picker != null && mTextSize > 0 && Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize,
                    getContext().getResources().getDisplayMetrics()));
        }
    }

    /**
     * Sets the items of each column; a null array has no column. The first item of each is selected.
     */
    public void setItems(T1[] items1, T2[] items2, T3[] items3, T4[] items4, T5[] items5) {
        IWheel[][] all = {items1, items2, items3, items4, items5};
        mColumns.removeAllViews();
        for (int i = 0; i < all.length; i++) {
            mItems[i] = all[i];
            mPickers[i] = null;
            if (all[i] != null) {
                String[] texts = new String[all[i].length];
                for (int k = 0; k < texts.length; k++) {
                    texts[k] = all[i][k].getShowText();
                }
                NumberPicker picker = addColumn();
                picker.setDisplayedValues(texts);
                picker.setMinValue(0);
                picker.setMaxValue(texts.length - 1);
                applyTextSize(picker);
                mPickers[i] = picker;
            }
        }
    }

    /**
     * Returns the selected item of a column, or null if it has no column.
     */
    private IWheel selected(int column) {
        return mPickers[column] == null ? null : mItems[column][mPickers[column].getValue()];
    }

    public void setCancelButton(CharSequence text, OnClickCallBack<T1, T2, T3, T4, T5> callBack) {
        bindButton(mCancelButton, text, toClick(callBack));
    }

    public void setOKButton(CharSequence text, OnClickCallBack<T1, T2, T3, T4, T5> callBack) {
        bindButton(mOkButton, text, toClick(callBack));
    }

    private Click toClick(final OnClickCallBack<T1, T2, T3, T4, T5> callBack) {
        if (callBack == null) {
            return null;
        }
        return new Click() {
            @SuppressWarnings("unchecked")
            @Override
            public boolean onClick(View v) {
                return callBack.callBack(v, (T1) selected(0), (T2) selected(1), (T3) selected(2),
                        (T4) selected(3), (T5) selected(4));
            }
        };
    }

    /**
     * Receives the selected item of each column (null for no column); returns true to keep the
     * dialog open.
     */
    public interface OnClickCallBack<T1, T2, T3, T4, T5> {
        boolean callBack(View view, T1 t1, T2 t2, T3 t3, T4 t4, T5 t5);
    }
}
