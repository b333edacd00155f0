package com.torrovex.launcher.widget.custom

import android.graphics.Bitmap
import android.widget.ImageView
import com.welrovan.oreo.R

class ComposeClockWeatherWidgetViewOnPhotoSelect111(
    private val view: ComposeClockWeatherWidgetView,
    private val ret: Bitmap?
) {
    
    // Yields null when the frame image view is missing
    suspend fun run(): Unit? {
        // A null bitmap clears the frame image.
        return view.findViewById<ImageView>(R.id.frame_iv)?.setImageBitmap(ret)
    }
}
