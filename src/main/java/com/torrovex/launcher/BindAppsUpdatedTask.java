/*
 * Wraps a launcher.bindAppsUpdated call for the given app list as a Runnable and holds the list by
 * reference until run() executes.
 */
package com.torrovex.launcher;

import java.util.ArrayList;

final class BindAppsUpdatedTask implements Runnable {
    final Launcher launcher;
    final ArrayList apps;

    public BindAppsUpdatedTask(Launcher launcher, ArrayList apps) {
        this.launcher = launcher;
        this.apps = apps;
    }
    @Override
    public final void run() {
        final ArrayList appList = this.apps;
        launcher.bindAppsUpdated(appList);
    }
}
