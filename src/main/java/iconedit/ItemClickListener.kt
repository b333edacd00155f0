package iconedit

import android.view.View
import app.jalrovik.ui.EditActionListener
import app.jalrovik.ui.IconEditFragment
import app.jalrovik.ui.OptionEvent
import app.jalrovik.ui.ShapeEditFragment
import jalrovik.IconEditItem

/**
 * Click on a cell of an editor grid, by kind: 1 picks the shape at position for the edited
 * background; 2 hands the option tile's title to the page's host.
 */
class ItemClickListener(val position: Int, val kind: Int, val owner: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                owner as ShapeEditFragment
                owner.background.shape = owner.shapes[position].shapeName
                owner.onWidgetChangedListener()
            }

            else -> {
                owner as IconEditFragment
                val item = owner.items[position] as IconEditItem
                (owner.host as? EditActionListener)?.onOptionSelected(OptionEvent(item.title))
            }
        }
    }
}
