/*
 * Runs one of five deferred actions chosen by taskIndex and casts the single payload to the type
 * each case expects. The actions are: finish a load animation, snap a resize frame to its widget,
 * fire a pending long press, run a widget host view's pending action, or leave spring-loaded mode
 * after 500 ms.
 */
package com.torrovex.launcher;

import com.torrovex.launcher.util.ViewOnDrawExecutor;

final class Launcher$36 implements Runnable {
    public final int taskIndex;
    final Object executor;

    public Launcher$36(Object executor, int taskIndex) {
        this.taskIndex = taskIndex;
        this.executor = executor;
    }

    @Override
    public final void run() {
        switch (this.taskIndex) {
            case 0:
                ViewOnDrawExecutor viewOnDrawExecutor = (ViewOnDrawExecutor) this.executor;
                // A null payload simply skips the notification.
                if (viewOnDrawExecutor != null) {
                    viewOnDrawExecutor.onLoadAnimationCompleted();
                }
                return;
            case 1:
                ((AppWidgetResizeFrame) this.executor).snapToWidget(true);
                return;
            case 2:
                CheckLongPressHelper checkLongPressHelper = (CheckLongPressHelper) this.executor;
                // The long press fires only while the view is attached, its window has focus, and
                // this helper has not yet performed one.
                if (checkLongPressHelper.mView.getParent() != null && checkLongPressHelper.mView.hasWindowFocus()) {
                    if (!checkLongPressHelper.mHasPerformedLongPress) {
                        boolean performLongClick;
                        LauncherAppWidgetHostView launcherAppWidgetHostViewMListener = checkLongPressHelper.mListener;
                        // When a listener is set, it handles the press and that always counts as
                        // performed; otherwise the result of the view's own performLongClick
                        // decides.
                        if (launcherAppWidgetHostViewMListener != null) {
                            launcherAppWidgetHostViewMListener.onLongClick(checkLongPressHelper.mView);
                            performLongClick = true;
                        } else {
                            performLongClick = checkLongPressHelper.mView.performLongClick();
                        }
                        if (performLongClick) {
                            // On success the pressed state is cleared and the flag is set, so a
                            // repeat of this task does nothing.
                            checkLongPressHelper.mView.setPressed(false);
                            checkLongPressHelper.mHasPerformedLongPress = true;
                        }
                    }
                    return;
                }
                return;
            case 3:
                LauncherAppWidgetHostView.performPendingAction((LauncherAppWidgetHostView) this.executor);
                return;
            default:
                ((Workspace) this.executor).mLauncher.exitSpringLoadedDragModeDelayed(500, null, true);
                return;
        }
    }
}
