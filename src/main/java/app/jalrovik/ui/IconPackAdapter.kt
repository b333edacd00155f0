/*
 * Lists icon pack files as rows labelled by file name without extension, with a click handler on
 * each row; ItemDiffCallback kind 0 diffs rows by name.
 */
package app.jalrovik.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.ActionClickListener
import app.iter.ActionHandler as ItemSelectCallback
import com.welrovan.oreo.R

class IconPackAdapter(val listener: ItemSelectCallback) : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback(0)) {
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder as PackHolder
        // Every item must be a DocumentFile; a null name gives a null label text.
        val item = getItem(position) as DocumentFile

        holder.label.text = item.name?.substringBeforeLast('.')
        holder.itemView.setOnClickListener(ActionClickListener(3, holder.source, item))
    }

    /**
     * Rows are inflated without attaching to the parent, and RecyclerView attaches them itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        PackHolder(
            this,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_iconpack, parent, false)
        )
}
