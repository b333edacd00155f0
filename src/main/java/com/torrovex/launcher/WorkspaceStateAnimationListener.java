/*
 * Follows one workspace state transition animation. It notes a cancel, and on an uncancelled end
 * it sets or clears page long-click listeners and moves accessibility focus into the overview
 * panel. The owner's mStateAnimator is cleared at every end, cancelled or not. The page
 * indicator's auto-hide is set when the animation starts.
 */
package com.torrovex.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

final class WorkspaceStateAnimationListener extends AnimatorListenerAdapter {
    final WorkspaceStateTransitionAnimation this$0;
    final int val$childCount;
    final boolean val$accessibilityEnabled;
    final TransitionStates val$states;
    /**
     * Animator calls onAnimationEnd after onAnimationCancel, so this flag lets the end handler
     * skip the state work after a cancel.
     */
    boolean canceled = false;

	public WorkspaceStateAnimationListener(WorkspaceStateTransitionAnimation aThis, TransitionStates aStates, int aChildCount, boolean aAccessibilityEnabled, ViewGroup aOverviewPanel) {
		this.this$0 = aThis;
		this.val$states = aStates;
		this.val$childCount = aChildCount;
		this.val$accessibilityEnabled = aAccessibilityEnabled;
		this.val$overviewPanel = aOverviewPanel;
 	}

	final ViewGroup val$overviewPanel;

	@Override
	public final void onAnimationCancel(Animator animation) {
		this.canceled = true;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		this.this$0.mStateAnimator = null;
		if (!this.canceled) {
			if (Utilities.IS_P_LAUNCHER) {
				// The page count is the one captured at construction, and the null check skips any
				// page that is missing.
				for (int i = 0; i < this.val$childCount; ++i) {
					CellLayout cl = (CellLayout) ((Workspace) this.this$0.mWorkspace).getChildAt(i);
					if (cl != null) {
						if (this.val$states.stateIsOverview) {
							cl.setOnLongClickListener(this.this$0.mLauncher);
						} else {
							cl.setOnLongClickListener(null);
						}
					}
				}
			}
			// Focus goes to the panel's first child, and then the workspace is told its page index
			// changed.
			if (this.val$accessibilityEnabled && this.val$overviewPanel.getVisibility() == View.VISIBLE) {
				View v = this.val$overviewPanel.getChildAt(0);
				v.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
				((Workspace) this.this$0.mWorkspace).onWorkspacePageIndexChange();
			}
		}
	}

	/**
	 * Auto-hide is off only while the target state is spring-loaded.
	 */
	@Override
	public final void onAnimationStart(Animator animation) {
		((PagedView) this.this$0.mWorkspace).mPageIndicator.setShouldAutoHide(!this.val$states.stateIsSpringLoaded);
	}
}
