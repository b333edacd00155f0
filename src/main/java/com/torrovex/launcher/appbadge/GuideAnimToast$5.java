package com.torrovex.launcher.appbadge;

/** Ends the guide: stops its animation passes and hides the toast. */
final class GuideAnimToast$5 implements Runnable {
    final GuideAnimToast toast;

    public GuideAnimToast$5(GuideAnimToast toast) {
        this.toast = toast;
    }

    @Override
    public final void run() {
        toast.removeGuideView();
        toast.hide();
    }
}
