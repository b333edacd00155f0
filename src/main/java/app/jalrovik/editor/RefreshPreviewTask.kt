/*
 * Renders the preview app's icon with the current config through IconPackManager and hands the
 * result to the UI thread. It returns early when no preview app is selected. The tab list state is
 * passed in only when iconConfig is null; otherwise an empty list is passed.
 */
package app.jalrovik.editor

import androidx.lifecycle.c_2
import com.galnerel.edit.studio.MainActivity
import app.iconpack.IconPackManager
import java.util.ArrayList

class RefreshPreviewTask(private val activity: MainActivity) {
    fun run() {
        val pkg = activity.previewState.value ?: return
        val iconPackManager = activity.getPageRepository().value as IconPackManager
        val icon = iconPackManager.renderIcon(
            activity,
            pkg.drawable,
            pkg.componentName,
            false,
            activity.currentConfigState.value!!,
            if (activity.iconConfig == null) activity.tabListState.value else ArrayList()
        )
        activity.runOnUiThread(c_2(28, activity, icon))
    }
}
