/*
 * On the first draw, schedules the launcher's layer-building runnable and then unregisters itself.
 */
package com.torrovex.launcher;

import android.view.ViewTreeObserver;

final class BuildLayersOnFirstDrawListener implements ViewTreeObserver.OnDrawListener {
    private boolean mStarted;
    final Launcher launcher;

    public BuildLayersOnFirstDrawListener(Launcher launcher) {
        this.launcher = launcher;
        this.mStarted = false;
    }

    @Override
    public final void onDraw() {
        // More draws can arrive before the posted removal runs, and this flag stops them from
        // scheduling the build again.
        if (this.mStarted) {
            return;
        }
        this.mStarted = true;
        Launcher launcher = this.launcher;
        launcher.mWorkspace.postDelayed(launcher.mBuildLayersRunnable, 500L);
        // Removal is posted rather than done here because ViewTreeObserver throws if an
        // OnDrawListener is removed during onDraw.
        launcher.mWorkspace.post(
                new RemoveDrawListenerTask(this, this));
    }
}
