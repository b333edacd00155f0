/*
 * Runs one of three launcher tasks chosen by taskIndex: return the workspace to its default
 * screen, request touch focus on the focus view, or bind the held app list.
 */
package com.torrovex.launcher;

final class Launcher$21 implements Runnable {
    public final int taskIndex;
    final Launcher launcher;

    public Launcher$21(int taskIndex, Launcher launcher) {
        this.taskIndex = taskIndex;
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        switch (taskIndex) {
            case 0:
                Workspace mWorkspace = launcher.mWorkspace;
                if (mWorkspace != null) {
                    mWorkspace.moveToDefaultScreen(true);
                }
                return;
            case 1:
                Launcher.getFocusView(launcher).requestFocusFromTouch();
                return;
            default:
                Launcher launcher = this.launcher;
                launcher.bindAllApplications(launcher.mTmpAppsList);
                // Cleared after binding, so a later run cannot bind the same held list again.
                launcher.mTmpAppsList = null;
                return;
        }
    }
}
