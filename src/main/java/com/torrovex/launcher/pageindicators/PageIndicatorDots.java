/*
 * Draws evenly spaced dots centred in the view, the active page at full alpha and the others at
 * alpha 110. While auto-hide is on, each page change restores full alpha and restarts a one-second
 * timer that fades the view out over 200 ms. Turning auto-hide off cancels both the timer and any
 * fade.
 */
package com.torrovex.launcher.pageindicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** One dot per page, the current page's dot opaque. Can fade out a moment after the page settles. */
public class PageIndicatorDots extends View {
    private static final long AUTO_HIDE_DELAY = 1000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDotRadius;
    private int mNumPages;
    private int mActivePage;
    private boolean mShouldAutoHide;
    private final Runnable mHideRunnable = () -> animate().alpha(0f).setDuration(200).start();

    public PageIndicatorDots(Context context) {
        this(context, null);
    }

    public PageIndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3.5 dp in pixels; density 2 gives a radius of 7 px.
        mDotRadius = 3.5f * getResources().getDisplayMetrics().density;
        mPaint.setColor(Color.WHITE);
    }

    public void setShouldAutoHide(boolean shouldAutoHide) {
        mShouldAutoHide = shouldAutoHide;
        // The pending fade is removed first, so repeated calls leave only one fade queued.
        removeCallbacks(mHideRunnable);
        if (shouldAutoHide) {
            postDelayed(mHideRunnable, AUTO_HIDE_DELAY);
        } else {
            animate().cancel();
            setAlpha(1f);
        }
    }

    public void setMarkersCount(int numPages) {
        mNumPages = numPages;
        requestLayout();
        invalidate();
    }

    public int getMarkersCount() {
        return mNumPages;
    }

    public void setActiveMarker(int activePage) {
        // Calling again with the same page neither redraws nor restarts the hide timer.
        if (mActivePage != activePage) {
            mActivePage = activePage;
            if (mShouldAutoHide) {
                animate().cancel();
                setAlpha(1f);
                removeCallbacks(mHideRunnable);
                postDelayed(mHideRunnable, AUTO_HIDE_DELAY);
            }
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unless the size is exact, each dot takes a slot four radii wide: 5 pages at radius 7 px
        // want 140 px wide and 28 px high.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec)
                : (int) (mNumPages * mDotRadius * 4);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (int) (mDotRadius * 4);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a single page or none, nothing is drawn.
        if (mNumPages <= 1) {
            return;
        }
        float gap = mDotRadius * 4;
        // The row is centred: with width 140, gap 28 and 5 pages, x starts at 14, giving dots at
        // 14, 42, 70, 98 and 126.
        float x = (getWidth() - gap * (mNumPages - 1)) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < mNumPages; i++) {
            mPaint.setAlpha(i == mActivePage ? 255 : 110);
            canvas.drawCircle(x + i * gap, y, mDotRadius, mPaint);
        }
    }
}
