/*
 * Snaps only lists laid out by PageGridLayoutManager. It asks that manager for the snap position
 * and for the distance to the start of the target view's page, and returns no snap for any other
 * manager. The RecyclerView passed to attachToRecyclerView is kept because createScroller needs it
 * to build a PageScroller.
 */
package com.android.customization.model.color;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/** Snaps a PageGridLayoutManager list to whole pages after a fling or drag. */
public final class PageGridSnapHelper extends SnapHelper {
    private RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        if (layoutManager instanceof PageGridLayoutManager) {
            return ((PageGridLayoutManager) layoutManager).getScrollOffsets(layoutManager.getPosition(targetView));
        }
        // Other layout managers get a zero distance, so no snap movement.
        return new int[]{0, 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PageGridLayoutManager) || layoutManager.getChildCount() == 0) {
            return null;
        }
        // A velocity of 0 picks the page the current offset lies in, rounded down.
        int position = ((PageGridLayoutManager) layoutManager).getSnapPosition(0);
        return layoutManager.findViewByPosition(position);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PageGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        return ((PageGridLayoutManager) layoutManager).getSnapPosition(velocityX);
    }

    @Override
    protected RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        // No scroller can be built before a RecyclerView has been attached.
        return recyclerView == null ? null : new PageScroller(recyclerView);
    }
}
