/*
 * Completes a widget drop that needed a second step, then clears the pending-drop mark on the
 * target CellLayout.
 */
package com.torrovex.launcher;

import com.torrovex.launcher.util.PendingRequestArgs;

final class CompleteTwoStageWidgetDropTask implements Runnable {
    final CellLayout dropLayout;
    final int resultCode;
    final int appWidgetId;
    final PendingRequestArgs requestArgs;
    final Launcher launcher;

    public CompleteTwoStageWidgetDropTask(
            Launcher launcher,
            int configure_request_code,
            int appWidgetId,
            PendingRequestArgs pendingRequestArgs,
            CellLayout cellLayout) {
        this.launcher = launcher;
        // The parameter named configure_request_code is stored as resultCode and forwarded as the
        // first argument of completeTwoStageWidgetDrop.
        this.resultCode = configure_request_code;
        this.appWidgetId = appWidgetId;
        this.requestArgs = pendingRequestArgs;
        this.dropLayout = cellLayout;
    }

    @Override
    public final void run() {
        launcher.completeTwoStageWidgetDrop(resultCode, appWidgetId, requestArgs);
        // Cleared only after completion returns, so the layout stays marked pending for the whole
        // of that call.
        dropLayout.setDropPending(false);
    }
}
