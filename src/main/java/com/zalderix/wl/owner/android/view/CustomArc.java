/*
 * Draws an animated arc gauge with a title and a number under its top. initAttrs reads the styled
 * attributes, builds the four paints, and starts a ValueAnimator whose update callback raises
 * nowPro from 0 to 1 and requests redraws. onMeasure derives the height from the width, and
 * onSizeChanged fits the arc rectangle. onDraw sweeps the arc by nowPro and draws the title and
 * the number split at its decimal point, shrinking the number's font until it fits.
 * setRoundContent swaps the number text and redraws.
 */
package com.zalderix.wl.owner.android.view;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.util.CommonUtils;

public class CustomArc extends View {
    private int roundColor;         //弧形颜色
    private float textSize = 18;    //圆中间文字默认大小
    private int textColor;          //圆中间文字默认颜色

    private float roundWidth = 4; //弧形宽度
    private String title;
    private RectF oval;
    private int viewHeight;
    private int viewWidth;
    /**
     * The initializers for the sizes here and above are overwritten in initAttrs; contentSize and
     * pointSize are also reduced in onDraw and keep their reduced values for later draws.
     */
    private float contentSize = 38;
    private float pointSize = 24;
    private int contentColor;
    private Paint ovalPaint;
    private Paint titlePaint;
    private Paint contentPaint;
    /**
     * Filled by getContentWidth from roundContent, together with pointContent: the part up to and
     * including the first dot, and the rest.
     */
    private String mainContent;
    private Paint pointPaint;
    private String pointContent;
    private String roundContent;
    private float textPadding;
    private ValueAnimator animator;

    /**
     * 最大进度
     */
    private int max = 1;

    /**
     * 当前进度
     */
    private float nowPro = 0;

    /**
     * Each constructor ends in initAttrs, so every instance starts its animation at construction.
     */
    public CustomArc(Context context) {
        super(context);
        initAttrs(null, context);
    }

