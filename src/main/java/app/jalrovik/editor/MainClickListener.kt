/*
 * Handles three editor buttons, chosen by the action code given at construction. Action 0 asks the
 * app to apply the current config as an icon pack, through a broadcast limited to this app's
 * package, or shows a toast when customIconBlocked is set. Action 1 steps the preview to the next
 * app that has an icon to show, and any other code calls openCustomIcon(true).
 */
package app.jalrovik.editor

import android.content.Intent
import android.view.View
import com.galnerel.edit.studio.MainActivity
import j7.IconDrawable
import drawer.DrawerStyleUtil
import app.iconpack.IconPackManager

class MainClickListener(private val activity: MainActivity, private val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                if (activity.customIconBlocked) {
                    DrawerStyleUtil.makeToast(activity, 1, "需要先新建IconPack").show()
                } else {
                    val intent = Intent("apply_icon_pack")
                    intent.setPackage(activity.application.packageName)
                    intent.putExtra(
                        "extra_icon_pack",
                        activity.currentConfigState.value?.title
                    )
                    activity.sendBroadcast(intent)
                }
            }

            1 -> {
                val notEmpty = (activity.iconConfigState.value as Collection<*>).isNotEmpty()
                // Stepping happens only while dialogCount is below both the list size and 5 and
                // the config list is not empty; the counter goes back to 0 when it reaches 5 or
                // when the search wraps.
                if (activity.dialogCount < activity.iconConfigFlow.value.size && activity.dialogCount < 5 && notEmpty) {
                    // Move the preview to the next app that has an icon to show, wrapping to the first one at the end
                    val index = activity.iconConfigFlow.value.indexOf(activity.previewState.value) + 1
                    // indexOf gives -1 when the current preview is not in the list, so the search
                    // then starts at index 0.
                    val nextDialogTarget =
                        activity.iconConfigFlow.value.subList(index, activity.iconConfigFlow.value.size)
                            .firstOrNull { it.drawable is IconDrawable || (activity.getPageRepository().value as IconPackManager).getIconMap().containsKey(it.componentName.toString()) }
                    activity.previewState.value = nextDialogTarget
                    // When nothing qualifies after the current app, the search restarts from the
                    // first app; if no app qualifies at all, the preview stays null.
                    if (activity.previewState.value == null) {
                        activity.dialogCount = 0
                        val nextDialogTarget = activity.iconConfigFlow.value
                            .firstOrNull { it.drawable is IconDrawable || (activity.getPageRepository().value as IconPackManager).getIconMap().containsKey(it.componentName.toString()) }
                        activity.previewState.value = nextDialogTarget
                    } else {
                        activity.dialogCount += 1
                        if (activity.dialogCount >= 5) {
                            activity.dialogCount = 0
                        }
                    }
                }
            }

            else -> activity.openCustomIcon(true)
        }
    }
}
