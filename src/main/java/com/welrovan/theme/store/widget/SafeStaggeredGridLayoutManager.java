/*
 * Staggered grid layout manager that keeps a NullPointerException from the base scroll code from
 * escaping. Its four-argument constructor matches the signature RecyclerView uses to create a
 * layout manager from XML.
 */
package com.welrovan.theme.store.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * A StaggeredGridLayoutManager that swallows NullPointerExceptions thrown while scrolling
 * and reports no scroll instead.
 */

public class SafeStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public SafeStaggeredGridLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollHorizontallyBy(dx, recycler, state);
        } catch (NullPointerException e) {
            // Zero tells RecyclerView that no distance was consumed, so this scroll step is
            // dropped.
            return 0;
        }
    }

    @Override
    public final int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (NullPointerException e) {
            // Zero tells RecyclerView that no distance was consumed, so this vertical scroll step
            // is dropped.
            return 0;
        }
    }
}
