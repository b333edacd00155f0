/*
 * Loads a layer's image from the file named in its info inside the resource folder. If that fails,
 * four bundled clock-hand and dial images are matched by file name, and any other name gets a
 * transparent drawable.
 */
package com.torrovex.launcher.widget.custom

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.welrovan.oreo.R
import java.io.File

internal fun ComposeClockWeatherWidgetView.loadBackground(info: ViewInfo, resParentFile: File): Drawable? {
    return kotlin.runCatching {
        Drawable.createFromPath(File(resParentFile, info.bg).absolutePath)
    }.let {
        // A null from createFromPath and an exception caught by runCatching both fall through to
        // this name-based fallback.
        it.getOrNull() ?: when (info.bg) {
            "clock_freestyle_hour_1.png" -> ContextCompat.getDrawable(context, R.drawable.clock_freestyle_hour_1)
            "clock_freestyle_second_1.png" -> ContextCompat.getDrawable(context, R.drawable.clock_freestyle_second_1)
            "clock_freestyle_dial_1.png" -> ContextCompat.getDrawable(context, R.drawable.clock_freestyle_dial_1)
            "clock_freestyle_minute_1.png" -> ContextCompat.getDrawable(context, R.drawable.clock_freestyle_minute_1)
            else -> ColorDrawable(Color.TRANSPARENT)
        }
    }
}
