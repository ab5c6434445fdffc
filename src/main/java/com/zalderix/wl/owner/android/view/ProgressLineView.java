/*
 * Draws a horizontal progress bar as two round-capped lines along the top padding edge: a
 * background line across the full content width and a progress line over part of it. Colors and
 * line width come from attributes, and setProgress stores a value read as a percentage and
 * redraws.
 */
package com.zalderix.wl.owner.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.zalderix.wl.owner.android.R;

/**
 * a progress line view
 */

public class ProgressLineView extends View{

    private int backgroundColor, progressColor;
    private Paint backgroundPaint, progressPaint;
    /**
     * progress is read as a percentage of the content width; values outside 0 to 100 are drawn as
     * given.
     */
    private float progress, lineWidth;
    private int viewWidth;

    public ProgressLineView(Context context) {
        super(context);
        initAttrs(null, context);
    }

    public ProgressLineView(Context context, AttributeSet attrs){
        super(context,attrs);
        initAttrs(attrs, context);
    }

    public ProgressLineView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initAttrs(attrs, context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ProgressLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(attrs, context);
    }

    private void initAttrs(AttributeSet attrs, Context context){

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ProgressLineView);
        backgroundColor = ta.getColor(R.styleable.ProgressLineView_background_color, Color.YELLOW);
        progressColor = ta.getColor(R.styleable.ProgressLineView_progress_color, Color.YELLOW);
        // The fallback 6 is in pixels, since getDimension returns pixel values and a plain default
        // is used unchanged.
        lineWidth = ta.getDimension(R.styleable.ProgressLineView_line_width, 6);
        ta.recycle();

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeWidth(lineWidth);
        backgroundPaint.setStyle(Paint.Style.FILL);
        // Round caps extend each end by half the line width past the given coordinates.
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(lineWidth);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centered on y = paddingTop, so half the line width lies above that edge.
        canvas.drawLine(getPaddingStart(), getPaddingTop(),
                getWidth() - getPaddingEnd(), getPaddingTop(),
                backgroundPaint);
        // no progress line at 0
        if(progress != 0){
            // End x is start plus content width times progress / 100: width 200, paddings 10 each
            // and progress 50 give 10 + 180 * 50 / 100 = 100.
            canvas.drawLine(getPaddingStart(), getPaddingTop(),
                    getPaddingStart() + (getWidth() - getPaddingEnd() - getPaddingStart()) * progress / 100,
                    getPaddingTop(),
                    progressPaint);
        }
    }

    /**
     * invalidate schedules onDraw again so the new length shows.
     */
    public void setProgress(float pro){
        progress = pro;
        invalidate();
    }


}
