package com.zalderix.wl.owner.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dashed vertical line down the middle of the view.
 */
public class DividerView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public DividerView(Context context) {
        this(context, null);
    }

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xFFCCCCCC);
        mPaint.setStrokeWidth(density);
        // Dashes and gaps are each 3 dp long, so at density 2 that is 6 px on and 6 px off, with a
        // 2 px stroke.
        mPaint.setPathEffect(new DashPathEffect(new float[]{3 * density, 3 * density}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        mPath.reset();
        mPath.moveTo(x, 0);
        mPath.lineTo(x, getHeight());
        canvas.drawPath(mPath, mPaint);
    }
}
