package com.torrovex.launcher.widget.custom

import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineScope

/** Loads the layered dial, one tint per layer: surface first, then primary. */
internal fun ComposeClockWeatherWidgetView.applyClockColorsLayeredDial(
    surfaceColor: Int,
    primaryColor: Int
): suspend CoroutineScope.() -> Drawable? = {
    loadLayeredDial("blue_love_clock_dial", listOf(surfaceColor, primaryColor))
}
