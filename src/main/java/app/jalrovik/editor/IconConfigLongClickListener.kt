package app.jalrovik.editor

import android.view.View
import com.galnerel.edit.studio.HomeActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Long click on a saved config of the home grid: asks, then deletes its folder and reloads the list.
 * Built-in packs have no folder to delete.
 */
class IconConfigLongClickListener(
    private val adapter: IconConfigAdapter,
    private val position: Int,
    private val activity: HomeActivity,
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        val config = adapter.items.getOrNull(position) ?: return false
        if (config.title in HomeActivity.iconPackNames) {
            return false
        }
        MaterialAlertDialogBuilder(activity)
            .setTitle(config.title)
            .setMessage("Delete this icon pack?")
            .setPositiveButton(android.R.string.ok) { _, _ ->
                DeleteIconConfigTask(activity, config).run()
                activity.viewModel.loadIconPacks()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        return true
    }
}
