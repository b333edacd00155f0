package app.colorpick

import android.graphics.Color
import android.view.View
import app.jalrovik.ui.ColorEditBottomSheet
import app.jalrovik.ui.TextureConfigFragment

/**
 * Click on a colour swatch that opens the colour picker; kind picks the owner. 4: the second colour
 * of the colour sheet's gradient; 5: the texture sheet's tint. Other kinds do nothing yet; each part
 * that constructs one adds its case.
 */
class ColorPickClickListener(val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            4 -> {
                val sheet = owner as ColorEditBottomSheet
                sheet.showFillPicker({ sheet.colorInfo }, {
                    sheet.updateViews()
                    sheet.onWidgetChangedListener()
                }, null, 1)
            }

            5 -> {
                val sheet = owner as TextureConfigFragment
                sheet.showFillPicker({ sheet.texture.fill }, {
                    sheet.binding.titleText.setBackgroundColor(Color.parseColor(sheet.texture.fill.hexCode[0]))
                    sheet.onWidgetChangedListener()
                }, null, 0)
            }
        }
    }
}
