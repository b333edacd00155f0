/*
 * Keeps the tab strip in step with pager swipes.
 */
package editor

import androidx.viewpager.widget.ViewPager
import com.galnerel.edit.studio.MainActivity

/** A swiped page selects its tab. */
class EditorPageChangeListener(private val activity: MainActivity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        val tabs = activity.getBinding().tabLayout
        // Selecting only on a mismatch stops this listener and the tab listener from re-triggering
        // each other.
        if (tabs.selectedTabPosition != position) {
            tabs.getTabAt(position)?.select()
        }
    }
}
