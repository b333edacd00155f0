package com.torrovex.launcher.widget.custom

import android.graphics.Bitmap
import android.widget.ImageView
import com.welrovan.oreo.R
import java.io.File
import java.io.FileOutputStream

/** Writes the bitmap to the path in the given format. */
internal fun saveBitmap(path: String, bitmap: Bitmap, format: Bitmap.CompressFormat) {
    File(path).parentFile?.mkdirs()
    FileOutputStream(path).use { bitmap.compress(format, 100, it) }
}

/** Shows the framed photo in the widget's frame. */
internal fun updatePhotoView(view: ComposeClockWeatherWidgetView, photo: Bitmap) {
    view.findViewById<ImageView>(R.id.frame_iv)?.setImageBitmap(photo)
}
