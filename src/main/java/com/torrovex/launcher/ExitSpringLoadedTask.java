/*
 * Ends spring-loaded drag mode after a widget drop and reports the drop as finished to the
 * launcher, whatever the outcome.
 */
package com.torrovex.launcher;

final class ExitSpringLoadedTask implements Runnable {
    final Launcher launcher;
    final boolean successfulDrop;
    final Runnable onCompleteRunnable;

    public ExitSpringLoadedTask(Launcher launcher, boolean z, Runnable runnable) {
        this.launcher = launcher;
        this.successfulDrop = z;
        this.onCompleteRunnable = runnable;
    }
    @Override
    public final void run() {
        boolean successful = this.successfulDrop;
        Launcher launcher = this.launcher;
        // Only the successful path hides the widgets view (8 is View.GONE) and passes
        // onCompleteRunnable on; after a failed drop this task never hands that runnable to
        // anyone.
        if (successful) {
            launcher.mWidgetsView.setVisibility(8);
            launcher.showWorkspace(this.onCompleteRunnable, true);
        } else {
            launcher.exitSpringLoadedDragMode();
        }
        Launcher.onWidgetDropFinished(launcher);
    }
}
