/*
 * Adds a fixed "None" entry to the icon color picker, built on a fixed IconColorOptionBean with
 * default stroke and shadow options. Its tile shows only the empty-state image. It reports active
 * exactly when the manager has no current color option, the case IconColorOption.isActive treats
 * as inactive.
 */
package app.iconpicker2

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import com.android.customization.model.color.CircleColorGroupView
import com.android.customization.model.shadow.IconShadowOption
import com.android.customization.model.stroke.IconStrokeOption
import com.android.wallpaper.util.IconColorOptionBean
import com.welrovan.oreo.R
import app.callbacks.ShapeSaver

class NoneIconOption : IconColorOption(IconColorOptionBean(1, icon_stroke = IconStrokeOption(), icon_shadow = IconShadowOption()), "None") {
    override fun bindThumbnailTile(view: View) {
        for (iconId in iconPreviewIds2) {
            val iconView = view.findViewById<ImageView>(iconId)
            if (iconView != null) {
                // Color 0 is fully transparent, so SRC_IN leaves each preview icon invisible.
                iconView.drawable?.setColorFilter(0, PorterDuff.Mode.SRC_IN)
            }
        }
        // color group
        val colorGroup = view.findViewById<CircleColorGroupView>(R.id.color_preview_colors_group)
        if (colorGroup != null) colorGroup.setVisibility(View.GONE)

        val strokeView = view.findViewById<View>(R.id.stroke)
        if (strokeView != null) strokeView.setVisibility(View.GONE)

        val emptyView = view.findViewById<ImageView>(R.id.color_preview_empty)
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE)
            emptyView.setImageResource(R.drawable.ic_color_none_empty)
        }
        view.setContentDescription(title)
    }

    override fun isActive(manager: ShapeSaver): Boolean {
        if (manager !is IconPackManager) return false
        // useCustomColor decides which stored option is checked. A null option selects this entry,
        // and a manager that is not an IconPackManager never does.
        val currentConfig = if (manager.useCustomColor) manager.customColorOption else manager.defaultColorOption
        return currentConfig == null
    }


    companion object {
        @JvmField
        val iconPreviewIds2: IntArray = intArrayOf(
            R.id.icon_preview_0, R.id.icon_preview_1,
            R.id.icon_preview_2, R.id.icon_preview_3
        )
    }
}
