/*
 * Handles a tap in the decoration list. A position one past the last item adds a new Decoration,
 * and any other position selects an existing one. Either way, the sheet's current decoration is
 * set and its views are rebound.
 */
package app.jalrovik.ui

import androidx.recyclerview.widget.RecyclerView
import com.galnerel.edit.studio.bean.Decoration
import java.util.ArrayList

class DecorationSelectListener(
    val recyclerView: RecyclerView,
    val decorations: ArrayList<Decoration>,
    val sheet: DecorationConfigFragment
) : (Int) -> Unit {
    override fun invoke(clickedPos: Int) {
        // Position equal to size is the extra slot after the last item; with 3 decorations, a tap
        // at position 3 creates a fourth.
        if (clickedPos == decorations.size) {
            sheet.apply {
                decoration = Decoration()
                decorations.add(decoration)
                (this@DecorationSelectListener.recyclerView.adapter as DecorationAdapter).apply {
                    items.clear()
                    items.addAll(this@DecorationSelectListener.decorations)

                    notifyDataSetChanged()
                }
            }
        } else {
            sheet.apply {
                decoration = this@DecorationSelectListener.decorations[clickedPos]
            }
        }

        // Rebinds the sheet for both the new and the existing selection.
        sheet.bindViews()
    }
}
