package app.icon

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import app.packages.PackageSet

/** Cuts icons to an outline: the icon's own content (its detected padding cropped) scaled into the shape. */
object IconRenderer {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    @JvmStatic
    fun isShape(detected: AdaptiveIconShape?, shape: AdaptiveIconShape): Boolean = detected == shape

    /** Forgets state kept from earlier settings (nothing is cached between calls). */
    @JvmStatic
    fun reset(context: Context) {
        paint.reset()
        paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
    }

    /** [bitmap] cut to [shape] at its own size; null for NONE. */
    @JvmStatic
    fun shapeBitmap(shape: AdaptiveIconShape, bitmap: Bitmap, result: ShapeResult): Bitmap? =
        render(shape, bitmap, bitmap.width.coerceAtLeast(1), result)

    /**
     * [bitmap] cut to [shape] at [size] px (result.size when set); null when nothing is to be done: a
     * NONE target, or [mode] -1 (apps whose icons keep their own outline).
     */
    @JvmStatic
    fun createShapedIcon(shape: AdaptiveIconShape, bitmap: Bitmap, size: Int, result: ShapeResult, mode: Int,
                         packages: PackageSet?): Bitmap? {
        if (mode == -1) return null
        val target = if (result.size > 0) result.size else size
        return render(shape, bitmap, target.coerceAtLeast(1), result)
    }

    private fun render(shape: AdaptiveIconShape, bitmap: Bitmap, size: Int, result: ShapeResult): Bitmap? {
        if (shape == AdaptiveIconShape.NONE) return null
        val side = minOf(bitmap.width, bitmap.height)
        val pad = result.padding.coerceIn(0, side / 2 - 1) / 2
        val src = Rect(pad, pad, side - pad, side - pad)
        val out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        canvas.clipPath(shape.shape.getPath(size.toFloat()))
        // A content that only partly filled its box (scale < 1) is enlarged to fill the outline.
        val grow = size * (1f / result.scale.coerceIn(0.5f, 1f) - 1f) / 2f * result.ratio
        canvas.drawBitmap(bitmap, src, RectF(-grow, -grow, size + grow, size + grow), paint)
        return out
    }
}
