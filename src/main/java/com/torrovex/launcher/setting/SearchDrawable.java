/*
 * Paints the search bar background as one shape in the paint colour, with corner radii in dp
 * scaled by screen density, and for the two card shapes also centres a logo chosen by index. Every
 * setter stores its value and calls invalidateSelf, so the next draw reads shape, colour and logo
 * from these fields.
 */
package com.torrovex.launcher.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.welrovan.oreo.R;

/**
 * Background of the search bar in one colour. Shapes 0-2 are bars (0 square corners, 1 rounded,
 * 2 pill), 3 and 4 the date card (3 rounded, 4 round) that also carries the search logo, 5 no
 * background. Logos index R.array.pref_search_logo; setScaleLogo fits a wide logo into the card.
 */
public class SearchDrawable extends Drawable {
    private final Context mContext;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int mShape;
    private Drawable mLogo;
    private boolean mScaleLogo;

    public SearchDrawable(Context context, int shape, int color, int logo) {
        mContext = context;
        mDensity = context.getResources().getDisplayMetrics().density;
        mShape = shape;
        mPaint.setColor(color);
        setLogo(logo);
    }

    public void upDate(int shape, int color) {
        mShape = shape;
        mPaint.setColor(color);
        invalidateSelf();
    }

    public void setLogo(int logo) {
        mScaleLogo = false;
        mLogo = logoDrawable(logo);
        invalidateSelf();
    }

    public void setScaleLogo(int logo) {
        mScaleLogo = true;
        mLogo = logoDrawable(logo);
        invalidateSelf();
    }

    /**
     * Returns null for an index outside the array or an entry with no resource id, and the card is
     * then drawn without a logo.
     */
    private Drawable logoDrawable(int logo) {
        TypedArray logos = mContext.getResources().obtainTypedArray(R.array.pref_search_logo);
        int id = logo >= 0 && logo < logos.length() ? logos.getResourceId(logo, 0) : 0;
        logos.recycle();
        return id == 0 ? null : ContextCompat.getDrawable(mContext, id);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        RectF r = new RectF(b);
        switch (mShape) {
            case 0:
                canvas.drawRoundRect(r, 2 * mDensity, 2 * mDensity, mPaint);
                break;
            case 1:
                canvas.drawRoundRect(r, 8 * mDensity, 8 * mDensity, mPaint);
                break;
            case 2:
                // Half the height as radius turns each end into a semicircle, e.g. 24 px for a 48
                // px tall bar.
                canvas.drawRoundRect(r, r.height() / 2, r.height() / 2, mPaint);
                break;
            case 3:
            case 4:
                // Shape 4 takes half the shorter side, so a square card becomes a circle and a
                // wide one a pill.
                float radius = mShape == 3 ? 12 * mDensity : Math.min(r.width(), r.height()) / 2;
                canvas.drawRoundRect(r, radius, radius, mPaint);
                drawLogo(canvas, b);
                break;
            default:
                break;
        }
    }

    private void drawLogo(Canvas canvas, Rect b) {
        if (mLogo == null) {
            return;
        }
        // A logo with no intrinsic size (reported as -1) is measured as half the bounds instead.
        int w = mLogo.getIntrinsicWidth() > 0 ? mLogo.getIntrinsicWidth() : b.width() / 2;
        int h = mLogo.getIntrinsicHeight() > 0 ? mLogo.getIntrinsicHeight() : b.height() / 2;
        // Fits the logo into 80% of the width and 60% of the height without enlarging it; e.g.
        // bounds 200x100 with a 48x48 logo give min(3.33, 1.25) = 1.25, capped here to 1.
        float scale = Math.min(1f, Math.min(b.width() * 0.8f / w, b.height() * 0.6f / h));
        if (mScaleLogo) {
            // In scale mode the cap is dropped, so the same 48x48 logo grows by 1.25 to 60x60.
            scale = Math.min(b.width() * 0.8f / w, b.height() * 0.6f / h);
        }
        int sw = Math.round(w * scale);
        int sh = Math.round(h * scale);
        // Centres the logo: with the bounds centred at (100, 50), a 60x60 logo spans 70..130
        // across and 20..80 down.
        int left = b.centerX() - sw / 2;
        int top = b.centerY() - sh / 2;
        mLogo.setBounds(left, top, left + sw, top + sh);
        mLogo.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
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
