/*
 * Smooth scroller that, once the target view is laid out, asks PageGridLayoutManager for the x and
 * y offsets that bring that item's page into place, then scrolls there with deceleration. With any
 * other layout manager it leaves the action unchanged.
 */
package com.android.customization.model.color;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class PageScroller extends LinearSmoothScroller {
    public final RecyclerView recyclerView;

    public PageScroller(RecyclerView recyclerView2) {
        super(recyclerView2.getContext());
        recyclerView = recyclerView2;
    }

    @Override
    public final void onTargetFound(View view, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        RecyclerView.LayoutManager layoutManager;
        RecyclerView recyclerView2 = recyclerView;
        if ((layoutManager = recyclerView2.getLayoutManager()) != null && (layoutManager instanceof PageGridLayoutManager)) {
            int[] calculateScrollDistance = ((PageGridLayoutManager) layoutManager).getScrollOffsets(recyclerView2.getChildAdapterPosition(view));
            int i = calculateScrollDistance[0];
            int i2 = calculateScrollDistance[1];
            // Duration follows the longer axis; e.g. offsets (-800, 120) at 400 dpi give 800 px at
            // 0.25 ms each, about 200 ms.
            int calculateTimeForScrolling = calculateTimeForScrolling(Math.max(Math.abs(i), Math.abs(i2)));
            // A zero duration means the target is already in place, so no scroll is scheduled.
            if (calculateTimeForScrolling > 0) {
                action.update(i, i2, calculateTimeForScrolling, mDecelerateInterpolator);
            }
        }
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel, i.e. 100 ms per inch of travel whatever the screen density.
        return 100.0f / ((float) displayMetrics.densityDpi);
    }
}
