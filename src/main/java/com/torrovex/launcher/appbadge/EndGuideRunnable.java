package com.torrovex.launcher.appbadge;

/** Ends the guide: stops its animation passes and hides the toast. */
final class EndGuideRunnable implements Runnable {
    final GuideAnimToast toast;

    public EndGuideRunnable(GuideAnimToast toast) {
        this.toast = toast;
    }

    @Override
    public final void run() {
        toast.removeGuideView();
        toast.hide();
    }
}
