/*
 * Builds a path at each draw from the current shape and fills it with a paint whose colour and
 * alpha are kept apart, so a new colour keeps the chosen alpha. The bottom of the bounds is first
 * raised when the navigation bar part is off, then the shape is traced in what remains.
 */
package com.torrovex.launcher.setting.dock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import v4.Digits;

/**
 * The dock background: one colour at a 0-255 alpha, in one of five shapes (1 platform, a
 * trapezoid; 2 rectangle; 3 round, a pill; 4 arc, a rectangle with a bulging top; 5 p-rounded, a
 * rectangle with rounded top corners). With the navigation bar part off, the bottom strip where
 * the navigation bar sits stays clear; in the settings preview that strip is a quarter of the
 * height.
 */
public class DockShapeDrawable extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mDensity;
    private int mShape;
    private int mAlpha;
    private boolean mNavEnable;
    private boolean mIsSetting;

    public DockShapeDrawable(Context context, int shape, int color, int alpha, boolean navEnable) {
        mDensity = context.getResources().getDisplayMetrics().density;
        mShape = shape;
        mNavEnable = navEnable;
        // setColor runs while mAlpha is still 0, leaving the paint transparent until setAlpha
        // applies the clamped value, so this order must stay.
        setColor(color);
        setAlpha(alpha);
    }

    public void setShape(int shape) {
        mShape = shape;
        invalidateSelf();
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        // The colour's own alpha is dropped: 0x80FF0000 with mAlpha 200 paints red at alpha 200.
        mPaint.setAlpha(mAlpha);
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        // Clamped to 0-255, e.g. 300 becomes 255 and -5 becomes 0.
        mAlpha = Math.max(0, Math.min(255, alpha));
        mPaint.setAlpha(mAlpha);
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return mAlpha;
    }

    public void setNavEnable(boolean navEnable) {
        mNavEnable = navEnable;
        invalidateSelf();
    }

    public void setIsSetting(boolean isSetting) {
        mIsSetting = isSetting;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float bottom = b.bottom;
        if (!mNavEnable) {
            // In the preview a 200 px tall dock loses its bottom 50 px.
            bottom -= mIsSetting ? b.height() / 4f : Digits.navigationBarHeight();
        }
        // If the cut leaves no height, nothing is drawn.
        if (bottom <= b.top) {
            return;
        }
        float inset = 8 * mDensity;
        float radius = 16 * mDensity;
        RectF r = new RectF(b.left, b.top, b.right, bottom);
        mPath.reset();
        switch (mShape) {
            case 2:
                mPath.addRect(r, Path.Direction.CW);
                break;
            case 3:
                // Insets 8 dp at the sides and 4 dp top and bottom, then half the new height as
                // radius gives round ends.
                r.inset(inset, inset / 2);
                mPath.addRoundRect(r, r.height() / 2, r.height() / 2, Path.Direction.CW);
                break;
            case 4:
                // Ends sit rise below the top and the control point rise above it, so the curve
                // peaks exactly at r.top: (top+rise + 2(top-rise) + top+rise)/4 = top.
                float rise = Math.min(r.height() / 3, 24 * mDensity);
                mPath.moveTo(r.left, r.top + rise);
                mPath.quadTo(r.centerX(), r.top - rise, r.right, r.top + rise);
                mPath.lineTo(r.right, r.bottom);
                mPath.lineTo(r.left, r.bottom);
                mPath.close();
                break;
            case 5:
                // Radius pairs run top-left, top-right, bottom-right, bottom-left, so only the top
                // corners round, by 16 dp.
                mPath.addRoundRect(r, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CW);
                break;
            default:
                // Covers shape 1 and any unknown value; the top edge comes in by a twelfth of the
                // width at each side, e.g. 90 px on a 1080 px dock.
                float slant = r.width() / 12;
                mPath.moveTo(r.left + slant, r.top);
                mPath.lineTo(r.right - slant, r.top);
                mPath.lineTo(r.right, r.bottom);
                mPath.lineTo(r.left, r.bottom);
                mPath.close();
                break;
        }
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
