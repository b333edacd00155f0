/*
 * Holds a list row and its image view, looked up once per holder.
 */
package app.imageselect

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.oreo.R

class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
	val imageView: ImageView = view.findViewById(R.id.imageView)!!
}
