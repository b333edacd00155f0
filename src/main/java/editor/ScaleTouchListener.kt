/*
 * Passes every touch on the preview to a ScaleGestureDetector.
 */
package editor

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

/** Feeds the preview's touches to the pinch-zoom detector. */
class ScaleTouchListener(private val detector: ScaleGestureDetector) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        // Returning true consumes each event, so the detector keeps receiving the rest of the
        // gesture.
        return true
    }
}
