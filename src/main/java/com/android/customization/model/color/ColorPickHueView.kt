/*
 * Draws a horizontal pill-shaped hue strip with a round thumb and lets the user drag along it to
 * choose a hue. `init` fills a 361-entry table of fully saturated, full-value colors with evenly
 * spaced positions, and `draw` turns that table into the strip's gradient. `onTouchEvent` maps the
 * touch x to a hue from 0 to 360, stores it in `hue` and redraws. When the gesture is released or
 * cancelled, it passes the color built from `hue` and `saturation` to `colorListener`.
 * `saturation` is set to 1 in `init` and is not changed in this file.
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

class ColorPickHueView constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int,
) : View(context, attrs, defStyleAttr) {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var hueGradient: LinearGradient? = null
    /**
     * There is one entry per whole degree from 0 to 360 inclusive, hence 361 slots.
     */
    val hueColors = IntArray(361)
    val huePositions = FloatArray(361)
    var hue = 0
    var saturation = 0f
    val path = Path()

    var colorListener: FabAnimatorHolder? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        for (i in 0..360) {
            hueColors[i] =
                    Color.HSVToColor(floatArrayOf(i.toFloat(), 1f, 1f))
            // Positions are spread evenly from 0 to 1, so degree 180 sits at 0.5.
            huePositions[i] = i / 360.0f
        }
        saturation = 1f
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // The gradient is built on the first draw from the width and height at that moment, then
        // reused on every later draw.
        if (hueGradient == null) {
            hueGradient = LinearGradient(
                0F,
                0F,
                width.toFloat(),
                height.toFloat(),
                hueColors,
                huePositions,
                Shader.TileMode.CLAMP
            )
        }

        paint.style = Paint.Style.FILL
        path.reset()
        // A rectangle between the centers of the two end circles, plus those circles, forms a
        // capsule that spans the full width.
        val radius = height / 2f
        val strokeWidth = 0f
        path.addRect(radius, 0f + strokeWidth, width - radius, height.toFloat(), Path.Direction.CCW)
        path.addCircle(width - radius, radius, radius, Path.Direction.CCW)
        path.addCircle(radius, radius, radius, Path.Direction.CCW)

        paint.shader = hueGradient
        canvas.drawPath(path, paint)
        paint.shader = null

        // The thumb center maps `hue` onto the span between the end-circle centers. With width 300
        // and height 40 the radius is 20, so hue 180 gives 0.5 × 260 + 20 = 150.
        val range = hue*1f / 360
        val circle_x = range * (width - 2f * radius) + radius
        paint.color =
            Color.HSVToColor(floatArrayOf(hue.toFloat(), saturation, 1f))
        paint.style = Paint.Style.FILL
        // The fill is inset by 2dp. The white 2dp stroke drawn next is centered 1dp in, so it
        // covers the band from radius−2dp out to the radius.
        canvas.drawCircle(
            circle_x,
            radius,
            radius - 2 * Resources.getSystem().displayMetrics.density,
            paint
        )
        
        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2 * Resources.getSystem().displayMetrics.density
        canvas.drawCircle(
            circle_x,
            radius,
            radius - 1 * Resources.getSystem().displayMetrics.density,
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
                // This inverts the mapping used in `draw`: x = 150 gives (130 / 260) × 360 = 180.
                // Touches left of the first circle center give negative values, which are clamped
                // to 0.
                hue = ((event.x - radius) / (width - 2f * radius) * 360).toInt()
                    .coerceIn(0, 360)
                invalidate()

                // The picked color is reported only once the gesture ends.
                if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP ||
                    (event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL
                ) {
                    colorListener?.onColorPicked(
                        Color.HSVToColor(
                            floatArrayOf(
                                hue.toFloat(),
                                saturation,
                                1f
                            )
                        )
                    )
                }
                // Returning true for all four actions keeps the view receiving move and up events
                // after the down event.
                return true
            }
            else -> return super.onTouchEvent(event)
        }
    }
}
