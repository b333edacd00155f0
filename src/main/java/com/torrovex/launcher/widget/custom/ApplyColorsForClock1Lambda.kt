package com.torrovex.launcher.widget.custom

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import com.welrovan.oreo.R
import kotlinx.coroutines.CoroutineScope
import oa.ColorSet

/** Tints the backgrounds of the first clock style, then applies clock and text colors. */
internal fun ComposeClockWeatherWidgetView.applyColorsForClock1Block(
    colorSet: ColorSet
): suspend CoroutineScope.() -> Unit = {
    val surfaceColor = colorSet.getColor(Color.parseColor("#D6DFF0"), "surface")
    val primaryColor = colorSet.getColor(Color.parseColor("#6984C0"), "primary")
    findViewById<View>(R.id.weather_inner_bg)?.backgroundTintList = ColorStateList.valueOf(surfaceColor)
    findViewById<View>(R.id.week_view)?.backgroundTintList = ColorStateList.valueOf(primaryColor)
    applyClockColors(colorSet)
    applyTextColors(colorSet)
}
