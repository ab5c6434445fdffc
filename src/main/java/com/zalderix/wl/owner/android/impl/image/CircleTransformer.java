/*
 * Cuts a centered square from the source bitmap and paints it as a circle into an ARGB_8888
 * bitmap, which is taken from the pool or newly created, then optionally strokes a border ring on
 * top. The constructor sets the border width and paint once, and transform reads them on every
 * call. The requested width and height are not read, so the output side comes from the source's
 * shorter edge.
 */
package com.zalderix.wl.owner.android.impl.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

import com.heaven7.android.component.image.BitmapTransformer;
import com.heaven7.android.component.image.ImageCachePool;

public class CircleTransformer implements BitmapTransformer {

    private final float mBorderWidth;
    /**
     * Null when the border width is zero, which tells transform to skip the ring.
     */
    private final Paint mBorderPaint;

    public CircleTransformer() {
        this(0 , Color.TRANSPARENT);
    }

    public CircleTransformer(float borderWidth, int borderColor) {
        this.mBorderWidth = borderWidth;
        // A negative width throws IllegalStateException; the default constructor passes 0, which
        // gives no border.
        if(borderWidth < 0){
            throw new IllegalStateException();
        }else if(mBorderWidth == 0){
            this.mBorderPaint = null;
        }else{
            mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mBorderPaint.setDither(true);
            mBorderPaint.setAntiAlias(true);
            mBorderPaint.setColor(borderColor);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(mBorderWidth);
        }

    }

    @Override
    public Bitmap transform(String key, ImageCachePool pool, Bitmap sourceBitmap, int width, int height) {
        if(sourceBitmap == null){
            return null;
        }
        // The shorter edge minus half the border, truncated: a 200x100 source with a 4px border
        // gives min = 98.
        final int min = (int)(Math.min(sourceBitmap.getWidth(), sourceBitmap.getHeight()) - mBorderWidth / 2);
        // Centers the crop: in that 200x100 case the square starts at x = (200 - 98) / 2 = 51 and
        // y = (100 - 98) / 2 = 1.
        final Bitmap squareBitmap = Bitmap.createBitmap(sourceBitmap,
                (sourceBitmap.getWidth() - min) / 2, (sourceBitmap.getHeight() - min) / 2, min, min);

        Bitmap bitmap = pool.get(key, min, min, Bitmap.Config.ARGB_8888);
        if(bitmap == null){
            bitmap = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
        }

        final Canvas canvas = new Canvas(bitmap);
        final Paint paint = new Paint();
        // draw inner bitmap.
        { // init part
            // CLAMP tiling is enough because the circle drawn below never reaches past the edges
            // of the square shader.
            paint.setShader(new BitmapShader(squareBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
        }
        { // draw part
            float radius = min / 2f;
            canvas.drawCircle(radius, radius, radius, paint);
        }
        //draw outer circle
        if(mBorderPaint != null){ // draw part
            float radius = min / 2f;
            // The stroke is centered on the path, so pulling the radius in by half the width keeps
            // the whole ring inside the bitmap: with min 98 and width 4, the ring spans radius 45
            // to 49.
            canvas.drawCircle(radius, radius, radius - mBorderWidth / 2, mBorderPaint);
        }
        return bitmap;
    }

    @Override
    public String getId() {
        return "com.heaven7.android.CircleTransformer";
    }

}
