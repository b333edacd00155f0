/*
 * Posted runnable for NotificationAccessGuideAnimManager: mode 0 starts one animation pass and
 * marks it running, and any other mode removes the guide window.
 */
package com.torrovex.launcher.appbadge;

final class StartOrRemoveGuideRunnable implements Runnable {
    public final int mode;
    final NotificationAccessGuideAnimManager manager;

    public StartOrRemoveGuideRunnable(NotificationAccessGuideAnimManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    NotificationAccessGuideAnimManager manager = this.manager;
                    // Dropping queued copies of the start runnable means several posts yield only
                    // one pass.
                    NotificationAccessGuideAnimManager.getHandler(manager)
                            .removeCallbacks(NotificationAccessGuideAnimManager.getStartGuideAnim(manager));
                    NotificationAccessGuideAnimManager.getGuideAnim(manager).start();
                    NotificationAccessGuideAnimManager.setAnimRunning(manager);
                    return;
                }
            default:
                {
                    NotificationAccessGuideAnimManager manager = this.manager;
                    // Both pending runnables are dropped before removeGuideView, so no pass starts
                    // and no second removal runs after the window is gone.
                    NotificationAccessGuideAnimManager.getHandler(manager)
                            .removeCallbacks(NotificationAccessGuideAnimManager.getStartGuideAnim(manager));
                    NotificationAccessGuideAnimManager.getHandler(manager)
                            .removeCallbacks(NotificationAccessGuideAnimManager.getRemoveGuideViewRunnable(manager));
                    manager.removeGuideView();
                    return;
                }
        }
    }
}
