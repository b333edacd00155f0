package app.wallpaper.source

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** An image held in memory as encoded bytes. */
class ByteArrayImageSource(val bytes: ByteArray) {
    fun decode(options: BitmapFactory.Options?): Bitmap? =
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
}
