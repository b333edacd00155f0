package app.jalrovik.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** An icon pack zip of the pack picker: its name label; source is the picker's adapter. */
class PackHolder(val source: IconPackAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val label: TextView = itemView.findViewById(android.R.id.text1)!!
}
