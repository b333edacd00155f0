package fa

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Shapes of a free-style widget: the drawable shape placed centred on each point, each one
 * 1/sizeDivisor of the view's shorter side, with the texture (if any) laid over them.
 */
class ShapeLayer(context: Context, val points: List<PointF2>, shapeRes: Int, private val sizeDivisor: Int) {
    private val shape: Drawable? = ContextCompat.getDrawable(context, shapeRes)
    var texture: TextureStyle? = null

    fun draw(canvas: Canvas, width: Int, height: Int) {
        val drawable = shape ?: return
        val half = minOf(width, height) / sizeDivisor.coerceAtLeast(1) / 2
        val save = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        for (point in points) {
            val cx = (point.x * width).toInt()
            val cy = (point.y * height).toInt()
            drawable.setBounds(cx - half, cy - half, cx + half, cy + half)
            drawable.draw(canvas)
        }
        texture?.paint?.let { canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), it) }
        canvas.restoreToCount(save)
    }
}
