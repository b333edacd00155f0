package app.click

import android.view.View
import app.jalrovik.ui.DecorationAdapter

/**
 * Click on an item of the icon editor's lists; kind picks the role. Kind 3: the selection marker of
 * decoration [position] in the decoration sheet (owner its DecorationAdapter) removes it.
 */
class IconEditClickListener(val position: Int, val kind: Int, val owner: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            3 -> {
                val adapter = owner as DecorationAdapter
                adapter.callback(position)
                adapter.selected = 0
            }
        }
    }
}
