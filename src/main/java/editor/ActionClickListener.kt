package editor

import android.view.View
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.customIconLayout
import com.galnerel.edit.studio.editorLayout

/**
 * The editor's bar buttons: 0 closes the custom-icon panel (back to the effect pages), 1 leaves the
 * editor, 2 asks for a name and saves the pack.
 */
class ActionClickListener(private val activity: MainActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                activity.getBinding().customIconLayout.visibility = View.GONE
                activity.getBinding().editorLayout.visibility = View.VISIBLE
            }
            1 -> activity.finish()
            else -> activity.showNameDialog("Save icon pack")
        }
    }
}
