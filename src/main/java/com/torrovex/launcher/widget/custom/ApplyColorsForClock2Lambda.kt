/*
 * Reads four colors from the color set, each with a hex fallback, then loads five tinted "love"
 * drawables and three clock-hand drawables on the IO dispatcher. Back in the calling context, it
 * assigns them to the date background, the two analog clock layers, the battery icon and the
 * weather background. Last, it derives three text colors from the secondary, primary and surface
 * tints through getAdaptiveTextColor. Every view lookup and drawable is null-checked, so a missing
 * view or a failed load skips only that one assignment.
 */
package com.torrovex.launcher.widget.custom

import android.graphics.Color
import android.widget.AnalogClock
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import com.welrovan.oreo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import oa.ColorSet

/** Loads the tinted "love" widget drawables off the main thread and applies them with matching text colors. */
internal fun ComposeClockWeatherWidgetView.applyColorsForClock2Block(
    colorSet: ColorSet
): suspend CoroutineScope.() -> Unit = {
    val surfaceColor = colorSet.getColor(Color.parseColor("#D6DFF0"), "surface")
    val onSurfaceColor = colorSet.getColor(Color.parseColor("#195CDC"), "on_surface")
    val primaryColor = colorSet.getColor(Color.parseColor("#6984C0"), "primary")
    val secondColor = colorSet.getColor(Color.parseColor("#8e5425"), "second")

    val loveWidgets = withContext(Dispatchers.IO) {
        // Each key is also the resource name passed to loadSingleLayerDial, and mapValues keeps
        // the keys, so the lookups below must use the same strings. The "o" and "e" entries share
        // surfaceColor but are still loaded as separate drawables.
        mapOf(
            "compose_love_widget_l" to secondColor,
            "compose_love_widget_o" to surfaceColor,
            "compose_love_widget_o_dot" to onSurfaceColor,
            "compose_love_widget_v" to primaryColor,
            "compose_love_widget_e" to surfaceColor
        ).mapValues { (key, color) -> loadSingleLayerDial(key, color) }
    }
    loveWidgets["compose_love_widget_l"]?.let { drawable ->
        findViewById<ImageView>(R.id.date_view_bg)?.setImageDrawable(drawable)
    }
    loveWidgets["compose_love_widget_o"]?.let { drawable ->
        findViewById<AnalogClock>(R.id.clock_view_bg)?.let { clock -> setAnalogClockDail(clock, drawable) }
    }
    loveWidgets["compose_love_widget_o_dot"]?.let { drawable ->
        findViewById<AnalogClock>(R.id.clock_view_hands)?.let { clock -> setAnalogClockDail(clock, drawable) }
    }

    // Hour, minute and second hands, in that order
    val handDrawables = withContext(Dispatchers.IO) {
        // map keeps list order, so index 0 is hour, 1 is minute and 2 is second; reordering these
        // names changes which hand gets which drawable.
        listOf("compose_love_clock_hour", "compose_love_clock_minute", "compose_love_clock_second")
            .map { loadSingleLayerDial(it, primaryColor) }
    }
    val handsClock = findViewById<AnalogClock>(R.id.clock_view_hands)
    if (handsClock != null) {
        // clock_view_hands already took the "o_dot" drawable as its dial above. Each hand is set
        // on its own, so a null drawable leaves only that hand unchanged.
        handDrawables.getOrNull(0)?.let { ComposeClockWeatherWidgetView.setAnalogClockHour(handsClock, it) }
        handDrawables.getOrNull(1)?.let { ComposeClockWeatherWidgetView.setAnalogClockMinute(handsClock, it) }
        handDrawables.getOrNull(2)?.let { ComposeClockWeatherWidgetView.setAnalogClockSecond(handsClock, it) }
    }

    loveWidgets["compose_love_widget_v"]?.let { drawable ->
        findViewById<ImageView>(R.id.battery_iv)?.setImageDrawable(drawable)
    }
    loveWidgets["compose_love_widget_e"]?.let { drawable ->
        findViewById<ImageView>(R.id.weather_love_bg)?.setImageDrawable(drawable)
    }

    val clockTextColor = getAdaptiveTextColor(secondColor)
    findViewById<TextClock>(R.id.clock_tv)?.setTextColor(clockTextColor)
    findViewById<TextClock>(R.id.date_tv)?.setTextColor(clockTextColor)

    val batteryTextColor = getAdaptiveTextColor(primaryColor)
    findViewById<TextView>(R.id.battery_tv)?.setTextColor(batteryTextColor)
    findViewById<TextView>(R.id.battery_level)?.setTextColor(batteryTextColor)

    val weatherTextColor = getAdaptiveTextColor(surfaceColor)
    findViewById<TextView>(R.id.digital_clock_temperature)?.setTextColor(weatherTextColor)
    findViewById<TextView>(R.id.label_weather)?.setTextColor(weatherTextColor)
    findViewById<ImageView>(R.id.digital_clock_weather)?.setColorFilter(weatherTextColor)
}
