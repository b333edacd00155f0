package app.wallpaper.decoder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import app.wallpaper.source.ByteArrayImageSource

/** Makes the thumbnails of saved wallpapers. */
object WallpaperDecoder {
    /**
     * A thumbnail a quarter of the screen wide, with the screen's aspect ratio, cut from the left
     * (leftAligned) or the centre of the image after turning it by rotation degrees; null when the
     * image can't be decoded.
     */
    @JvmStatic
    fun createThumbnail(source: ByteArrayImageSource, context: Context, rotation: Int, leftAligned: Boolean): Bitmap? {
        val metrics = context.resources.displayMetrics
        val width = maxOf(1, metrics.widthPixels / 4)
        val height = maxOf(1, metrics.heightPixels / 4)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        source.decode(bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) sample *= 2
        var bitmap = source.decode(BitmapFactory.Options().apply { inSampleSize = sample }) ?: return null
        if (rotation != 0) {
            val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        val scale = maxOf(width / bitmap.width.toFloat(), height / bitmap.height.toFloat())
        val scaled = Bitmap.createScaledBitmap(bitmap, maxOf(width, (bitmap.width * scale).toInt()),
            maxOf(height, (bitmap.height * scale).toInt()), true)
        val left = if (leftAligned) 0 else (scaled.width - width) / 2
        return Bitmap.createBitmap(scaled, left, (scaled.height - height) / 2, width, height)
    }
}
