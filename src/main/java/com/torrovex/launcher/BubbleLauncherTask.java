/*
 * One Runnable class serves three owner types and picks which static runPostedTask to call from
 * the index given at construction.
 */
package com.torrovex.launcher;

public final class BubbleLauncherTask implements Runnable {
    public final int index;
    public final Object owner;

    public BubbleLauncherTask(Object owner, int type) {
        this.index = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // 0 selects BubbleTextView and 1 selects Launcher. Any other value goes to
        // LauncherAppWidgetHost, and an owner of the wrong type throws ClassCastException at the
        // cast.
        switch (this.index) {
            case 0:
                BubbleTextView.runPostedTask((BubbleTextView) owner);
                return;
            case 1:
                Launcher.runPostedTask((Launcher) owner);
                return;
            default:
                LauncherAppWidgetHost.runPostedTask((LauncherAppWidgetHost) owner);
                return;
        }
    }
}
