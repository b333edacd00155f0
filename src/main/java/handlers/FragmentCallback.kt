package handlers

import android.graphics.Color
import app.jalrovik.ui.DecorationConfigFragment

/**
 * Callback of a picker shown from a fragment; kind picks the fragment. Kind 3: the decoration
 * sheet's fill colour changed, so its swatch and list show it and the editor re-renders. Other kinds
 * do nothing yet; each part that constructs one adds its case.
 */
class FragmentCallback(val fragment: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> {
                val sheet = fragment as DecorationConfigFragment
                sheet.binding.titleText.setBackgroundColor(Color.parseColor(sheet.decoration.fill.hexCode[0]))
                sheet.decorationListAdapter.notifyDataSetChanged()
                sheet.onWidgetChangedListener()
            }
        }
    }
}
