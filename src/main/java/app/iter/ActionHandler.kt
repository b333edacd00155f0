/*
 * Builds one function object whose behaviour is fixed by the integer action, with tag cast to the
 * type that action needs. Action 0 renders an element as text. Action 1 stores an item as the
 * activity's preview. Actions 2 and the default append received items to a fragment's adapter
 * list. Action 3 passes a chosen source to a callback, shows a toast and closes the picker.
 */
package app.iter

import android.widget.Toast
import androidx.documentfile.provider.DocumentFile as AssetSource
import com.galnerel.edit.studio.MainActivity
import java.util.Objects
import app.model.AppItem
import app.jalrovik.ui.DecorationConfigFragment
import app.jalrovik.ui.IconPackSelectFragment
import app.jalrovik.ui.TextureConfigFragment

/**
 * Callback shared by several screens: [action] picks the behaviour and [tag] is the object it works on.
 */
class ActionHandler(private val tag: Any?, val action: Int) : (Any?) -> Any? {

    override fun invoke(it: Any?): Any? {
        // Any action other than 0 to 3, including negative values, falls to the last branch.
        return when (action) {
            0 -> {
                return when {
                    // Identity check, so an element that is the tag collection itself prints as a
                    // marker instead of its contents.
                    it === tag as ReadOnlyList -> "(this Collection)"

                    else -> it.toString()
                }
            }

            1 -> {
                val item = it as AppItem
                val activity = tag as MainActivity
                activity.previewState.value = item
                Unit
            }

            2 -> {
                Objects.toString(it as List<*>?)

                val widget = tag as DecorationConfigFragment
                // A new list, the current entries plus the received ones, is submitted rather than
                // the old list being changed.
                widget.decorationAdapter.submitList(widget.decorationList + it!!)
            }

            3 -> {
                val ent = it as AssetSource

                val widget = tag as IconPackSelectFragment
                widget.onPackSelected?.invoke(ent)

                Toast.makeText(widget.requireContext(), "Selected: $ent", 0).show()
                widget.dismiss()
            }

            else -> {
                Objects.toString(it as List<*>?)

                val widget = tag as TextureConfigFragment
                widget.textureAdapter.submitList(widget.textures.plus(it!!))
            }
        }
    }
}
