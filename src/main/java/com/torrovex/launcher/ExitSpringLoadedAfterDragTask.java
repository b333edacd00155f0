/*
 * Runnable that leaves spring-loaded drag mode after a 500 ms delay, with no completion callback.
 */
package com.torrovex.launcher;

final class ExitSpringLoadedAfterDragTask implements Runnable {
    final Launcher launcher;
    final int resultCode;

    public ExitSpringLoadedAfterDragTask(int resultCode, Launcher launcher) {
        this.launcher = launcher;
        this.resultCode = resultCode;
    }

    public final void run() {
        // Any non-zero result code, such as 1 or -1, passes true; only 0 passes false.
        int i = resultCode;
        boolean z = false;
        if (i != 0) {
            z = true;
        }
        launcher.exitSpringLoadedDragModeDelayed(500, null, z);
    }
}
