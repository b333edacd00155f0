/*
 * Paints a colour circle over a fill paint and outlines it with a grey ring paint, reports 24dp as
 * its size, and fits the circle to whatever bounds it is given.
 */
package graphics;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A round swatch of one colour with a thin grey ring, 24dp across, for colour settings rows. */
public class ColorIconDrawable extends Drawable {
    private final Paint mFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRing = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mSize;

    public ColorIconDrawable(int color, Resources res) {
        float density = res.getDisplayMetrics().density;
        // At density 2.0 this gives 48 px for both intrinsic width and height.
        mSize = Math.round(24 * density);
        mFill.setColor(color);
        mRing.setStyle(Paint.Style.STROKE);
        // A width equal to density is one dp, for example 2 px at density 2.0.
        mRing.setStrokeWidth(density);
        mRing.setColor(Color.GRAY);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The stroke is centred on the radius, so insetting by the full stroke width keeps the
        // ring inside the bounds: 48x40 bounds at 2 px stroke give 40/2 - 2 = 18.
        float r = Math.min(b.width(), b.height()) / 2f - mRing.getStrokeWidth();
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), r, mFill);
        // Drawn after the fill so the ring covers the fill's edge.
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), r, mRing);
    }

    @Override
    public int getIntrinsicWidth() {
        return mSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return mSize;
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the fill fades, and the ring keeps its grey at full alpha.
        mFill.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mFill.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The corners outside the circle are always left transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
