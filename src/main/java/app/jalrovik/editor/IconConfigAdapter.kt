/*
 * Shows icon configs in a RecyclerView, each row with the config title and a preview image.
 * setData replaces the whole list and redraws every row. onCreateViewHolder inflates a row
 * binding, and onBindViewHolder fills it and attaches listeners that receive the holder, the item
 * or the bound position.
 */
package app.jalrovik.editor

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconNameBaseBinding as ItemIconConfigBinding
import com.galnerel.edit.studio.HomeActivity
import com.galnerel.edit.studio.bean.IconConfig
import com.welrovan.auto.wallpaper.sources.WallpaperClickListener
import java.io.File

class IconConfigAdapter(val activity: HomeActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<IconConfig> = emptyList()

    override fun getItemCount(): Int = items.size

    fun setData(list: List<IconConfig>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as IconConfigViewHolder
        val item = items[position]
        val binding = vh.binding

        binding.nameText.text = item.title
        // Titles listed in HomeActivity.iconPackNames are bundled packs, whose preview is read
        // from the app assets under a folder of that title.
        val isIconPack = item.title in HomeActivity.iconPackNames

        // The image is cleared first because rows are recycled; without this, a row with no
        // preview would keep the previous item's bitmap.
        binding.iconImage.let { iv ->
            iv.setImageDrawable(null)
            if (isIconPack) {
                // A missing or unreadable asset is ignored and the view stays empty.
                runCatching {
                    iv.setImageBitmap(
                        activity.assets.open("${item.title}/preview.png").use {
                            BitmapFactory.decodeStream(it)
                        }
                    )
                }
            }
            // The saved preview in the config's own folder is checked after the bundled asset, so
            // when both exist the saved file's bitmap replaces the asset one.
            val pngFile = File(
                "${vh.itemView.context.getExternalFilesDir(null)?.absolutePath}" +
                        "/icon_studio/configs/${item.title}/preview.png"
            )
            if (pngFile.exists()) {
                runCatching {
                    iv.setImageBitmap(BitmapFactory.decodeFile(pngFile.absolutePath))
                }
            }
        }

        binding.root.setOnClickListener(WallpaperClickListener(2, vh, item))
        // The position is captured at bind time; setData rebinds every row, so it matches the
        // items list after each setData.
        binding.root.setOnLongClickListener(
            IconConfigLongClickListener(this, position, activity)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemIconConfigBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return IconConfigViewHolder(this, binding)
    }
}
