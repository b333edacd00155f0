/*
 * Wraps a launcher.bindAppsAdded call as a Runnable and holds its four lists until it runs.
 */
package com.torrovex.launcher;

import java.util.ArrayList;

final class BindAppsAddedTask implements Runnable {
    final Launcher launcher;
    final ArrayList newScreens;
    final ArrayList addNotAnimated;
    final ArrayList addAnimated;
    final ArrayList addedApps;

    public BindAppsAddedTask(Launcher launcher, ArrayList newScreens, ArrayList addNotAnimated, ArrayList addAnimated, ArrayList addedApps) {
        this.launcher = launcher;
        this.newScreens = newScreens;
        this.addNotAnimated = addNotAnimated;
        this.addAnimated = addAnimated;
        this.addedApps = addedApps;
    }
    @Override
    public final void run() {
        final ArrayList animated = this.addAnimated;
        final ArrayList apps = this.addedApps;
        // The arguments keep constructor order: new screens, non-animated items, animated items,
        // then added apps. The lists are held by reference, so changes made before run() are seen.
        launcher.bindAppsAdded(newScreens, addNotAnimated, animated, apps);
    }
}
