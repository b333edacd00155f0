/*
 * Turns a finished two-finger vertical shove into a workspace gesture, holding touch state 6
 * during it and 0 afterwards.
 */
package com.torrovex.launcher

import com.torrovex.launcher.gesture.ShoveGestureDetector

class ShoveListener(private val workspace: Workspace) : ShoveGestureDetector.SimpleOnShoveGestureListener() {
    private var prePixels: Float = 0f

    override fun onShoveBegin(detector: ShoveGestureDetector) {
        workspace.mTouchState = 6
        prePixels = detector.prevAverageY
    }

    override fun onShoveEnd(detector: ShoveGestureDetector) {
        workspace.mTouchState = 0

        val pixelsDiff = detector.currAverageY - prePixels
        // A move beyond 200 pixels fires a gesture: 300 to 550 gives 250, so 11 (downward); a
        // 150-pixel move fires nothing.
        if (pixelsDiff > 200f) {
            workspace.handleTwoFingersGesture(11)
        } else if (pixelsDiff < -200f) {
            workspace.handleTwoFingersGesture(10)
        }
    }

}
