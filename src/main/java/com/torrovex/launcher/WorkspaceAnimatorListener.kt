package com.torrovex.launcher

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Mode 0 runs the workspace's pending empty-screen removal and then [onComplete] when the animation ends.
 * Mode 1 fades in the view held in [onComplete], then hides [target] and restores the view's alpha.
 */
internal class WorkspaceAnimatorListener private constructor(
    val mode: Int, val target: View, val onComplete: Any?
) : AnimatorListenerAdapter() {

    /**
     * The fade-in view is carried in onComplete, so the start and end handlers cast it back to
     * View.
     */
    constructor(fadeInView: View, target: View) : this(1, target, fadeInView)

    constructor(workspace: Workspace, onComplete: Runnable?) : this(0, workspace, onComplete)

    override fun onAnimationStart(animator: Animator) {
        when (mode) {
            1 -> {
                // Alpha starts at 0 so the fade begins from invisible. The end handler restores it
                // to 1.
                val view = onComplete as View
                view.visibility = View.VISIBLE
                view.alpha = 0f
            }
            else -> super.onAnimationStart(animator)
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (mode) {
            // The workspace's removal runs before the caller's runnable. Either one may be null
            // and is then skipped.
            0 -> {
                (target as Workspace).mRemoveEmptyScreenRunnable?.run()
                (onComplete as Runnable?)?.run()
            }
            else -> {
                target.visibility = View.INVISIBLE
                (onComplete as View).alpha = 1f
            }
        }
    }
}
