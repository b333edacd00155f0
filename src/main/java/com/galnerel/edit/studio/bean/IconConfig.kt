package com.galnerel.edit.studio.bean

/**
 * One icon-studio config: what configs.json under icon_studio/configs/<title>/ stores through Gson.
 * iconPack names the pack whose icons are drawn ("Default" = the built-in drawables).
 */
data class IconConfig @JvmOverloads constructor(
    var title: String = "",
    var name: String = "",
    var iconPack: String = "Default",
    var logo: Logo = Logo(),
    var background: Background = Background(),
    var global: Global = Global(),
)
