/*
 * Gives ListAdapter its DiffUtil rules for two item types, chosen by kind. Kinds 0 and 1 compare
 * OptionsItem, and any other kind compares ImageItem. An item of the wrong type throws
 * ClassCastException.
 */
package app.jalrovik.ui

import androidx.recyclerview.widget.DiffUtil
import app.imageselect.ImageItem

class ImageItemCallback(val kind: Int) : DiffUtil.ItemCallback<Any>() {
    /**
     * Contents are compared with ==, which uses the item classes' equals.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (kind) {
            0 -> oldItem as OptionsItem == (newItem as OptionsItem)
            1 -> oldItem as OptionsItem == (newItem as OptionsItem)
            else -> oldItem as ImageItem == (newItem as ImageItem)
        }
    }

    /**
     * Identity is the name for options and the path for images. An ImageItem that keeps its path
     * but changes other fields is treated as the same item with changed contents.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (kind) {
            0 -> (oldItem as OptionsItem).name == (newItem as OptionsItem).name
            1 -> (oldItem as OptionsItem).name == (newItem as OptionsItem).name
            else -> (oldItem as ImageItem).path == (newItem as ImageItem).path
        }
    }
}
