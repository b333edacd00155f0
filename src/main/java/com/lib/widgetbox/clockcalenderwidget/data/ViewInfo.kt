package com.lib.widgetbox.clockcalenderwidget.data

import androidx.annotation.Keep
import com.torrovex.launcher.widget.custom.ViewPosition

/**
 * One view of a configured widget layer: its id and type, background (file, tint, or a url to
 * fetch), place, text (colour, size in dp, font, gravity) and role colour.
 */
@Keep
class ViewInfo {
    var view_id: String = ""
    var view_type: String = ""
    var bg: String = ""
    var bg_tint: String = ""
    var bg_url: String = ""
    var position: ViewPosition? = null
    var text_color: String = ""
    var text_size: Float = 0f
    var text: String = ""
    var text_font: String = ""
    var gravity: String = ""
    var role_color: String = ""
}
