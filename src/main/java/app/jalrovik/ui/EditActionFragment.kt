/*
 * Opens the editing sheet that matches an option event's kind for the icon's background, and
 * registers itself as host when constructed. Each sheet receives the config's own object rather
 * than a copy, and iconConfig must be non-null or the !! throws.
 */
package app.jalrovik.ui

import com.galnerel.edit.studio.bean.ColorInfo

class EditActionFragment : IconEditFragment(), EditActionListener {
    init {
        host = this
    }

    override fun onEditItem(event: OptionEvent) {
        // The match is case-sensitive, and kinds not listed here do nothing.
        when (event.kind) {
            "Shadow" -> {
                // Shadow, Stroke and InnerShadow switch their effect on before the sheet opens.
                iconConfig!!.background.shadow.enabled = true

                ShadowFragment().also { it.shadow = iconConfig!!.background.shadow }.show(childFragmentManager, "ShadowBottomSheetFragment")
            }

            "Stroke" -> {
                iconConfig!!.background.stroke.enabled = true

                StrokeFragment().also { it.stroke = iconConfig!!.background.stroke }.show(childFragmentManager, "StrokeBottomSheetFragment")
            }

            "Color" -> {
                // A missing fill gets a fresh ColorInfo so the sheet always has an object to edit.
                if (iconConfig!!.background.fill == null) {
                    iconConfig!!.background.fill = ColorInfo()
                }

                ColorEditBottomSheet().also { it.colorInfo = iconConfig!!.background.fill!! }.show(childFragmentManager, "ColorEditBottomSheetFragment")
            }

            "Shape" -> {
                ShapeEditFragment().also { it.background = iconConfig!!.background }.show(childFragmentManager, "BackgroundShapeBottomSheetFragment")
            }

            "InnerShadow" -> {
                iconConfig!!.background.innerShadow.enabled = true

                val fragment = ShadowFragment().also {
                    it.shadow = iconConfig!!.background.innerShadow
                }
                fragment.show(childFragmentManager, "ShadowBottomSheetFragment")
                // show() only commits a fragment transaction, so the sheet is not yet created when
                // withStroke is set here.
                fragment.withStroke = true
            }
        }
    }
}
