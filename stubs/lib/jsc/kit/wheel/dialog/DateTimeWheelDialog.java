// Stand-in for jsc.kit.wheel (WheelView): a dialog that picks a date with year/month/day wheels.
package jsc.kit.wheel.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Year, month and day columns limited to the area of {@link #setDateArea(Date, Date, boolean)}.
 * It may be configured after {@link #show()}. OK is {@code android.R.id.button1}, Cancel
 * {@code android.R.id.button2}.
 */
public class DateTimeWheelDialog extends BaseWheelDialog {

    /** shows the year column only */
    public static final int SHOW_YEAR = 0;
    /** shows year and month */
    public static final int SHOW_YEAR_MONTH = 1;
    /** shows year, month and day */
    public static final int SHOW_YEAR_MONTH_DAY = 2;

    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private final Calendar mStart = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();

    public DateTimeWheelDialog(Activity activity) {
        super(activity);
        mYear = addColumn();
        mMonth = addColumn();
        mDay = addColumn();
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateSelectedDate(getSelectedDate());
            }
        };
        mYear.setOnValueChangedListener(listener);
        mMonth.setOnValueChangedListener(listener);
        mStart.set(1900, Calendar.JANUARY, 1);
        mEnd.set(2100, Calendar.DECEMBER, 31);
        updateSelectedDate(new Date());
    }

    /** Ignored: the rows are NumberPicker rows. */
    public void setWheelItemViewLayoutId(int layoutId) {
    }

    /** Ignored: the content is built in code. */
    public void setLayoutId(int layoutId) {
    }

    /** Ignored: NumberPicker sets its own row spacing. */
    public void setItemVerticalSpace(int space) {
    }

    /**
     * Chooses the columns shown: {@link #SHOW_YEAR}, {@link #SHOW_YEAR_MONTH} or
     * {@link #SHOW_YEAR_MONTH_DAY}.
     */
    public void configShowUI(int flag) {
        mMonth.setVisibility(flag >= SHOW_YEAR_MONTH ? View.VISIBLE : View.GONE);
        mDay.setVisibility(flag >= SHOW_YEAR_MONTH_DAY ? View.VISIBLE : View.GONE);
    }

    /**
     * Limits the dates that can be picked.
     *
     * @param moveToStart true to select the start date, false to keep the selection within the area
     */
    public void setDateArea(Date start, Date end, boolean moveToStart) {
        Date selected = getSelectedDate();
        mStart.setTime(start);
        mEnd.setTime(end);
        updateSelectedDate(moveToStart ? start : selected);
    }

    /**
     * Selects the date, moved into the date area, and sets the ranges of the columns.
     */
    public void updateSelectedDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        if (c.before(mStart)) {
            c.setTime(mStart.getTime());
        } else if (c.after(mEnd)) {
            c.setTime(mEnd.getTime());
        }
        final int year = c.get(Calendar.YEAR);
        final int month = c.get(Calendar.MONTH) + 1;
        setRange(mYear, mStart.get(Calendar.YEAR), mEnd.get(Calendar.YEAR), year);
        boolean startYear = year == mStart.get(Calendar.YEAR);
        boolean endYear = year == mEnd.get(Calendar.YEAR);
        setRange(mMonth, startYear ? mStart.get(Calendar.MONTH) + 1 : 1,
                endYear ? mEnd.get(Calendar.MONTH) + 1 : 12, month);
        boolean startMonth = startYear && month == mStart.get(Calendar.MONTH) + 1;
        boolean endMonth = endYear && month == mEnd.get(Calendar.MONTH) + 1;
        setRange(mDay, startMonth ? mStart.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? mEnd.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH),
                c.get(Calendar.DAY_OF_MONTH));
    }

    private static void setRange(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
    }

    /**
     * Returns the selected date at 00:00; a day past the end of the month moves to its last day.
     */
    public Date getSelectedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(mDay.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c.getTime();
    }

    public void setCancelButton(CharSequence text, OnClickCallBack callBack) {
        bindButton(mCancelButton, text, toClick(callBack));
    }

    public void setOKButton(CharSequence text, OnClickCallBack callBack) {
        bindButton(mOkButton, text, toClick(callBack));
    }

    private Click toClick(final OnClickCallBack callBack) {
        if (callBack == null) {
            return null;
        }
        return new Click() {
            @Override
            public boolean onClick(View v) {
                return callBack.callBack(v, getSelectedDate());
            }
        };
    }

    /**
     * Receives the selected date; returns true to keep the dialog open.
     */
    public interface OnClickCallBack {
        boolean callBack(View view, Date selectedDate);
    }
}
