/*
 * Wraps a launcher.bindWidgetsRestored call for a list of restored widgets as a Runnable and holds
 * the list by reference until run() executes.
 */
package com.torrovex.launcher;

import java.util.ArrayList;

final class BindWidgetsRestoredTask implements Runnable {
    final Launcher launcher;
    final ArrayList widgets;

    public BindWidgetsRestoredTask(Launcher launcher, ArrayList widgets) {
        this.launcher = launcher;
        this.widgets = widgets;
    }
    @Override
    public final void run() {
        final ArrayList widgetList = this.widgets;
        launcher.bindWidgetsRestored(widgetList);
    }
}
