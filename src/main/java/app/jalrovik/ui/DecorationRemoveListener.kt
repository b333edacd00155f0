/*
 * Removes the clicked decoration from the list, copies the whole list into the RecyclerView's
 * DecorationAdapter, redraws it in full and shows a change toast.
 */
package app.jalrovik.ui

import androidx.recyclerview.widget.RecyclerView
import toast.ToastUtils
import com.galnerel.edit.studio.bean.Decoration
import java.util.ArrayList

class DecorationRemoveListener(
    val recyclerView: RecyclerView,
    val decorations: ArrayList<Decoration>,
    val sheet: DecorationConfigFragment
) : (Int) -> Unit {
    override fun invoke(clickedPos: Int) {
        // An index outside the list throws IndexOutOfBoundsException before the adapter is
        // touched.
        decorations.removeAt(clickedPos)
        (recyclerView.adapter as DecorationAdapter).apply {
            items.clear()
            items.addAll(decorations)

            notifyDataSetChanged()

            ToastUtils.notifyChanged(sheet.requireContext())
        }
    }
}
