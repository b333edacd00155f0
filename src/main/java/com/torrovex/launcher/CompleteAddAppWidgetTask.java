/*
 * Finishes adding a configured app widget, then leaves spring-loaded drag mode after a 500 ms
 * delay.
 */
package com.torrovex.launcher;

import android.appwidget.AppWidgetHostView;

import com.torrovex.launcher.util.PendingRequestArgs;

final class CompleteAddAppWidgetTask implements Runnable {
    final Launcher launcher;
    final int appWidgetId;
    final PendingRequestArgs requestArgs;
    final AppWidgetHostView hostView;
    /**
     * Read only to build the success flag passed when leaving drag mode.
     */
    final int resultCode;

    public CompleteAddAppWidgetTask(
            Launcher launcher,
            int appWidgetId2,
            PendingRequestArgs pendingRequestArgs,
            AppWidgetHostView hostView,
            int resultCode) {
        this.launcher = launcher;
        this.appWidgetId = appWidgetId2;
        this.requestArgs = pendingRequestArgs;
        this.hostView = hostView;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        Launcher launcher = this.launcher;
        launcher.completeAddAppWidget(appWidgetId, requestArgs, hostView, null);
        // The flag is true for any nonzero result code. For example, RESULT_OK (-1) gives true and
        // RESULT_CANCELED (0) gives false.
        launcher.exitSpringLoadedDragModeDelayed(500, null, resultCode != 0);
    }
}
