/*
 * Tints the decorative background image with the surface color and colors the clock, date,
 * temperature, weather label and weather icon with one text color derived from that same surface.
 */
package com.torrovex.launcher.widget.custom

import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import com.welrovan.oreo.R
import oa.ColorSet

class ComposeClockWeatherWidgetViewApplyColorsForClock6(
    private val view: ComposeClockWeatherWidgetView,
    private val colorSet: ColorSet
) {
    
    suspend fun run() {
        val surface = colorSet.getColor(Color.parseColor("#FFB6C1"), "surface")

        // SRC_ATOP paints the color only where the image has pixels, so its transparent areas stay
        // transparent.
        view.findViewById<ImageView>(R.id.compose_pink_nest_love_bg)?.setColorFilter(
            surface,
            PorterDuff.Mode.SRC_ATOP
        )
        // All five views share this one color computed from surface, so changing the surface key
        // changes both background and text together.
        val textColor = view.getAdaptiveTextColor(surface)
        view.findViewById<TextClock>(R.id.digital_clock_time)?.setTextColor(textColor)
        view.findViewById<TextClock>(R.id.digital_clock_calendar)?.setTextColor(textColor)
        view.findViewById<TextView>(R.id.digital_clock_temperature)?.setTextColor(textColor)
        view.findViewById<TextView>(R.id.label_weather)?.setTextColor(textColor)
        view.findViewById<ImageView>(R.id.digital_clock_weather)?.setColorFilter(textColor)

    }
}
