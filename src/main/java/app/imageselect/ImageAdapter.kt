/*
 * Binds ImageItem rows to image views in a RecyclerView, using the given diff callback to work out
 * list changes and Coil to load each item's path.
 */
package app.imageselect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.jalrovik.ui.ImageItemCallback
import coil3.load
import coil3.request.error
import com.welrovan.oreo.R

class ImageAdapter(diffCallback: ImageItemCallback) :
	ListAdapter<ImageItem, ImageViewHolder>(diffCallback as DiffUtil.ItemCallback<ImageItem>) {
	override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
		with(getItem(position)!!) {
			holder.imageView.load(path) {
				// A failed load, such as a missing or unreadable file, shows this fallback
				// drawable instead.
				error(R.drawable.menu_hardkey_extra_panel)
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val root = inflater.inflate(R.layout.lib_image_select_item, parent, false)
		return ImageViewHolder(root)
	}
}
