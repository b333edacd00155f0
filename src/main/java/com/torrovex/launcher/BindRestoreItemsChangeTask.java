/*
 * Runnable that forwards its captured set of restore-item updates to
 * Launcher.bindRestoreItemsChange when run, so the bind can be queued.
 */
package com.torrovex.launcher;

import java.util.HashSet;

final class BindRestoreItemsChangeTask implements Runnable {
    final Launcher launcher;
    final HashSet updates;

    public BindRestoreItemsChangeTask(Launcher launcher, HashSet updates) {
        this.launcher = launcher;
        this.updates = updates;
    }

    public final void run() {
        launcher.bindRestoreItemsChange(updates);
    }
}
