package app.jalrovik.editor

import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconNameBaseBinding

/** A cell of the icon studio home grid. */
class IconConfigViewHolder(val adapter: IconConfigAdapter, val binding: IconNameBaseBinding) :
    RecyclerView.ViewHolder(binding.root)
