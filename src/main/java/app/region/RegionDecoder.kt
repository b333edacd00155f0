package app.region

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect

/** Decodes parts of a large image without decoding all of it. */
interface RegionDecoder {
    fun getWidth(): Int
    fun getHeight(): Int
    fun decodeSubRegion(rect: Rect, options: BitmapFactory.Options?): Bitmap?
}
