/*
 * Unregisters a draw listener from the launcher workspace's ViewTreeObserver.
 * BuildLayersOnFirstDrawListener posts it with itself as both arguments, so it detaches that same
 * listener.
 */
package com.torrovex.launcher;

import android.view.View;
import android.view.ViewTreeObserver;

final class RemoveDrawListenerTask implements Runnable {
    final ViewTreeObserver.OnDrawListener listener;
    final BuildLayersOnFirstDrawListener outer;

    public RemoveDrawListenerTask(BuildLayersOnFirstDrawListener outer, ViewTreeObserver.OnDrawListener onDrawListener) {
        this.outer = outer;
        this.listener = onDrawListener;
    }

    @Override
    public final void run() {
        BuildLayersOnFirstDrawListener owner = this.outer;
        View mWorkspace = owner.launcher.mWorkspace;
        // Does nothing if the workspace is gone or has no observer.
        if (mWorkspace != null && mWorkspace.getViewTreeObserver() != null) {
            owner.launcher.mWorkspace
                    .getViewTreeObserver()
                    .removeOnDrawListener(this.listener);
        }
    }
}
