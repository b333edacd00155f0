/*
 * Lays out one page of equal cells. Each child is measured to exactly one cell and placed by the
 * column and row in its PageLayout.LayoutParams, while the page asks for columns*cellWidth by
 * rows*cellHeight, bounded by the parent's spec.
 */
package com.welrovan.select.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** One page of the app picker: a grid of columns x rows cells, each child in its own cell. */
public class PageLayout extends ViewGroup {
    public int cellWidth;
    public int cellHeight;
    public int columns;
    public int rows;

    /** A child's cell: column x, row y. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public final int x;
        public final int y;

        public LayoutParams(int x, int y) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.x = x;
            this.y = y;
        }
    }

    public PageLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(cellWidth * columns, widthMeasureSpec),
                resolveSize(cellHeight * rows, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The grid is centred in the page.
        int left = Math.max(0, (r - l - cellWidth * columns) / 2);
        // A 1080-wide page with five 200-wide columns starts the grid at x=40, and a grid wider
        // than the page starts at 0. Rows start at the top with no vertical offset.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The cast needs every child to be added with PageLayout.LayoutParams, whose x and y
            // are cell indices, not pixels.
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int x = left + lp.x * cellWidth;
            int y = lp.y * cellHeight;
            child.layout(x, y, x + cellWidth, y + cellHeight);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }
}
