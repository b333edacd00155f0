/*
 * Measures and places the item views of one cell grid from their CellLayout.LayoutParams, which
 * turn a cell position and span into pixel bounds. setCellDimensions must come first, because
 * onMeasure passes the stored cell size to each child's params before reading their size, and
 * onLayout uses the x, y, width and height that step leaves.
 */
package com.torrovex.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Holds the items of one {@link CellLayout} and lays each out on its cells. */
public class ShortcutAndWidgetContainer extends ViewGroup {
    /**
     * Both stay 0 until setCellDimensions runs.
     */
    private int mCellWidth;
    private int mCellHeight;

    public ShortcutAndWidgetContainer(Context context) {
        super(context);
    }

    public void setCellDimensions(int cellWidth, int cellHeight) {
        mCellWidth = cellWidth;
        mCellHeight = cellHeight;
    }

    public void measureChild(View child) {
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
        // Negative sizes are clamped to 0 so the exact measure specs stay valid.
        lp.setup(mCellWidth, mCellHeight);
        child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, lp.width), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, lp.height), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i));
        }
        // The container takes the size its parent offers, whatever its children need.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
                child.layout(lp.x, lp.y, lp.x + lp.width, lp.y + lp.height);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof CellLayout.LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new CellLayout.LayoutParams(p);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // A child added without params fills the single cell at column 0, row 0.
        return new CellLayout.LayoutParams(0, 0, 1, 1);
    }
}
