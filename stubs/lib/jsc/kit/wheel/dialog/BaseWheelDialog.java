// Stand-in for jsc.kit.wheel (WheelView): the frame shared by the wheel dialogs.
package jsc.kit.wheel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * A bottom dialog built in code: a bar with Cancel ({@code android.R.id.button2}) and OK
 * ({@code android.R.id.button1}) above a row of NumberPicker columns.
 */
abstract class BaseWheelDialog extends Dialog {

    final LinearLayout mColumns;
    final Button mCancelButton;
    final Button mOkButton;

    BaseWheelDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        mCancelButton = newButton(context, android.R.id.button2, "取消");
        mOkButton = newButton(context, android.R.id.button1, "确定");
        bar.addView(mCancelButton);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(mOkButton);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mColumns = new LinearLayout(context);
        root.addView(mColumns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bindButton(mCancelButton, null, null);
        bindButton(mOkButton, null, null);
    }

    private static Button newButton(Context context, int id, CharSequence text) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    /**
     * Adds a column that shares the width with the others.
     */
    NumberPicker addColumn() {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mColumns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /**
     * Sets a button's text (null keeps it) and click: the dialog closes unless the click returns true.
     */
    void bindButton(Button button, CharSequence text, final Click click) {
        if (text != null) {
            button.setText(text);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click == null || !click.onClick(v)) {
                    dismiss();
                }
            }
        });
    }

    /**
     * A button click; returns true to keep the dialog open.
     */
    interface Click {
        boolean onClick(View v);
    }
}
