/*
 * Binds a RecyclerView of Decoration entries plus one extra trailing cell. For each decoration
 * position it loads an icon from the fragment's iconPackManager, falls back to a file under the
 * app's external files directory, and shows the icon in greyscale when the decoration is disabled.
 * The selected field decides which row shows its select and add views. The extra cell shows only
 * the icon view. Click listeners are built with this adapter and the holder or position, so they
 * share its items list and selected field.
 */
package app.jalrovik.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.IconEditClickListener
import app.databinding.IconSelectBindingBase
import androidx.databinding.DataBindingUtil
import app.graphics.DrawableUtils
import paths.PathUtils
import com.galnerel.edit.studio.bean.Decoration
import com.welrovan.auto.wallpaper.sources.WallpaperClickListener
import com.welrovan.oreo.R
import java.io.File

class DecorationAdapter(
    val fragment: DecorationConfigFragment,
    val context: Context,
    val items: ArrayList<Decoration>,
    val listener: DecorationSelectListener,
    val callback: DecorationMoveListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the highlighted row, starting at the first decoration. It is only read in
     * onBindViewHolder, so a change shows only after the affected rows are rebound.
     */
    var selected = 0

    // One extra trailing item after the decorations
    override fun getItemCount(): Int = items.size.inc()

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val holder = viewHolder as DecorationDisplayHolder
        val binding = holder.binding
        // Positions 0 until items.size map to decorations. Position items.size is the extra cell
        // and skips image loading.
        if (i < items.size) {
            val decoration = items[i]
            fragment.iconPackManager.let { manager ->
                var bitmap = manager.loadDrawable(
                    context.resources,
                    context.packageName,
                    decoration.name,
                    null
                )?.let { DrawableUtils.toBitmap(it) }

                // Runs when the icon pack yields no bitmap: looks for <external files
                // dir>/icon_studio/decoration/<name>. If that file is missing too, bitmap stays
                // null and the view is cleared.
                if (bitmap == null) {
                    val resName = decoration.name
                    val c = context
                    val file = File(
                        PathUtils.concat(
                            c.getExternalFilesDir(null)?.absolutePath,
                            "/icon_studio/decoration/",
                            resName
                        )
                    )
                    if (file.exists()) {
                        bitmap = BitmapFactory.decodeFile(file.absolutePath)
                    }
                }
                binding.deleteView.setImageBitmap(bitmap)
            }
            // Both branches are needed because holders are recycled: without clearColorFilter, an
            // enabled row could keep the grey filter from a disabled row bound earlier.
            binding.deleteView.let { view ->
                if (decoration.enabled) {
                    view.clearColorFilter()
                } else {
                    view.colorFilter = ColorMatrixColorFilter(
                        ColorMatrix().apply {
                            // Saturation 0 removes all colour, so disabled decorations render in
                            // greyscale.
                            setSaturation(0f)
                        }
                    )
                }
            }
        }

        // Only the selected row shows its add and select views. For example, selected = 2 shows
        // them at position 2 and hides them everywhere else.
        val visibility = if (i == selected) View.VISIBLE else View.GONE
        binding.addView.visibility = visibility
        binding.selectView.visibility = visibility

        val deleteView = binding.deleteView
        val iconView = binding.iconView
        val selectView = binding.selectView
        val addView = binding.addView

        // The extra cell overrides the visibility set above, so its select and add views stay
        // hidden even when selected equals items.size. For example, with 3 decorations this is
        // position 3.
        if (i == items.size) {
            iconView.visibility = View.VISIBLE
            deleteView.visibility = View.GONE
            selectView.visibility = View.GONE
            addView.visibility = View.GONE
        } else {
            iconView.visibility = View.GONE
            deleteView.visibility = View.VISIBLE
        }

        // Listeners are set again on every bind, so a recycled holder gets listeners built for its
        // current row. The select listener receives the bound position i.
        deleteView.setOnClickListener(com.ironsource.dy(2, this, holder))
        iconView.setOnClickListener(WallpaperClickListener(4, this, holder))
        selectView.setOnClickListener(IconEditClickListener(i, 3, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            DataBindingUtil.inflate(inflater, R.layout.lib_decoration_display_item, parent, false) as IconSelectBindingBase
        return DecorationDisplayHolder(binding)
    }
}
