/*
 * Computes item offsets for the two-column theme grid from the parent's measured width, positions
 * the columns evenly, and reads the fragment's shared list to find the last item.
 */
package com.torrovex.launcher.widget.custom

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Spreads two 140dp columns evenly across the list and adds top and bottom gaps.
 */
class ComposeClockWeatherItemDecoration(private val list: ArrayList<ComposeWidgetBean>) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemWidth = (140 * Resources.getSystem().displayMetrics.density).toInt()
        val parentWidth = parent.measuredWidth
        val pos = parent.getChildAdapterPosition(view)
        val space = (parentWidth - itemWidth * 2) / 3
        // Example: parent 1080 and item 420 give space 80; even positions get left 80, odd ones 80
        // - (540 - 420 - 80) = 40, so the right item spans 580 to 1000.
        outRect.left = space - (parentWidth / 2 - itemWidth - space) * (pos % 2)
        // Positions 0 and 1 form the first row and get a 20dp top gap; every later row gets 10dp.
        if (pos < 2) {
            outRect.top = (20 * Resources.getSystem().displayMetrics.density).toInt()
        } else {
            outRect.top = (10 * Resources.getSystem().displayMetrics.density).toInt()
        }
        // pos > size - 2 holds only for the last position, which takes the side spacing as its
        // bottom gap.
        if (pos > list.size - 2) {
            outRect.bottom = space
        } else {
            outRect.bottom = (10 * Resources.getSystem().displayMetrics.density).toInt()
        }
    }
}
