/*
 * Fills grid cells with item icons, rendering each bitmap off the main thread and reusing results
 * through the fragment's shared cache. A cell shows a placeholder until its bitmap is ready. A
 * finished render is shown only if the cell is still attached and still tagged with the same item.
 */
package app.prime.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.activity.ViewAttachListener
import app.databinding.SingleImageBaseBinding as LibItemIconPreviewBinding
import app.jalrovik.ui.ItemDiffCallback
import app.model.AppItem
import com.ironsource.dy
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.IconConfig
import com.welrovan.oreo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class IconPreviewAdapter(val fragment: IconPreviewFragment) : ListAdapter<AppItem, BindingViewHolder>(ItemDiffCallback(1) as DiffUtil.ItemCallback<AppItem>) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LibItemIconPreviewBinding.inflate(inflater, parent, false)

        return BindingViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val fragment = fragment
        val (_, item) = fragment to getItem(position)!!
        val owner = holder.owner
        var bitmap = owner.fragment.bitmapCache[item]
        val binding = holder.binding
        // The placeholder is set first so a recycled cell never keeps the previous item's icon
        // while this one loads.
        binding.imageView.setImageResource(R.drawable.ic_place_hold)
        if (bitmap == null) {
            // Render the icon off the main thread, then show it only if the row still belongs to this item
            val job = fragment.scope.launch {
                // This block runs on an IO thread. requireContext, requireActivity and the !! on
                // the current config throw if the fragment is detached or no config is set yet.
                bitmap = withContext(Dispatchers.IO) {
                    val context = fragment.requireContext()
                    val iconConfig: IconConfig = (fragment.requireActivity() as MainActivity).currentConfigState.value!!
                    val tabList = (fragment.requireActivity() as MainActivity).tabListState.value
                    val repo = (fragment.requireActivity() as MainActivity).getPageRepository().value as app.iconpack.IconPackManager
                    repo.createIconBitmap(context, item.drawable, item.componentName, false, iconConfig, tabList)
                }
                val loaded = bitmap!!
                withContext(Dispatchers.Main) {
                    val container: View = binding.imageView
                    // A detached cell is skipped entirely, so its rendered bitmap is not cached
                    // either.
                    if (!container.isAttachedToWindow) return@withContext
                    owner.fragment.bitmapCache[item] = loaded
                    // The tag holds the item last bound to this cell. For example, a cell is bound
                    // to A and then rebound to B before A finishes: A's bitmap is cached under A,
                    // but the tag is B, so B's placeholder stays.
                    val recycled: Boolean = (binding.getRoot().getTag(R.id.tag_job) != item)
                    if (recycled) return@withContext
                    binding.imageView.setImageBitmap(loaded)
                }
            }
            // Setting the tag after launch is enough, because the main-thread step can only run
            // after this bind call returns.
            binding.getRoot().setTag(R.id.tag_job, item)
            binding.root.addOnAttachStateChangeListener(ViewAttachListener(job, holder))
        } else {
            binding.imageView.setImageBitmap(bitmap)
        }
        binding.root.setOnLongClickListener(IconLongClickListener(fragment,item))
        binding.root.setOnClickListener(dy(3, fragment,item))
    }
}
