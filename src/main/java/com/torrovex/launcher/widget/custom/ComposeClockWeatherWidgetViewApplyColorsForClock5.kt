/*
 * Recolors a digital clock layout with battery and calendar parts. Primary tints the battery and
 * calendar container backgrounds, and the color read under key "surface" tints the week strip.
 * Each text color comes from getAdaptiveTextColor applied to one of these two colors.
 */
package com.torrovex.launcher.widget.custom

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import com.welrovan.oreo.R
import oa.ColorSet

class ComposeClockWeatherWidgetViewApplyColorsForClock5(
    private val view: ComposeClockWeatherWidgetView,
    private val colorSet: ColorSet
) {

    suspend fun run() {
        val primary = colorSet.getColor(Color.parseColor("#59434F"), "primary")
        // The local named second is read from key "surface", not "second", and it is used only for
        // the week strip.
        val second = colorSet.getColor(Color.parseColor("#FFBFCA"), "surface")

        // backgroundTintList tints each view's existing background; because of the safe call, a
        // missing id leaves that view untouched instead of failing.
        view.findViewById<View>(R.id.battery_view)?.backgroundTintList =
            ColorStateList.valueOf(primary)
        view.findViewById<View>(R.id.calendar_container_bg)?.backgroundTintList =
            ColorStateList.valueOf(primary)
        view.findViewById<ImageView>(R.id.calendar_week_bg)?.backgroundTintList =
            ColorStateList.valueOf(second)

        // The clock, date, temperature and weather icon all take the color derived from primary,
        // and setColorFilter tints the icon to match the text.
        val textColor = view.getAdaptiveTextColor(primary)
        view.findViewById<TextClock>(R.id.digital_clock_time)?.setTextColor(textColor)
        view.findViewById<TextClock>(R.id.digital_clock_calendar)?.setTextColor(textColor)
        view.findViewById<TextView>(R.id.digital_clock_temperature)?.setTextColor(textColor)
        view.findViewById<ImageView>(R.id.digital_clock_weather)?.setColorFilter(textColor)


        val textColorWeek = view.getAdaptiveTextColor(second)
        val container = view.findViewById<ViewGroup>(R.id.calendar_week_view)
        if (container != null) {
            // Only direct children that are TextViews are recolored; other children and nested
            // views are skipped, and an empty container does nothing.
            for (i in 0 until container.childCount) {
                (container.getChildAt(i) as? TextView)?.setTextColor(textColorWeek)
            }
        }

        // Computed from primary, the same input used for textColor above.
        val textColorDay = view.getAdaptiveTextColor(primary)
        val containerDay = view.findViewById<ViewGroup>(R.id.calendar_day_view)
        if (containerDay != null) {
            for (i in 0 until containerDay.childCount) {
                (containerDay.getChildAt(i) as? TextView)?.setTextColor(textColorDay)
            }
        }
    }
}
