/*
 * Mirrors tab taps into the pager, the counterpart of EditorPageChangeListener.
 */
package editor

import com.galnerel.edit.studio.MainActivity
import com.google.android.material.tabs.TabLayout

/** A tapped tab shows its page. */
class EditorTabSelectedListener(private val activity: MainActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Setting currentItem fires onPageSelected, which finds the tab already selected and
        // stops.
        activity.getBinding().pager.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
