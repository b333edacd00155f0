/*
 * Base fragment that shows the items list in a four-column grid through ItemAdapter. updateItems
 * swaps the list contents and refreshes the whole grid. onCreateView is final, so every subclass
 * shares this layout and grid setup.
 */
package app.jalrovik.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.RecyclerBindingBase
import com.galnerel.edit.studio.bean.IconConfig
import com.welrovan.oreo.R
import com.welrovan.sidebar.view.ItemAdapter

open class IconEditFragment : Fragment() {
    lateinit var binding: RecyclerBindingBase
    /**
     * updateItems refills this same list rather than replacing it.
     */
    val items = ArrayList<Any>()
    val adapter = ItemAdapter(this, 2)

    var iconConfig: IconConfig? = null
    var host: IconEditFragment? = null

    /**
     * Passing this.items itself leaves the list empty, because clear runs before addAll.
     * notifyDataSetChanged redraws every cell, not just the changed ones.
     */
    fun updateItems(items: ArrayList<Any>) {
        this.items.clear()
        this.items.addAll(items)
        adapter.notifyDataSetChanged()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.lib_icon_edit_fragment_container, container, false)
        binding = RecyclerBindingBase.bind(rootView)
        binding.recyclerView.setLayoutManager(GridLayoutManager(context, 4))
        binding.recyclerView.setAdapter(adapter)
        return rootView
    }
}
