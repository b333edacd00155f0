/*
 * Applies each layer of a clock layout to the two analog clocks in the binding. Each entry's image
 * is loaded on the IO dispatcher, then its view id sends it to the minute, hour, second or dial
 * setter of one clock. Ids ending in _1 target analogClockDail and ids ending in _2 target
 * analogClock. Unknown ids are skipped.
 */
package com.torrovex.launcher.widget.custom

import com.torrovex.launcher.databinding.LibClockWidgetLayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun ComposeClockWeatherWidgetView.applyLayerViews(
    data: ComposeLayerBean,
    views: LibClockWidgetLayoutBinding,
    resParentFile: File
) {
    // Entries are handled one at a time in list order, and a null views list does nothing.
    data.views?.onEach { viewInfo ->
        val background = withContext(Dispatchers.IO) {
            loadBackground(viewInfo, resParentFile)
        }
        when (viewInfo.view_id) {
            "minute_1" -> {
                // Minute and hour hands are set only when an image was obtained, while the dial
                // and second setters also receive null.
                background?.apply {
                    ComposeClockWeatherWidgetView.setAnalogClockMinute(views.analogClockDail, this)
                }
            }
            "minute_2" -> {
                background?.apply {
                    ComposeClockWeatherWidgetView.setAnalogClockMinute(views.analogClock, this)
                }
            }
            "dial_1" -> {
                setAnalogClockDail(views.analogClockDail, background)
            }
            "dial_2" -> {
                setAnalogClockDail(views.analogClock, background)
            }
            "hour_1" -> {
                background?.apply {
                    ComposeClockWeatherWidgetView.setAnalogClockHour(views.analogClockDail, this)
                }
            }
            "hour_2" -> {
                background?.apply {
                    ComposeClockWeatherWidgetView.setAnalogClockHour(views.analogClock, this)
                }
            }
            "second_1" -> {
                ComposeClockWeatherWidgetView.setAnalogClockSecond(views.analogClockDail, background)
            }
            "second_2" -> {
                ComposeClockWeatherWidgetView.setAnalogClockSecond(views.analogClock, background)
            }
        }
    }
}
