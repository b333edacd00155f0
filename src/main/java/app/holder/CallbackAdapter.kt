package app.holder

import app.dispatch2.OnCompleteListener
import app.editor.ParamChangeListener
import app.jalrovik.ui.TextureConfigFragment
import app.theme.ThemeTabFragment
import app.theme.WallpaperTabFragment
import app.wallpaper.picker.WallpaperPreviewController

/**
 * Shared callback; kind picks the owner. Kind 8: the texture sheet's bars (angle, scale, opacity)
 * write the texture and the editor re-renders. Other kinds do nothing yet; each part that
 * constructs one adds its case. Kinds 6 and 7: the store's second tab (categories of the theme page,
 * live wallpapers of the wallpaper page) was tapped. Kind 9: the style picker's wallpaper preview
 * surface shows the wallpaper, so the preview card's spinner goes.
 */
class CallbackAdapter(val owner: Any, val kind: Int) : ParamChangeListener, OnCompleteListener {
    override fun onComplete() {
        when (kind) {
            6 -> (owner as ThemeTabFragment).selectPage(1)
            7 -> (owner as WallpaperTabFragment).selectPage(1)
            // the spinner's delayed fade-in (which shows it) is cancelled first
            9 -> (owner as WallpaperPreviewController).spinner.apply { animate().cancel(); hide() }
        }
    }

    override fun applyEffectParam(key: String, value: Float) {
        when (kind) {
            8 -> {
                val sheet = owner as TextureConfigFragment
                // The inverse of the sheet's bar setup: scale 0.5 shows as 100, opacity as is.
                when (key) {
                    "angle" -> sheet.texture.rotation = value
                    "scale" -> sheet.texture.scale = value / 100f - 0.5f
                    "opacity" -> sheet.texture.fill.opacity = value
                }
                sheet.onWidgetChangedListener()
            }
        }
    }
}
