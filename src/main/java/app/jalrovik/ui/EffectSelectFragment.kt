/*
 * Opens a settings bottom sheet chosen by the kind of an option event. Each sheet is handed live
 * objects from iconConfig's Global and edits them in place, so changes reach the configuration
 * without being copied back.
 */
package app.jalrovik.ui

import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.Decoration

// for the effect select dialog
class EffectSelectFragment : IconEditFragment(), EditActionListener {
    /**
     * Registers this fragment as its own host on construction.
     */
    init { host = this@EffectSelectFragment }

    override fun onOptionSelected(event: OptionEvent) {
        when (event.kind) {
            "Decoration" -> {
                val fragmentManager = childFragmentManager
                // iconConfig!! throws NullPointerException if iconConfig is null.
                val this_file = iconConfig!!.global
                val these_decorations = iconConfig!!.global.decorations
                // Throws ClassCastException if the context is not a MainActivity or the repository
                // value is not an IconPackManager.
                val these_icon_packs = (context as MainActivity).getPageRepository().value as app.iconpack.IconPackManager

                val settings_bottom_sheet_dialog = DecorationConfigFragment().apply {
                    global = this_file
                    decorations = these_decorations
                    // Adds a default Decoration to the shared list when it is empty, so index 0
                    // exists for decoration.
                    if (these_decorations.isEmpty()) {
                        these_decorations.add(Decoration())
                    }
                    decoration = these_decorations[0]
                    iconPackManager = these_icon_packs
                }
                settings_bottom_sheet_dialog.show(fragmentManager, "GlossyBottomSheetFragment")
            }

            "Glossy" -> {
                // Glossy and Texture are switched on before their sheet opens, so choosing either
                // enables the effect even if its sheet is closed untouched.
                iconConfig!!.global.glossy.enabled = true
                val glossy = iconConfig!!.global.glossy
                val settings_bottom_sheet_dialog = GlossyConfigFragment().apply {
                    this.glossy = glossy
                }
                settings_bottom_sheet_dialog.show(childFragmentManager, "GlossyBottomSheetFragment")

            }
            "Texture" -> {
                iconConfig!!.global.texture.enabled = true
                val texture = iconConfig!!.global.texture
                val settings_bottom_sheet_dialog = TextureConfigFragment().apply {
                    this.texture = texture
                }
                settings_bottom_sheet_dialog.show(childFragmentManager, "TextureBottomSheetFragment")
            }

            else -> Unit
        }
    }

}
