/*
 * Pager adapter backed by the activity's editorPagesState list. Only the current fragment is moved
 * to the resumed state.
 */
package editor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galnerel.edit.studio.MainActivity

/** The editor's pages (Logo, Background, Global) as the view pager's adapter. */
class EditPagerListener(private val activity: MainActivity, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = activity.editorPagesState.value.size

    override fun getItem(position: Int): Fragment = activity.editorPagesState.value[position]

    /**
     * Titles are looked up by position among the three tab titles in Logo, Background, Global
     * order, the same order ActivityStartJob puts in the tab list.
     */
    override fun getPageTitle(position: Int): CharSequence =
        listOf(activity.logoTabTitle, activity.backgroundTabTitle, activity.globalTabTitle)[position]
}
