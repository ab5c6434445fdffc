/*
 * Centres the left drawable and the text as one block. Gravity is forced to start, overriding any
 * gravity from the layout, so the base class draws from the left edge; onDraw then shifts the
 * canvas by half the free width.
 */
package com.zalderix.wl.owner.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text view that centres its left drawable and text together as one block.
 */
public class CenterTextView extends AppCompatTextView {

    public CenterTextView(Context context) {
        this(context, null);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float body = getPaint().measureText(getText().toString());
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            body += left.getIntrinsicWidth() + getCompoundDrawablePadding();
        }
        int space = getWidth() - getPaddingLeft() - getPaddingRight();
        canvas.save();
        // For example, 200 px of space and a 120 px block shift by 40 px, while a block wider than
        // the space stays at 0 instead of moving left.
        canvas.translate(Math.max(0, (space - body) / 2), 0);
        super.onDraw(canvas);
        canvas.restore();
    }
}
