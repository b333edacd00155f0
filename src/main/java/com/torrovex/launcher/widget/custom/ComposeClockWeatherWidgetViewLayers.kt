package com.torrovex.launcher.widget.custom

import com.torrovex.launcher.databinding.LibClockWidgetLayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Images load one by one on IO. Ids ending in _1 target analogClockDail, _2 analogClock, and
 * unknown ids are ignored. Minute and hour keep their current drawable on null, while dial and
 * second are also given null.
 */
internal suspend fun ComposeClockWeatherWidgetView.applyLayerViews(
    data: ComposeLayerBean,
    views: LibClockWidgetLayoutBinding,
    resParentFile: File
) {
    data.views?.onEach { viewInfo ->
        val background = withContext(Dispatchers.IO) {
            loadBackground(viewInfo, resParentFile)
        }
        when (viewInfo.view_id) {
            "minute_1" -> {
                background?.apply {
                    views.analogClockDail.setAnalogClockMinute(this)
                }
            }
            "minute_2" -> {
                background?.apply {
                    views.analogClock.setAnalogClockMinute(this)
                }
            }
            "dial_1" -> {
                views.analogClockDail.setAnalogClockDail(background)
            }
            "dial_2" -> {
                views.analogClock.setAnalogClockDail(background)
            }
            "hour_1" -> {
                background?.apply {
                    views.analogClockDail.setAnalogClockHour(this)
                }
            }
            "hour_2" -> {
                background?.apply {
                    views.analogClock.setAnalogClockHour(this)
                }
            }
            "second_1" -> {
                views.analogClockDail.setAnalogClockSecond(background)
            }
            "second_2" -> {
                views.analogClock.setAnalogClockSecond(background)
            }
        }
    }
}
