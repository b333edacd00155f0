/*
 * Runnable that, on whatever thread runs it, calls the cleaner activity's getAllAppsNoSystem with
 * that activity's own packages field.
 */
package com.welrovan.sidebar;

public final class AppListLoadTask implements Runnable {
    public final CleanerActivity activity;

    public AppListLoadTask(CleanerActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        CleanerActivity activity = this.activity;
        activity.getAllAppsNoSystem(activity.packages);
    }
}
