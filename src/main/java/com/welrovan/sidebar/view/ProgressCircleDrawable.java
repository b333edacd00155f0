/*
 * Draws a circular progress ring in the largest square centred in the bounds, using the caller-set
 * paint, strokeWidth and angle.
 */
package com.welrovan.sidebar.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** A full ring in the paint's colour with an arc of {@code angle} degrees over it, from the top. */
public final class ProgressCircleDrawable extends Drawable {
    public int angle;
    public int strokeWidth;
    public Paint paint;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float half = strokeWidth / 2f;
        float size = Math.min(b.width(), b.height());
        // The square is inset by half the stroke on each side so the stroke's outer edge stays
        // inside the bounds: 100x80 bounds with stroke 10 give an 80 square whose oval is 70
        // across at the stroke's centre.
        rect.set(b.centerX() - size / 2 + half, b.centerY() - size / 2 + half,
                b.centerX() + size / 2 - half, b.centerY() + size / 2 - half);
        canvas.drawOval(rect, paint);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setColor(0xffffffff);
        // 270 degrees is twelve o'clock and positive sweeps go clockwise, so angle 90 fills the
        // top-right quarter.
        canvas.drawArc(rect, 270, angle, false, arcPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
