/*
 * Runnable that, when run, passes the captured list of removed apps to
 * Launcher.bindAppInfosRemoved, so the bind can be queued and run later.
 */
package com.torrovex.launcher;

import java.util.ArrayList;

final class BindAppInfosRemovedTask implements Runnable {
    final Launcher launcher;
    final ArrayList appInfos;

    public BindAppInfosRemovedTask(Launcher launcher, ArrayList appInfos) {
        this.launcher = launcher;
        this.appInfos = appInfos;
    }

    public final void run() {
        launcher.bindAppInfosRemoved(appInfos);
    }
}
