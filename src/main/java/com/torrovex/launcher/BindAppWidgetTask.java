/*
 * Wraps a single launcher.bindAppWidget call for one widget item as a Runnable, so the binding can
 * be posted and run later.
 */
package com.torrovex.launcher;

final class BindAppWidgetTask implements Runnable {
    final Launcher launcher;
    final LauncherAppWidgetInfo item;

    public BindAppWidgetTask(Launcher launcher, LauncherAppWidgetInfo widgetInfo) {
        this.launcher = launcher;
        this.item = widgetInfo;
    }
    @Override
    public final void run() {
        final LauncherAppWidgetInfo launcherAppWidgetInfo = this.item;
        launcher.bindAppWidget(launcherAppWidgetInfo);
    }
}
