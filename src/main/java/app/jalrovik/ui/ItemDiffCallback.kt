/*
 * Compares list rows for DiffUtil by kind: kind 0 matches DocumentFile rows by name, and any other
 * kind matches AppItem rows by id.
 */
package app.jalrovik.ui

import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.DiffUtil
import app.model.AppItem

class ItemDiffCallback(val kind: Int) : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ) = when (kind) {
        0 -> (oldItem as DocumentFile).name == (newItem as DocumentFile).name
        else -> (oldItem as AppItem).id == (newItem as AppItem).id
    }

    /**
     * For AppItem rows, the contents check repeats the id test, so a row with the same id is
     * always treated as unchanged.
     */
    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ) = when (kind) {
        0 -> (oldItem as DocumentFile) == (newItem as DocumentFile)
        else -> (oldItem as AppItem).id == (newItem as AppItem).id
    }
}