    public CustomArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs, context);
    }

    public CustomArc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs, context);
    }

    @TargetApi(21)
    public CustomArc(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initAttrs(attrs, context);
    }

    private void initAttrs(AttributeSet attrs, Context context) {
        // With null attrs, as from the one-argument constructor, every read below returns its
        // default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomArc);
        roundColor = typedArray.getColor(R.styleable.CustomArc_roundColor, Color.BLACK);
        textSize = typedArray.getDimension(R.styleable.CustomArc_textSize, 14);
        textColor = typedArray.getColor(R.styleable.CustomArc_textColor, Color.BLACK);
        roundWidth = typedArray.getDimension(R.styleable.CustomArc_roundWidth, 30);
        contentSize = typedArray.getDimension(R.styleable.CustomArc_contentSize, 14);
        pointSize = typedArray.getDimension(R.styleable.CustomArc_pointSize, 24);
        contentColor = typedArray.getColor(R.styleable.CustomArc_contentColor, Color.BLACK);
        title = typedArray.getString(R.styleable.CustomArc_roundTitle);
        roundContent = typedArray.getString(R.styleable.CustomArc_roundContent);
        textPadding = typedArray.getDimension(R.styleable.CustomArc_textPadding, 5);
        typedArray.recycle();

        oval = new RectF();
        ovalPaint = new Paint();
        ovalPaint.setAntiAlias(true);
        ovalPaint.setColor(roundColor);
        ovalPaint.setStrokeWidth(roundWidth);
        ovalPaint.setStyle(Paint.Style.STROKE);
        ovalPaint.setStrokeCap(Paint.Cap.ROUND);

        titlePaint = new Paint();
        titlePaint.setColor(textColor);
        titlePaint.setAntiAlias(true);
        titlePaint.setTypeface(Typeface.DEFAULT);
        titlePaint.setTextSize(textSize);

        contentPaint = new Paint();
        contentPaint.setAntiAlias(true);
        contentPaint.setColor(contentColor);
        contentPaint.setTypeface(Typeface.DEFAULT);
        contentPaint.setTextSize(contentSize);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(contentColor);
        pointPaint.setTypeface(Typeface.DEFAULT);
        pointPaint.setTextSize(pointSize);

        // Animates from 0 to max over 3000 ms; OvershootInterpolator pushes the value past the end
        // before settling back, and the clamp below caps that overshoot.
        animator = ValueAnimator.ofFloat(0, max);
        animator.setDuration(3000);
        animator.setInterpolator(new OvershootInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                nowPro = (float) animation.getAnimatedValue();
                // Keeps the sweep at most 204 degrees while the overshoot exceeds 1.
                if (nowPro > 1) {
                    nowPro = 1;
                }
                postInvalidate();
            }
        });
        animator.start();
    }

    /**
     * 模拟 图形
     * <p>
     * **        *            *
     * *  *      *              *
     * * -----------------    *
     * *           *          *
     *
     * @param widthMeasureSpec  父级布局 设置的measureSpec对象
     * @param heightMeasureSpec 父级布局 设置的measureSpec对象
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // All modes use the same height formula: half the width, plus half the width times sin 12
        // degrees (2π/30), plus half the stroke, which reaches the arc's lower ends. For a 300 px
        // width and a 30 px stroke, 150 + 150 × 0.2079 ≈ 181.2, plus 15, gives 196 after
        // truncation.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.AT_MOST) {
            int heightSpecSize = (int) (width / 2 + (width / 2) * Math.sin(2 * Math.PI / 30) + roundWidth / 2);
            setMeasuredDimension(widthMeasureSpec, heightSpecSize);
        } else if (widthMode == MeasureSpec.EXACTLY) {
            int heightSpecSize = (int) (width / 2 + (width / 2) * Math.sin(2 * Math.PI / 30) + roundWidth / 2);
            setMeasuredDimension(widthMeasureSpec, heightSpecSize);
        } else {
            // In UNSPECIFIED mode the width comes from the last onSizeChanged; before the first
            // one it is 0, which leaves only half the stroke.
            int heightSpecSize = (int) (viewWidth / 2 + (viewWidth / 2) * Math.sin(2 * Math.PI / 30) + roundWidth / 2);
            setMeasuredDimension(widthMeasureSpec, heightSpecSize);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Insets the arc rectangle by the stroke width plus padding. The bottom is measured from
        // viewWidth, so the rectangle is square when the horizontal and vertical paddings sum
        // alike, whatever the view's height.
        oval.left = roundWidth + getPaddingLeft();
        oval.top = roundWidth + getPaddingTop();
        oval.right = viewWidth - roundWidth - getPaddingRight();
        oval.bottom = viewWidth - roundWidth - getPaddingBottom();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Starts at 168 degrees, 12 degrees below the left horizontal in Canvas's clockwise
        // angles, and sweeps up to 204 degrees over the top to 372, 12 degrees below the right
        // horizontal; at nowPro 0.5 the sweep is 102 degrees.
        canvas.drawArc(oval, 168, nowPro * 204 / max, false, ovalPaint);
        Rect contentBounds = new Rect();
        Rect titleBounds = new Rect();
        // 80dp below the oval top, the base for the title and content baselines.
        float textTop = oval.top + CommonUtils.dip2px(getContext(), 80);
        // Must run before the emptiness test, because it derives mainContent and pointContent from
        // roundContent.
        float contentWidth = getContentWidth();
        float roundX;
        //文字绘制
        if (!TextUtils.isEmpty(mainContent)) {
            contentPaint.getTextBounds(mainContent, 0, mainContent.length(), contentBounds);
            titlePaint.getTextBounds(title, 0, title.length(), titleBounds);
            // Shrinks both number fonts by 2 px per pass until the combined width fits between the
            // side paddings. Once pointSize falls to 10 or below, the loop stops without applying
            // that step, so starting from 24 at most six reductions reach the paints.
            while (contentWidth > viewWidth - textPadding * 2) {
                contentSize -= 2;
                pointSize -= 2;
                if (pointSize <= 10) {
                    break;
                }
                contentPaint.setTextSize(contentSize);
                pointPaint.setTextSize(pointSize);
                contentPaint.getTextBounds(mainContent, 0, mainContent.length(), contentBounds);
                titlePaint.getTextBounds(title, 0, title.length(), titleBounds);
                contentWidth = getContentWidth();
            }
            // Centres the combined number, shifted right by textPadding.
            roundX = viewWidth / 2 + textPadding - contentWidth / 2;
            // The baseline is textTop plus the title's height, a gap of 20 converted through
            // CommonUtils.dip2px, and the number's height, which places the number below the
            // title.
            canvas.drawText(mainContent, roundX,
                    textTop + titleBounds.height() + CommonUtils.dip2px(getContext(), 20) + contentBounds.height(), contentPaint);
            if (!TextUtils.isEmpty(pointContent)) {
                // The fractional part follows the measured width of the integer part on the same
                // baseline, drawn in the point paint.
                float textWidth = contentPaint.measureText(mainContent);
                canvas.drawText(pointContent, roundX + textWidth,
                        textTop + titleBounds.height() + CommonUtils.dip2px(getContext(), 20) + contentBounds.height(), pointPaint);
            }
        }

        // titleBounds is filled only in the number branch, so with no number the title's baseline
        // is textTop itself.
        if (!TextUtils.isEmpty(title)) {
            float textWidth = titlePaint.measureText(title);
            //默认让 文字在正中
            canvas.drawText(title, viewWidth / 2 - textWidth / 2, textTop + titleBounds.height(), titlePaint);
        }
    }

    private float getContentWidth() {
        // Splits at the first dot and keeps the dot on the main part, so "12.50" gives "12." and
        // "50"; without a dot, pointContent is empty and the whole text is main. The returned
        // width sums both parts, each measured in its own paint.
        int dotIndex = roundContent.indexOf(".");
        mainContent = roundContent;
        if (dotIndex != -1) {
            pointContent = mainContent.substring(dotIndex + 1);
            mainContent = roundContent.substring(0, dotIndex + 1);
        } else {
            pointContent = "";
        }
        float contentWidth = contentPaint.measureText(mainContent);
        if (!TextUtils.isEmpty(pointContent)) {
            float pointWidth = pointPaint.measureText(pointContent);
            contentWidth += pointWidth;
        }
        return contentWidth;
    }

    /**
     * invalidate makes onDraw re-split the new text through getContentWidth.
     */
    public void setRoundContent(String content) {
        this.roundContent = content;
        invalidate();
    }
}
