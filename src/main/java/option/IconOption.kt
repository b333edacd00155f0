package option

import android.view.View
import app.callbacks.ShapeSaver

/** One choice shown as a tile in a picker section. */
interface IconOption {
    val title: String?

    /** Draws this option's preview into the tile view. */
    fun bindThumbnailTile(view: View)

    fun getLayoutResId(): Int

    /** Whether the manager currently has this option applied. */
    fun isActive(manager: ShapeSaver): Boolean
}
