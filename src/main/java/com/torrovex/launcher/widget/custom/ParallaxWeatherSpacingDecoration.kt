/*
 * Gives a two-column grid of 170dp-wide cells equal horizontal gaps, with 20dp above the first row
 * and below the last item, and 10dp everywhere else.
 */
package com.torrovex.launcher.widget.custom

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ParallaxWeatherSpacingDecoration(private val list: ArrayList<ParallaxWeatherWidgetBottomDialogFragment.WidgetCfgBean>) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val w = (170 * Resources.getSystem().displayMetrics.density).toInt()
        val measuredWidth = parent.measuredWidth
        val childAdapterPosition = parent.getChildAdapterPosition(view)

        // Places the two columns so the three horizontal gaps are equal
        val spacing = (measuredWidth - w * 2) / 3
        // Odd positions pull left by their half's leftover space. For example, with width 1080px
        // and w 510, spacing is 20, so even cells get left 20 and odd cells get
        // 20-(540-510-20)=10. Every gap then comes out at 20px.
        outRect.left = spacing - (measuredWidth / 2 - w - spacing) * (childAdapterPosition % 2)

        if (childAdapterPosition < 2) {
            outRect.top = (20 * Resources.getSystem().displayMetrics.density).toInt()
        } else {
            outRect.top = (10 * Resources.getSystem().displayMetrics.density).toInt()
        }
        // This is true only for the last index: position 9 of 10 gets 20dp, while position 8 in
        // the same row gets 10dp.
        if (childAdapterPosition > list.size - 2) {
            outRect.bottom = (20 * Resources.getSystem().displayMetrics.density).toInt()
        } else {
            outRect.bottom = (10 * Resources.getSystem().displayMetrics.density).toInt()
        }
    }
}
