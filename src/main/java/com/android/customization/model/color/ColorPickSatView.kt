/*
 * Draws a pill-shaped strip that shades one hue from full saturation on the left to 0.3 on the
 * right, with a round thumb the user drags. `hsv` supplies the hue and value, while `saturation`
 * holds the thumb position from 0 to 100. `draw` rebuilds the gradient from `hsv` on every pass
 * and places the thumb from `saturation`. `onTouchEvent` maps the touch x into `saturation` and
 * redraws. On release or cancel, it reports the color at the thumb to `colorListener`.
 */
package com.android.customization.model.color

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import holder.FabAnimatorHolder

class ColorPickSatView constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int,
) : View(context, attrs, defStyleAttr) {

    /**
     * Only indices 0 (hue) and 2 (value) are read in this file; the defaults are hue 200 and value
     * 1.
     */
    var hsv = floatArrayOf(200f, 0.8f, 1f)

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var satGradient: LinearGradient? = null
    val gradientPositions = floatArrayOf(0F, 1F)
    val gradientColors = IntArray(2)
    /**
     * This is the thumb position on a 0–100 scale, not an HSV saturation: 0 is the left end, which
     * shows full saturation.
     */
    var saturation = 0
    val path = Path()

    var colorListener: FabAnimatorHolder? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // The left stop uses full saturation and the right stop uses 0.3, matching the formula
        // applied to the thumb fill and to the reported color.
        gradientColors[0] = Color.HSVToColor(
            floatArrayOf(
                hsv[0],
                1f,
                hsv[2]
            )
        )
        gradientColors[1] = Color.HSVToColor(
            floatArrayOf(
                hsv[0],
                .3f,
                hsv[2]
            )
        )
        // The gradient is rebuilt on each draw, so a new `hsv` appears on the next redraw.
        satGradient = LinearGradient(
            0F,
            0F,
            width.toFloat(),
            height.toFloat(),
            gradientColors,
            gradientPositions,
            Shader.TileMode.CLAMP
        )

        paint.style = Paint.Style.FILL
        path.reset()
        // This builds the same capsule as the hue strip: a rectangle between the end-circle
        // centers plus both circles.
        val radius = height / 2f
        val strokeWidth = 0f
        path.addRect(radius, 0f + strokeWidth, width - radius, height.toFloat(), Path.Direction.CCW)
        path.addCircle(width - radius, radius, radius, Path.Direction.CCW)
        path.addCircle(radius, radius, radius, Path.Direction.CCW)

        paint.shader = satGradient
        canvas.drawPath(path, paint)
        paint.shader = null

        // Here the ring is drawn first and the 2dp-inset fill covers its inner half, so the
        // visible band is the same as on the hue strip.
        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2 * Resources.getSystem().displayMetrics.density
        // With width 300 and height 40, saturation 50 places the thumb at 0.5 × 260 + 20 = 150.
        val circle_x = (saturation * 1f / 100) * (width - 2f * radius) + radius
        canvas.drawCircle(
            circle_x,
            radius,
            radius - 1 * Resources.getSystem().displayMetrics.density,
            paint
        )
        // The thumb fill uses the same formula as the reported color, so the thumb matches the
        // gradient beneath it.
        paint.color =
            Color.HSVToColor(
                floatArrayOf(
                    hsv[0],
                    1 - (saturation * 1f / 100) *.7f ,
                    hsv[2]
                )
            )
        paint.style = Paint.Style.FILL
        canvas.drawCircle(
            circle_x,
            radius,
            radius - 2 * Resources.getSystem().displayMetrics.density,
            paint
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val radius = height / 2f

        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // A touch at x = 150 on a 300-wide, 40-high strip gives (130 / 260) × 100 = 50;
                // values outside the strip are clamped to 0–100.
                saturation = ((event.x - radius) / (width - 2f * radius) * 100).toInt()
                    .coerceIn(0, 100)
                invalidate()

                // The picked color is reported only once the gesture ends.
                if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP ||
                    (event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL
                ) {
                    // The reported saturation runs from 1 at 0 down to 0.3 at 100; 50 gives
                    // 0.65.
                    colorListener?.onColorPicked(
                        Color.HSVToColor(
                            floatArrayOf(
                                hsv[0],
                                1 - (saturation * 1f / 100) * .7f,
                                hsv[2]
                            )
                        )
                    )
                }
                // Consuming all four actions keeps later move and up events coming to this view.
                return true
            }
            else -> return super.onTouchEvent(event)
        }
    }
}
