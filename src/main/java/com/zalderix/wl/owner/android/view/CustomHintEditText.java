/*
 * Draws an edit text's content, or its hint when the content is empty, as one line in the text
 * paint.
 */
package com.zalderix.wl.owner.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class CustomHintEditText extends AppCompatEditText {

    public CustomHintEditText(Context context) {
        this(context, null);
    }

    public CustomHintEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomHintEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * super.onDraw is never called, so this single drawText is all that appears; the hint takes
     * the text paint's colour, and no line wrapping is applied.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (getText() == null || TextUtils.isEmpty(getText())) {
            canvas.drawText(getHint() == null ? "" : getHint().toString(), getLayout().getLineLeft(0), getBaseline(), getPaint());
        } else {
            canvas.drawText(getText().toString(), getLayout().getLineLeft(0), getBaseline(), getPaint());
        }
    }
}
