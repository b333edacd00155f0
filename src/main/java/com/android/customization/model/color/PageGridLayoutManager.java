/*
 * Lays out every item on each pass, with no recycling. Each child's left edge is its content
 * position from cellLeft minus offsetX. Scrolling moves offsetX within 0 to contentWidth minus
 * pageWidth, shifts the children by the distance actually moved, and reports the nearest page to
 * pageListener when it changes. getScrollOffsets and getSnapPosition give PageGridSnapHelper
 * page-aligned targets.
 */
package com.android.customization.model.color;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays options out in horizontal pages of rows x columns (orientation 1), or in one row of
 * columns-wide cells scrolled freely (orientation 0). pageListener hears the page shown after a
 * scroll.
 */
public final class PageGridLayoutManager extends RecyclerView.LayoutManager {
    public final int rows;
    public final int columns;
    public final int orientation;
    public d0_2 pageListener;
    /**
     * Distance scrolled from the content start, kept between 0 and contentWidth minus pageWidth.
     */
    private int offsetX;
    /**
     * Starts at -1, so the first scroll always reports a page.
     */
    private int lastPage = -1;

    public PageGridLayoutManager(int rows, int columns, int orientation) {
        // Floors of 1 keep the divisions in cellWidth, perPage and cellLeft from dividing by zero.
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.orientation = orientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int cellWidth() {
        return pageWidth() / columns;
    }

    private int perPage() {
        return orientation == 1 ? rows * columns : columns;
    }

    /** Left edge of the item's cell, from the start of the content. */
    private int cellLeft(int position) {
        if (orientation == 1) {
            // For 2 rows of 4 (8 per page), position 13 is on page 1 in column 13 % 4 = 1, so its
            // left edge is one pageWidth plus one cellWidth. onLayoutChildren finds its row as (13
            // % 8) / 4 = 1.
            int page = position / perPage();
            return page * pageWidth() + (position % columns) * cellWidth();
        }
        return position * cellWidth();
    }

    private int contentWidth() {
        int count = getItemCount();
        if (orientation == 1) {
            // Whole pages, rounded up: 10 items at 8 per page need 2 page widths.
            int pages = (count + perPage() - 1) / perPage();
            return pages * pageWidth();
        }
        return count * cellWidth();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All children are scrapped and re-added on every pass, so layout cost grows with the item
        // count.
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        if (count == 0 || getWidth() == 0) {
            offsetX = 0;
            return;
        }
        // Clamped again because the item count or width may have shrunk since the last scroll.
        offsetX = Math.max(0, Math.min(offsetX, Math.max(0, contentWidth() - pageWidth())));
        int cellHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            // Using all but one cell's width leaves each child about one cell wide to measure in.
            measureChildWithMargins(child, getWidth() - cellWidth(), 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            // The top of each row uses the tallest height measured so far.
            cellHeight = Math.max(cellHeight, height);
            int row = orientation == 1 ? (i % perPage()) / columns : 0;
            // Centres the child horizontally within its cell.
            int left = getPaddingLeft() + cellLeft(i) - offsetX + (cellWidth() - width) / 2;
            int top = getPaddingTop() + row * cellHeight;
            layoutDecoratedWithMargins(child, left, top, left + width, top + height);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, contentWidth() - pageWidth());
        // The returned distance is what RecyclerView treats as consumed, so at either end the
        // remainder ends the scroll.
        int target = Math.max(0, Math.min(offsetX + dx, max));
        int moved = target - offsetX;
        offsetX = target;
        offsetChildrenHorizontal(-moved);
        // Rounds to the nearest page: with a page width of 1000, an offset of 1600 gives (1600 +
        // 500) / 1000 = page 2.
        int page = pageWidth() == 0 ? 0 : (offsetX + pageWidth() / 2) / pageWidth();
        if (page != lastPage) {
            lastPage = page;
            if (pageListener != null) {
                pageListener.a(page);
            }
        }
        return moved;
    }

    /** How far to scroll so that the page holding position starts at the left edge. */
    public int[] getScrollOffsets(int position) {
        int pageStart = orientation == 1 ? (position / perPage()) * pageWidth() : cellLeft(position);
        int max = Math.max(0, contentWidth() - pageWidth());
        // The target is clamped to the last scrollable offset. For example, page start 2000 with a
        // maximum of 1500 and offsetX 1200 gives 300.
        return new int[]{Math.min(pageStart, max) - offsetX, 0};
    }

    /** The first position of the page nearest to the current scroll. */
    public int getSnapPosition(int velocityX) {
        if (pageWidth() == 0) {
            return RecyclerView.NO_POSITION;
        }
        // In one-row mode the "page" is the number of whole cells scrolled.
        int page = orientation == 1 ? offsetX / pageWidth() : offsetX / Math.max(1, cellWidth());
        if (velocityX > 0) {
            page++;
        }
        // Paged: offset 1500 on pages of 1000 gives page 1, a positive velocity makes it 2, and
        // with 8 per page that is position 16, clamped to the last item. In one-row mode page
        // times columns over columns is just the cell index.
        int position = page * perPage() / (orientation == 1 ? 1 : columns);
        return Math.max(0, Math.min(position, getItemCount() - 1));
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps straight to the target page's clamped start, then lays out again at that offset.
        offsetX += getScrollOffsets(position)[0];
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        PageScroller scroller = new PageScroller(recyclerView);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
