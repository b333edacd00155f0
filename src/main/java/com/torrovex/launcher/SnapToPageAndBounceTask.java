/*
 * Snaps the workspace to the page at the given index and schedules the bounce-animation runnable
 * on the workspace after a delay.
 */
package com.torrovex.launcher;

import android.view.View;

final class SnapToPageAndBounceTask implements Runnable {
    final Launcher launcher;
    final int newScreenIndex;
    final Runnable startBounceAnimRunnable;


    public SnapToPageAndBounceTask(Launcher launcher, int i, Runnable runnable) {
        this.launcher = launcher;
        this.newScreenIndex = i;
        this.startBounceAnimRunnable = runnable;
    }

    @Override
    public final void run() {
        final Launcher launcher = this.launcher;
        final PagedView mWorkspace = launcher.mWorkspace;
        // Without a workspace, neither the snap nor the bounce happens.
        if (mWorkspace != null) {
            mWorkspace.snapToPage(this.newScreenIndex);
            View workspaceView = launcher.mWorkspace;
            LauncherState mState = Launcher.mState;
            // The 500 ms delay starts when this line posts the runnable.
            workspaceView.postDelayed(this.startBounceAnimRunnable, 500);
        }
    }
}
