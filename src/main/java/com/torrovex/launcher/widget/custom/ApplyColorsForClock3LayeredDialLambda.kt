package com.torrovex.launcher.widget.custom

import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineScope

/** Loads the metal layered dial, one tint per layer: surface first, then primary. */
internal fun ComposeClockWeatherWidgetView.applyColorsForClock3LayeredDial(
    surfaceColor: Int,
    primaryColor: Int
): suspend CoroutineScope.() -> Drawable? = {
    loadLayeredDial("compose_metal_love_clock_dial", listOf(surfaceColor, primaryColor))
}
