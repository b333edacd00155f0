/*
 * Bottom sheet that shows the activity's items in a four-column grid, sorted with
 * SortComparator(8). It owns the coroutine scope and the bitmap cache that its adapter renders
 * icons into, and it cancels that scope when destroyed.
 */
package app.prime.holder

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.action.ClickAction
import app.databinding.RecyclerBindingBase as LibIconPreviewLayoutBinding
import app.dispatch2.SortComparator
import app.jalrovik.ui.BaseBottomSheetFragment
import app.model.AppItem
import com.galnerel.edit.studio.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

class IconPreviewFragment : BaseBottomSheetFragment() {
    private lateinit var binding: LibIconPreviewLayoutBinding
    private lateinit var adapter: IconPreviewAdapter
    internal val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * This can be replaced; a long press runs it with the pressed item and then dismisses the
     * sheet.
     */
    var longClickAction: (AppItem) -> Unit = ClickAction(3)
    var clickAction: (AppItem) -> Any? = ClickAction(1)
    /**
     * The cache is keyed by AppItem equality and lives as long as the fragment, so an item
     * scrolled back into view reuses its bitmap instead of rendering again.
     */
    internal val bitmapCache = HashMap<AppItem, Bitmap?>()
    private val jobs = ArrayList<Job>()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LibIconPreviewLayoutBinding.inflate(inflater, parent, false)

        adapter = IconPreviewAdapter(this)

        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.adapter = adapter

        val activity = requireActivity() as MainActivity

        val list2 = activity.iconConfigState.value

        // sortedWith returns a new list, so the activity's own list keeps its order.
        adapter.submitList(list2.sortedWith(SortComparator(8)))

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        for (j in jobs) j.cancel()
        // Cancelling the scope ends icon renders still in flight, so none of them reach the views
        // after destruction.
        scope.cancel()
    }
}
