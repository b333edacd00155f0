package da

import android.content.Context
import android.graphics.Canvas
import android.view.View
import fa.ShapeLayer

/** A free-style widget: draws its shape layers over its whole area, in the order they were added. */
class FreeStyleWidgetView(context: Context, val widgetId: Int) : View(context) {
    var isInComposeWidget: Boolean = false
    private val layers = ArrayList<ShapeLayer>()

    fun addLayer(layer: ShapeLayer) {
        layers.add(layer)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (layer in layers) {
            layer.draw(canvas, width, height)
        }
    }
}
