/*
 * Draws a centred row of page dots sized from the view's height, and redraws whenever the page
 * count or the current page changes.
 */
package com.android.wallpaper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of dots, one per page, the current page drawn opaque (colour and icon-pack pages). */
public class PageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int position;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageCount(int count) {
        pageCount = count;
        // Keeps the current page inside the new count: position 4 with count 3 becomes 2, and a
        // count of 0 gives 0.
        position = Math.min(position, Math.max(0, count - 1));
        invalidate();
    }

    /** Marks page position as the current one. */
    public void e(int position) {
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageCount <= 1) {
            return;
        }
        // With height 20 and width 100, the radius is 5 and the centres are 15 apart; three pages
        // start at 35, giving centres at 35, 50 and 65.
        float radius = getHeight() / 4f;
        float gap = radius * 3;
        float start = (getWidth() - gap * (pageCount - 1)) / 2f;
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i == position ? 0xFF333333 : 0x55333333);
            canvas.drawCircle(start + i * gap, getHeight() / 2f, radius, paint);
        }
    }
}
