/*
 * Lets the user drag rows of a DecorationAdapter to reorder them while keeping the adapter's
 * trailing extra cell in place. Each accepted move swaps entries in the adapter's list and in the
 * list given here, notifies the adapter and calls ToastUtils.notifyChanged. Swipe flags are never
 * set, so onSwiped has nothing to do.
 */
package app.jalrovik.ui

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import toast.ToastUtils
import com.galnerel.edit.studio.bean.Decoration
import java.util.Collections

class ReorderCallback(
    val adapter: DecorationAdapter,
    val items: ArrayList<Decoration>,
    val fragment: DecorationConfigFragment
) : ItemTouchHelper.Callback() {

    // The trailing item of the adapter never takes part in moves
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        targetHolder: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.adapterPosition
        val target = targetHolder.adapterPosition
        // itemCount - 1 is the extra cell. For example, with 3 decorations itemCount is 4, and
        // position 3 is refused as either source or target.
        if (from == adapter.itemCount.dec() || target == adapter.itemCount.dec()) {
            return false
        }
        Collections.swap(adapter.items, from, target)
        Collections.swap(items, from, target)
        adapter.notifyItemMoved(from, target)
        ToastUtils.notifyChanged(fragment.requireContext())
        return true
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (viewHolder.bindingAdapterPosition == adapter.itemCount.dec()) {
            ItemTouchHelper.Callback.makeMovementFlags(0, 0)
        } else {
            // 15 is UP|DOWN|LEFT|RIGHT (1|2|4|8) as drag flags, with no swipe flags. Rows can be
            // dragged in any direction.
            ItemTouchHelper.Callback.makeMovementFlags(
                15,
                0
            )
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Keeps a dragged row from being dropped onto the extra cell, in addition to the check in
        // onMove.
        return target.adapterPosition != adapter.itemCount.dec()
    }
}
