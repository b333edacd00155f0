package com.torrovex.launcher.widget.custom

import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineScope

/** Loads the single-layer decor dial tinted with [secondColor]. */
internal fun ComposeClockWeatherWidgetView.applyClockColorsDecorDial(
    secondColor: Int
): suspend CoroutineScope.() -> Drawable? = {
    loadSingleLayerDial("blue_love_clock_dial_3", secondColor)
}
