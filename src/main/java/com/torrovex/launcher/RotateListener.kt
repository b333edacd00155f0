/*
 * Turns a finished two-finger rotation into a workspace gesture, holding touch state 6 while it
 * lasts and restoring 0 at the end.
 */
package com.torrovex.launcher

import com.torrovex.launcher.gesture.RotateGestureDetector

class RotateListener(private val workspace: Workspace) : RotateGestureDetector.SimpleOnRotateGestureListener() {
    private var preDegrees: Float = 0f
    override fun onRotateBegin(detector: RotateGestureDetector) {
        workspace.mTouchState = 6

        preDegrees = detector.preDegrees
    }

    override fun onRotateEnd(detector: RotateGestureDetector) {
        workspace.mTouchState = 0

        val degreesDiff = detector.curDegrees - preDegrees

        // A turn beyond 15 degrees either way fires a gesture: 30 to 50 gives 20, so 13; a
        // 10-degree turn fires nothing.
        if (degreesDiff > 15f) {
            workspace.handleTwoFingersGesture(13)
        } else if (degreesDiff < -15f) {
            workspace.handleTwoFingersGesture(12)
        }
    }

}
