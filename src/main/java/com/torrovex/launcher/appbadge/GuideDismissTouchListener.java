/*
 * Touch handler on the guide view that stops the guide animation. Mode 0 treats the owner as a
 * GuideAnimToast and any other mode treats it as a NotificationAccessGuideAnimManager; an owner of
 * the wrong type throws ClassCastException on the cast.
 */
package com.torrovex.launcher.appbadge;

import android.view.MotionEvent;
import android.view.View;

final class GuideDismissTouchListener implements View.OnTouchListener {
    public final int mode;
    final Object owner;

    public GuideDismissTouchListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            case 0:
                {
                    GuideAnimToast toast = (GuideAnimToast) owner;
                    if (GuideAnimToast.getGuideAnim(toast).isRunning()) {
                        // Cancelling an AnimatorSet runs its end listeners, which post the next
                        // pass or the removal. The callback removals below come after the cancel
                        // so those fresh posts are dropped too.
                        GuideAnimToast.getGuideAnim(toast).cancel();
                    }
                    GuideAnimToast.getHandler(toast).removeCallbacks(GuideAnimToast.getRemoveGuideViewRunnable(toast));
                    GuideAnimToast.getHandler(toast).removeCallbacks(GuideAnimToast.getHideRunnable(toast));
                    GuideAnimToast.getHandler(toast).removeCallbacks(GuideAnimToast.getStartGuideAnim(toast));
                    // The count is zeroed here because removeGuideView resets it only when a pass
                    // has already started.
                    GuideAnimToast.setAnimCount(toast, 0);
                    toast.removeGuideView();
                    // Returning true consumes every touch on the guide view.
                    return true;
                }
            default:
                {
                    NotificationAccessGuideAnimManager manager = (NotificationAccessGuideAnimManager) owner;
                    if (NotificationAccessGuideAnimManager.getGuideAnim(manager).isRunning()) {
                        NotificationAccessGuideAnimManager.getGuideAnim(manager).cancel();
                    }
                    NotificationAccessGuideAnimManager.getHandler(manager)
                            .removeCallbacks(NotificationAccessGuideAnimManager.getStartGuideAnim(manager));
                    NotificationAccessGuideAnimManager.setAnimCount(manager, 0);
                    manager.removeGuideView();
                    return true;
                }
        }
    }
}
