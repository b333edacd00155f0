/*
 * Grid layout manager that sizes the RecyclerView from its items so it can wrap its content.
 * onMeasure measures a child taken from the recycler and keeps its size, margins included, in
 * childSize. It adds one child height per row when vertical, or one child width per column when
 * horizontal. A dimension whose spec is EXACTLY keeps the size it was given.
 */
package com.example.search.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Holds [width, height] of the last measured child, margins included. The field persists
     * between calls, so a failed measurement reuses the previous values, which start at 0.
     */
    public final int[] childSize = new int[2];

    public FullyGridLayoutManager(int spanCount) {
        // GridLayoutManager only keeps the span count; the context it takes is not used.
        super(null, spanCount);
    }

    // Sizes the grid from the first item so it can wrap its content.
    @Override
    public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int count = getItemCount();
        int span = getSpanCount();

        // i % span == 0 marks the first item of a new row or column. For example, vertical with 7
        // items and span 3: i = 0, 3, 6 each add childSize[1], giving a height of 3 child heights,
        // and the width is childSize[0] from i = 0. With no items, both stay 0.
        for (int i = 0; i < count; ++i) {
            int childWidthSpec = View.MeasureSpec.makeMeasureSpec(i, 0);
            int childHeightSpec = View.MeasureSpec.makeMeasureSpec(i, 0);
            if (i < getItemCount()) {
                try {
                    View childView = recycler.getViewForPosition(0);
                    if (childView != null) {
                        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) childView.getLayoutParams();
                        int childWidth = ViewGroup.getChildMeasureSpec(childWidthSpec, this.getPaddingLeft() + this.getPaddingRight(), lp.width);
                        int childHeight = ViewGroup.getChildMeasureSpec(childHeightSpec, this.getPaddingTop() + this.getPaddingBottom(), lp.height);
                        childView.measure(childWidth, childHeight);
                        this.childSize[0] = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                        this.childSize[1] = childView.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;
                        // Hands the measured view back to the recycler so layout can reuse it.
                        recycler.recycleView(childView);
                    }
                } catch (Exception localException) {
                    // Any exception is printed and the loop goes on using the sizes already in
                    // childSize.
                    localException.printStackTrace();
                }
            }
            // Orientation 0 is HORIZONTAL, so spans run down the columns and the width grows per
            // column instead of the height per row.
            if (this.getOrientation() == 0) {
                if (i % span == 0) {
                    width += this.childSize[0];
                }
                if (i == 0) {
                    height = this.childSize[1];
                }
            } else {
                if (i % span == 0) {
                    height += this.childSize[1];
                }
                if (i == 0) {
                    width = this.childSize[0];
                }
            }
        }

        // 1073741824 is 1 << 30, MeasureSpec.EXACTLY. An exact spec keeps the given size; AT_MOST
        // or UNSPECIFIED take the computed size, even when it exceeds an AT_MOST limit.
        setMeasuredDimension(widthMode == 1073741824 ? widthSize : width, heightMode == 1073741824 ? heightSize : height);
    }
}
