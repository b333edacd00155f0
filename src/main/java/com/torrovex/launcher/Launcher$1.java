/*
 * Runs one launcher task chosen by taskIndex. Index 0 builds workspace hardware layers, 1 removes
 * the desktop progress bar, 2 hides the notification bar, 3 finishes binding items and 4 resets
 * orientation. Any other index leaves spring-loaded drag mode with no delay.
 */
package com.torrovex.launcher;

import android.view.View;
import android.view.ViewGroup;

import com.welrovan.oreo.R;

final class Launcher$1 implements Runnable {
    public final int taskIndex;
    final Launcher launcher;

    public Launcher$1(int taskIndex, Launcher launcher) {
        this.taskIndex = taskIndex;
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        switch (taskIndex) {
            case 0:
                {
                    Workspace mWorkspace = launcher.mWorkspace;
                    if (mWorkspace != null) {
                        // Layers are enabled around the build and disabled afterwards. The
                        // per-page build runs only while the workspace is attached to a window,
                        // shown by a non-null window token.
                        mWorkspace.updateChildrenLayersEnabled(true);
                        if (mWorkspace.getWindowToken() != null) {
                            int childCount = mWorkspace.getChildCount();
                            for (int i = 0; i < childCount; i++) {
                                // Every workspace child is cast to CellLayout, so a child of any
                                // other type would throw ClassCastException.
                                CellLayout cellLayout = (CellLayout) mWorkspace.getChildAt(i);
                                cellLayout.buildHardwareLayer();
                            }
                        }
                        mWorkspace.updateChildrenLayersEnabled(false);
                    }
                    return;
                }
            case 1:
                View view = launcher.mLauncherView.findViewById(R.id.desktop_progress_bar);
                if (view != null) {
                    // Any failure while detaching the bar, such as a null parent, is caught and
                    // ignored.
                    try {
                        ((ViewGroup) view.getParent()).removeView(view);
                    } catch (Exception e) {
                    }
                }
                return;
            case 2:
                launcher.hideNotificationBar();
                return;
            case 3:
                launcher.finishBindingItems();
                return;
            case 4:
                // -1 is SCREEN_ORIENTATION_UNSPECIFIED, which releases any requested orientation.
                launcher.setRequestedOrientation(-1);
                return;
            default:
                launcher.exitSpringLoadedDragModeDelayed(0, null, false);
                return;
        }
    }
}
