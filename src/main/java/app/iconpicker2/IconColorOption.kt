/*
 * Draws the picker tile for an icon color option and decides whether it matches another option or
 * the manager's current choice. bindThumbnailTile chooses one of three looks. It shows an auto-fit
 * image when pre_method is METHOD_A, B or C. Otherwise it fills a CircleColorGroupView with every
 * distinct foreground and background color from the bean's options and their children. With no
 * color options at all, it tints the four preview icons from a gathered color list. equals and
 * isActive both treat beans as the same when their ids match and the id is not "0".
 */
package app.iconpicker2

import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.android.customization.model.color.CircleColorGroupView
import com.android.customization.model.color.ColorCustomOption
import com.android.customization.model.color.ColorOption
import com.android.wallpaper.util.IconColorOptionBean
import com.welrovan.oreo.R
import option.IconOption
import app.callbacks.ShapeSaver
import premethod.IconPreMethods

open class IconColorOption : IconOption {
    @JvmField
    val colorOptionBean : IconColorOptionBean
    final override val title: String


    override fun bindThumbnailTile(view: View) {
        val resources = view.context.resources
        val collectedColors = ArrayList<Int>()
        var previewColors: List<Int> = collectedColors
        val e = colorOptionBean
        val icon_colors = e.icon_colors
        // Gathers the first color of the first option's first background layer, then the first
        // color of each non-empty foreground layer, stopping at four and padding with 0. For
        // example, background [red] and foreground [[blue], [], [green]] give [red, blue, green,
        // 0].
        if (icon_colors.isNotEmpty()) {
            val colorOption = e.icon_colors[0]
            val bgLayers = colorOption.backgroundColors
            if (bgLayers.isNotEmpty() && bgLayers[0].colors.size != 0) collectedColors.add(bgLayers.get(0).colors.get(0))
            val fgLayers = colorOption.foregroundColors

            for (fgLayer in fgLayers) {
                if (fgLayer.colors.size == 0) {
                    continue
                }
                collectedColors.add(fgLayer.colors.get(0))
                if (collectedColors.size >= 4) {
                    break
                }
            }
            while (collectedColors.size < 4) {
                collectedColors.add(0)
            }

            previewColors = previewColors.take(4)
        }

        val paddingIdVal: Int = if (view.isActivated) R.dimen.color_seed_option_tile_padding_selected else R.dimen.color_seed_option_tile_padding
        val padding = resources.getDimensionPixelSize(paddingIdVal)

        val colorGroup = view.findViewById<CircleColorGroupView>(R.id.color_preview_colors_group)!!
        val emptyView = view.findViewById<ImageView>(R.id.color_preview_empty)!!
        // These methods show the auto-fit image and hide the group, stroke and icons before any
        // color is read.
        if ((e.pre_method == IconPreMethods.METHOD_B) || (e.pre_method == IconPreMethods.METHOD_C) || (e.pre_method == IconPreMethods.METHOD_A)) {
            emptyView?.visibility = View.VISIBLE
            emptyView?.setImageResource(R.drawable.ic_color_option_auto_fit)
            colorGroup.visibility = View.GONE
            view.findViewById<View>(R.id.stroke)?.visibility = View.GONE
            for (iconId in iconPreviewIds) {
                val iconView = view.findViewById<ImageView>(iconId)
                iconView?.visibility = View.INVISIBLE
            }
            return
        }
        emptyView.visibility = View.GONE
        colorGroup.visibility = View.GONE

        val allOptions: MutableList<ColorOption> = ArrayList()

        // A base with two children adds three entries: the base, then each child.
        for (base in e.icon_colors) {
            allOptions.add(base)
            allOptions.addAll(base.colorOptionsChilds)
        }


        if (allOptions.isNotEmpty()) {
            // LinkedHashSet drops repeated colors but keeps first-seen order, so the group draws
            // each color once, in option order.
            val tBgColors: MutableSet<Int> = LinkedHashSet()
            val tFgColors: MutableSet<Int> = LinkedHashSet()

            for (opt in allOptions) {
                for (layer in (opt as ColorCustomOption).foregroundColors) {
                    tFgColors.addAll(layer.colors.toList())
                }
                for (layer in (opt).backgroundColors) {
                    tBgColors.addAll(layer.colors.toList())
                }
            }


            for (iconId in iconPreviewIds) {
                val icon = view.findViewById<ImageView>(iconId)
                if (icon != null) icon.visibility = View.INVISIBLE
            }

            view.findViewById<View>(R.id.stroke)?.visibility = View.GONE

            colorGroup.setVisibility(View.VISIBLE)
            colorGroup.fgColors = tFgColors.toList()
            colorGroup.bgColors = tBgColors.toList()
            colorGroup.invalidate()

            return
        }


        for (idx in 0..<iconPreviewIds.size) {
            val imageView = view.findViewById<ImageView>(iconPreviewIds[idx]) ?: continue
            // Icons past the end of previewColors get color 0, which is transparent, so SRC_IN
            // makes them invisible.
            val color = if (idx < previewColors.size) previewColors[idx] else 0
            imageView.drawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            imageView.setPadding(padding, padding, padding, padding)
        }

        val strokeView = view.findViewById<View>(R.id.stroke)
        // The stroke is visible only when the first preview color is exactly Color.WHITE; an empty
        // list hides it.
        if (strokeView != null) strokeView.visibility = if (previewColors.isEmpty() || previewColors[0] != Color.WHITE) View.GONE else View.VISIBLE


        // Only this last branch sets the content description; the earlier returns leave it as it
        // was.
        view.contentDescription = title
    }



    constructor(colorOptionBean: IconColorOptionBean, title: String) {
        this.colorOptionBean = colorOptionBean
        this.title = title
    }

    final override fun getLayoutResId(): Int {
        return R.layout.icon_pack_option
    }

    /**
     * Checks identity first, then type. A shared id other than "0" makes two options equal
     * whatever else differs; otherwise the beans themselves must be equal.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is IconColorOption) {
            return false
        }
        val e = colorOptionBean
        if (e != null && other.colorOptionBean != null && e.id == other.colorOptionBean.id
            && !TextUtils.equals("0", e.id)) {
            return true
        }
        return e == other.colorOptionBean
    }

    final override fun hashCode(): Int {
        return colorOptionBean.hashCode()
    }


    override fun isActive(manager: ShapeSaver): Boolean {
        if (manager !is IconPackManager) return false
        // useCustomColor picks which stored option is current. A null current option, or a manager
        // that is not an IconPackManager, means inactive.
        val activeConfig = if (manager.useCustomColor) manager.customColorOption else manager.defaultColorOption
        return activeConfig != null && (activeConfig == colorOptionBean ||
                (activeConfig.id == colorOptionBean.id
                        && !TextUtils.equals("0", colorOptionBean.id)))
    }
    companion object {
        /**
         * Preview view ids are in the same order as the preview colors, so index 0 gets the first
         * color.
         */
        @JvmField
        val iconPreviewIds = intArrayOf(
            R.id.icon_preview_0, R.id.icon_preview_1,
            R.id.icon_preview_2, R.id.icon_preview_3
        )
    }
}
