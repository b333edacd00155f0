/*
 * Turns a pinch gesture into a zoom of the icon preview image, capped at 200%. onScaleBegin
 * records the image's current scale and the finger span, and each onScale works out the new scale
 * from how far the span has moved since then and shows it as a percentage.
 */
package app.jalrovik.editor

import android.view.ScaleGestureDetector
import com.galnerel.edit.studio.MainActivity
import util.FileUtils
import app.iconconfig.WallpaperLoader

class IconScaleListener(private val activity: MainActivity) : ScaleGestureDetector.OnScaleGestureListener {
    private var initialScale = 1f
    private var startSpan = 0f

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // For example, a span growth of 40 px gives 40 / 2 * 0.01 = 0.2, added to the starting
        // scale.
        val scaleFactor = (detector.currentSpan - startSpan) / 2 * 0.01f
        val scale = FileUtils.roundToInt(scaleFactor * 100) * 0.01f
        // 0.5 is passed as the lower bound, and the next line caps the result at 2.0.
        var newScale = WallpaperLoader.maxFloat(initialScale + scale, 0.5f)
        if (newScale > 2.0f) newScale = 2.0f

        activity.getBinding().changeIconImage.scaleX = newScale
        activity.getBinding().changeIconImage.scaleY = newScale
        activity.getBinding().saveText.text = "${FileUtils.roundToInt(newScale * 100)}%"
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        initialScale = activity.getBinding().changeIconImage.scaleX
        startSpan = detector.currentSpan
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {}
}
