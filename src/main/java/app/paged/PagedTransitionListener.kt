/*
 * Recomputes a PagedView's maximum horizontal scroll after layout transitions finish, so the limit
 * reflects the final page count.
 */
package app.paged

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup
import com.welrovan.select.view.PagedView

class PagedTransitionListener(val pagedView: PagedView) : LayoutTransition.TransitionListener {
    override fun startTransition(transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int) {}
    override fun endTransition(transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int) {
        // Acting only once nothing is running, then unregistering, makes the update happen once;
        // with 3 pages the limit is page 2's scroll, or page 0's under RTL, and no pages gives 0.
        if (!transition.isRunning) {
            transition.removeTransitionListener(this)
            // Scroll limit comes from the last page, which is the first one when isRtl is set
            val childCount = pagedView.childCount
            var maxScroll = 0
            if (childCount > 0) {
                maxScroll = pagedView.getScrollForPage(if (pagedView.isRtl) 0 else childCount - 1)
            }
            pagedView.maxScrollX = maxScroll
        }
    }
}
