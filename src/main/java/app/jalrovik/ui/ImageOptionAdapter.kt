/*
 * Shows a horizontal row of option thumbnails for either the decoration or the texture config
 * fragment. The public constructor picks kind 0 for decorations and 1 for textures. Items come
 * from ListAdapter's currentList and are diffed by ImageItemCallback with the same kind. Each
 * thumbnail is resolved first as a drawable resource named after the item, then as a file under
 * the app's external files directory. Clicks go to WallpaperClickListener along with this adapter
 * and the item. The constructor's callback is kept as a public field.
 */
package app.jalrovik.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import paths.PathUtils
import com.welrovan.auto.wallpaper.sources.WallpaperClickListener
import com.welrovan.oreo.R
import java.io.File

/**
 * The private constructor keeps kind matched to the owner's type. The casts to
 * DecorationConfigFragment or TextureConfigFragment below depend on that match.
 */
class ImageOptionAdapter private constructor(
        val kind: Int,
        val callback: (Any) -> Unit,
        val owner: BaseBottomSheetFragment
) : ListAdapter<Any, RecyclerView.ViewHolder>(ImageItemCallback(kind)) {

    constructor(fragment: TextureConfigFragment, callback: (Any) -> Unit) : this(1, callback, fragment)

    constructor(fragment: DecorationConfigFragment, callback: (Any) -> Unit) : this(0, callback, fragment)

    /**
     * Both kinds inflate the same item layout, whose root must be an ImageView. Only the holder
     * class differs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (kind) {
            0 -> DecorationOptionHolder(
                    LayoutInflater.from((owner as DecorationConfigFragment).context)
                            .inflate(R.layout.lib_texture_config_bottom_item, parent, false) as ImageView
            )
            else -> TextureOptionHolder(
                    LayoutInflater.from((owner as TextureConfigFragment).context)
                            .inflate(R.layout.lib_texture_config_bottom_item, parent, false) as ImageView
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every item is cast to OptionsItem whatever the kind.
        val item = currentList[position] as OptionsItem
        when (kind) {
            0 -> {
                holder as DecorationOptionHolder
                val fragment = owner as DecorationConfigFragment
                // getIdentifier returns 0 when no drawable of that name exists, which chooses the
                // file fallback. A name bundled in res/drawable loads from resources, while any
                // other name is read from icon_studio/decoration.
                val icon = fragment.context!!.resources.getIdentifier(
                        item.name,
                        "drawable",
                        fragment.requireContext().packageName
                )
                holder.imageView.let { view ->
                    if (icon != 0) {
                        view.setImageResource(icon)
                    } else {
                        val resName = item.name
                        val context = fragment.requireContext()
                        val bitmap: Bitmap?
                        val file = File(
                                PathUtils.concat(
                                        context.getExternalFilesDir(null)?.absolutePath,
                                        "/icon_studio/decoration/",
                                        resName
                                )
                        )
                        if (file.exists()) {
                            bitmap = BitmapFactory.decodeFile(file.absolutePath)
                            view.setImageBitmap(bitmap)
                        } else {
                            // Clearing the drawable stops a recycled view from showing a previous
                            // item's image when neither source exists.
                            view.setImageDrawable(null)
                        }
                    }
                    view.setOnClickListener(WallpaperClickListener(3, this, item))
                }
            }
            else -> {
                holder as TextureOptionHolder
                val fragment = owner as TextureConfigFragment
                val icon: Int = fragment.context!!.resources.getIdentifier(
                        item.name,
                        "drawable",
                        fragment.requireContext().packageName
                )
                holder.imageView.let { view ->
                    if (icon != 0) {
                        view.setImageResource(icon)
                        // Bundled texture drawables are tinted white.
                        view.setColorFilter(Color.WHITE)
                    } else {
                        // File images and empty views clear that tint, so a recycled view does not
                        // keep it.
                        view.clearColorFilter()
                        val resName = item.name
                        val context = fragment.requireContext()
                        val file = File(
                                PathUtils.concat(
                                        context.getExternalFilesDir(null)?.absolutePath,
                                        "/icon_studio/texture/",
                                        resName
                                )
                        )

                        if (file.exists()) {
                            view.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
                        } else {
                            view.setImageDrawable(null)
                        }
                    }
                    // Texture clicks use mode 5, while decoration clicks above use mode 3.
                    view.setOnClickListener(WallpaperClickListener(5, this, item))
                }

            }
        }
    }
}
