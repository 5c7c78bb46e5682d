/*
 * Draws a bitmap clipped to a rounded rectangle: the bitmap is set as a shader on an anti-aliased
 * paint, and each draw fills the current bounds with a round rect using the radius from setRound.
 * The shader is not scaled, so the bitmap keeps its pixel size with its top-left at the canvas
 * origin. Clamp mode stretches the bitmap's edge pixels over any area beyond it.
 */
package com.selvobex.questionstrip.Tools;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundedImageDrawable extends Drawable {
    private Paint mPaint;
    private Bitmap mBitmap;
    private RectF mRectF;
    /**
     * Corner radius in pixels; it stays 0, giving square corners, until setRound is called.
     */
    private int mRound;

    public RoundedImageDrawable(Bitmap bitmap) {
        this.mBitmap = bitmap;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        BitmapShader bitmapShader
                = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mPaint.setShader(bitmapShader);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // draw uses this rectangle, so bounds must be set before the first draw.
        mRectF = new RectF(left, top, right, bottom);
        super.setBounds(left, top, right, bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(mRectF, mRound, mRound, mPaint);
    }

    public void setRound(int round) {
        mRound = round;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Rounded corners leave transparent pixels, so translucent is reported whatever the bitmap
        // holds.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmap.getHeight();
    }

}
