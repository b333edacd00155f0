package com.android.wallpaper.util

import com.android.customization.model.color.ColorCustomOption
import com.android.customization.model.shadow.IconShadowOption
import com.android.customization.model.stroke.IconStrokeOption

/**
 * One icon colour pack (its JSON file, or a theme's icon_color_adapter.json): id ("0" = not
 * identified), the colour options, how the icon colours are prepared (IconPreMethods), stroke and
 * shadow, and the pack's icon archive.
 */
class IconColorOptionBean(
    idNumber: Int = 0,
    var icon_stroke: IconStrokeOption? = null,
    var icon_shadow: IconShadowOption? = null
) {
    var id: String = idNumber.toString()
    var icon_colors: ArrayList<ColorCustomOption> = ArrayList()
    var pre_method: Int = 0
    var iconpack_url: String? = null

    override fun equals(other: Any?): Boolean =
        other is IconColorOptionBean && other.id == id && other.pre_method == pre_method && other.icon_colors == icon_colors

    override fun hashCode(): Int = id.hashCode()
}
