/*
 * Animates one workspace state change as a single AnimatorSet. animateWorkspace derives target
 * scale and alpha values for the workspace, overview panel and hotseat from TransitionStates and
 * plays them together. The running set is kept in mStateAnimator, so a new transition cancels the
 * old one first. WorkspaceStateAnimationListener clears that field and does the long-press and
 * accessibility work when the set ends.
 */
package com.torrovex.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

/**
 * Animates the workspace between its states: normal, spring-loaded while an item is dragged
 * (pages shrink a little), overview (pages shrink more and the overview buttons show) and hidden
 * behind all apps.
 */
public class WorkspaceStateTransitionAnimation {
    /**
     * Length of an animated transition in milliseconds; calls with animated false use 0 instead.
     */
    private static final int DURATION = 250;
    static final float SPRING_LOADED_SCALE = 0.85f;
    static final float OVERVIEW_SCALE = 0.7f;

    final Launcher mLauncher;
    final Workspace mWorkspace;
    /**
     * Holds the set from just before it starts until WorkspaceStateAnimationListener clears it
     * when the set ends, including after a cancel.
     */
    AnimatorSet mStateAnimator;

    public WorkspaceStateTransitionAnimation(Launcher launcher, Workspace workspace) {
        mLauncher = launcher;
        mWorkspace = workspace;
    }

    public void animateWorkspace(Workspace.State fromState, Workspace.State toState, boolean animated) {
        TransitionStates states = new TransitionStates(fromState, toState);
        if (mStateAnimator != null) {
            // The old set's end listeners run here, before the panel is made visible below, so an
            // old end that hides the overview panel cannot undo this transition's setup.
            mStateAnimator.cancel();
        }
        // Overview is checked before spring-loaded: overview gives 0.7, spring-loaded 0.85, and
        // any other state 1.
        float scale = states.stateIsOverview ? OVERVIEW_SCALE : states.stateIsSpringLoaded ? SPRING_LOADED_SCALE : 1f;
        float workspaceAlpha = states.stateIsNormalHidden ? 0f : 1f;
        float overviewAlpha = states.stateIsOverview ? 1f : 0f;
        float hotseatAlpha = states.stateIsNormal || states.stateIsSpringLoaded ? 1f : 0f;
        ViewGroup overviewPanel = mLauncher.getOverviewPanel();
        View hotseat = mLauncher.getHotseat();
        if (states.stateIsOverview) {
            overviewPanel.setVisibility(View.VISIBLE);
        }
        mWorkspace.setVisibility(View.VISIBLE);
        AccessibilityManager am = (AccessibilityManager) mLauncher.getSystemService(android.content.Context.ACCESSIBILITY_SERVICE);
        boolean accessibilityEnabled = am != null && am.isEnabled();

        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(mWorkspace, View.SCALE_X, scale),
                ObjectAnimator.ofFloat(mWorkspace, View.SCALE_Y, scale),
                ObjectAnimator.ofFloat(mWorkspace, View.ALPHA, workspaceAlpha),
                ObjectAnimator.ofFloat(overviewPanel, View.ALPHA, overviewAlpha),
                ObjectAnimator.ofFloat(hotseat, View.ALPHA, hotseatAlpha));
        // A zero-length set still runs its end listeners, so the final panel visibility and the
        // listener's work happen either way.
        set.setDuration(animated ? DURATION : 0);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                overviewPanel.setVisibility(states.stateIsOverview ? View.VISIBLE : View.GONE);
            }
        });
        set.addListener(new WorkspaceStateAnimationListener(this, states, mWorkspace.getChildCount(),
                accessibilityEnabled, overviewPanel));
        mStateAnimator = set;
        set.start();
        hotseat.setVisibility(states.stateIsNormal || states.stateIsSpringLoaded ? View.VISIBLE : View.INVISIBLE);
    }
}
