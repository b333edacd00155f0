package com.galnerel.edit.studio.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * A cell of the shape editor's grid: draws [path] (an outline in a 100 x 100 box) filled, scaled
 * into the view's padded square. [cache] holds the outline scaled to the current size; set it to
 * null with a new path so the next draw scales again.
 */
class PathView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var path: Path? = null
    var cache: Path? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        cache = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val source = path ?: return
        val scaled = cache ?: run {
            val side = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
            if (side <= 0f) return
            Path(source).apply {
                transform(Matrix().apply {
                    setScale(side / 100f, side / 100f)
                    postTranslate(paddingLeft.toFloat(), paddingTop.toFloat())
                })
            }.also { cache = it }
        }
        canvas.drawPath(scaled, paint)
    }
}
