/*
 * Posted runnable for GuideAnimToast: mode 0 starts one animation pass and marks it running, and
 * any other mode hides the toast.
 */
package com.torrovex.launcher.appbadge;

final class StartOrHideGuideRunnable implements Runnable {
    public final int mode;
    final GuideAnimToast toast;

    public StartOrHideGuideRunnable(GuideAnimToast toast, int mode) {
        this.mode = mode;
        this.toast = toast;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    GuideAnimToast toast = this.toast;
                    // Removing other queued copies first keeps a double post from starting an
                    // extra pass.
                    GuideAnimToast.getHandler(toast).removeCallbacks(GuideAnimToast.getStartGuideAnim(toast));
                    GuideAnimToast.getGuideAnim(toast).start();
                    GuideAnimToast.setAnimRunning(toast);
                    return;
                }
            default:
                this.toast.hide();
                return;
        }
    }
}
