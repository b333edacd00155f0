/*
 * Turns a drawable into a bitmap, reusing a bitmap drawable's own bitmap when it has one.
 */
package app.graphics

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

object DrawableUtils {
    /** The drawable drawn into an ARGB bitmap of its intrinsic size (at least 1x1). */
    @JvmStatic
    fun toBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            return drawable.bitmap
        }
        // A drawable with no intrinsic size reports -1, so both sides are raised to 1 for
        // createBitmap.
        val w = drawable.intrinsicWidth.coerceAtLeast(1)
        val h = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The bounds are saved and put back after drawing, so the drawable's placement elsewhere
        // is left unchanged.
        val old = drawable.copyBounds()
        drawable.setBounds(0, 0, w, h)
        drawable.draw(canvas)
        drawable.bounds = old
        return bitmap
    }
}
