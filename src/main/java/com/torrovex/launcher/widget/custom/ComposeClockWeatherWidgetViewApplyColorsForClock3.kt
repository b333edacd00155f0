/*
 * Recolors the analog clock layout: it reads surface, primary and second colors from the ColorSet,
 * builds a layered dial from surface and primary on the IO dispatcher, then sets that dial, paints
 * all three hands with second, and lets the view recolor its text last.
 */
package com.torrovex.launcher.widget.custom

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.AnalogClock
import com.welrovan.oreo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import oa.ColorSet

class ComposeClockWeatherWidgetViewApplyColorsForClock3(
    private val view: ComposeClockWeatherWidgetView,
    private val colorSet: ColorSet
) {

    suspend fun run() {
        // Each color is read by key with a hard-coded default passed alongside; surface and
        // primary feed the dial, and second feeds the hands.
        val surface = colorSet.getColor(Color.WHITE, "surface")
        val primary = colorSet.getColor(Color.parseColor("#6984C0"), "primary")
        val second = colorSet.getColor(Color.parseColor("#8e5425"), "second")

        // The layered dial is built on the IO dispatcher
        val dialDrawable: Drawable? = withContext(Dispatchers.IO) {
            view.loadLayeredDial("${view.widgetType}_dial", listOf(surface, primary))
        }

        // withContext resumes on the caller's dispatcher, so the view lookups and setters below
        // run there and not on IO.
        val drawable = dialDrawable
        // A null dial skips only the dial step, and the hands and text are still recolored.
        if (drawable != null) {
            view.findViewById<AnalogClock>(R.id.analog_clock)?.let {
                view.setAnalogClockDail(it, drawable)
            }
        }

        val clock = view.findViewById<AnalogClock>(R.id.analog_clock)
        if (clock != null) {
            // One ColorDrawable is shared by the hour, minute and second hands, so all three get
            // the same solid color.
            val drawable = ColorDrawable(second)
            ComposeClockWeatherWidgetView.setAnalogClockHour(clock, drawable)
            ComposeClockWeatherWidgetView.setAnalogClockMinute(clock, drawable)
            ComposeClockWeatherWidgetView.setAnalogClockSecond(clock, drawable)
        }

        view.applyTextColors(colorSet)
    }
}
