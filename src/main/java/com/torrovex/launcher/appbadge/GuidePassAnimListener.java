/*
 * Drives each pass of the guide animation for either owner, chosen by mode as in the touch
 * listener: 0 for GuideAnimToast, anything else for NotificationAccessGuideAnimManager.
 * onAnimationStart counts the pass and shows the unpressed hand at its origin with the switch off.
 * onAnimationEnd swaps in the pressed hand, turns the switch on and decides whether to repeat.
 * Passes repeat while the count is at most 3, so a full cycle has four passes: counts 1, 2 and 3
 * repost the start runnable after 1000 ms, and count 4 posts the removal runnable.
 */
package com.torrovex.launcher.appbadge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Resources;

import com.welrovan.oreo.R;

final class GuidePassAnimListener extends AnimatorListenerAdapter {
    public final int mode;
    final Object owner;
    /**
     * Used to read the padding dimension by which the pressed hand is lifted.
     */
    final Resources resources;

    public GuidePassAnimListener(Object owner, Resources resources, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
        this.resources = resources;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                {
                    super.onAnimationEnd(animator);
                    GuideAnimToast toast = (GuideAnimToast) owner;
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE. The pressed hand appears
                    // lifted by the same padding the hand rose, with no horizontal offset.
                    GuideAnimToast.getPressHandView(toast).setVisibility(0);
                    GuideAnimToast.getPressHandView(toast)
                            .setTranslationY(-resources.getDimensionPixelOffset(R.dimen.notification_guide_view_padding));
                    GuideAnimToast.getHandView(toast).setVisibility(8);
                    GuideAnimToast.getSwitchButton(toast).setChecked(true);
                    // This branch also runs when the animation is cancelled, not only when it ends
                    // normally, so a touch still leads to a post here.
                    if (GuideAnimToast.getAnimCount(toast) <= 3) {
                        GuideAnimToast.getHandler(toast).postDelayed(GuideAnimToast.getStartGuideAnim(toast), 1000);
                    } else {
                        GuideAnimToast.getHandler(toast).post(GuideAnimToast.getRemoveGuideViewRunnable(toast));
                    }
                    return;
                }
            default:
                {
                    super.onAnimationEnd(animator);
                    NotificationAccessGuideAnimManager manager = (NotificationAccessGuideAnimManager) owner;
                    NotificationAccessGuideAnimManager.getPressHandView(manager).setVisibility(0);
                    NotificationAccessGuideAnimManager.getPressHandView(manager)
                            .setTranslationY(-resources.getDimensionPixelOffset(R.dimen.notification_guide_view_padding));
                    NotificationAccessGuideAnimManager.getHandView(manager).setVisibility(8);
                    NotificationAccessGuideAnimManager.getSwitchButton(manager).setChecked(true);
                    // The same rule applies to the manager: a 1000 ms pause before the next pass,
                    // or removal once four passes have run.
                    if (NotificationAccessGuideAnimManager.getAnimCount(manager) <= 3) {
                        NotificationAccessGuideAnimManager.getHandler(manager)
                                .postDelayed(NotificationAccessGuideAnimManager.getStartGuideAnim(manager), 1000L);
                    } else {
                        NotificationAccessGuideAnimManager.getHandler(manager)
                                .post(NotificationAccessGuideAnimManager.getRemoveGuideViewRunnable(manager));
                    }
                    return;
                }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0:
                {
                    super.onAnimationStart(animator);
                    GuideAnimToast toast = (GuideAnimToast) owner;
                    // The pass is counted at its start, so the end handler already sees it
                    // included.
                    GuideAnimToast.setAnimCount(toast, GuideAnimToast.getAnimCount(toast) + 1);
                    // The first pass makes the guide view visible; it was left invisible when
                    // shown, so nothing appears before the animation begins.
                    GuideAnimToast.getView(toast).setVisibility(0);
                    GuideAnimToast.getSwitchButton(toast).setChecked(false);
                    GuideAnimToast.getPressHandView(toast).setVisibility(8);
                    GuideAnimToast.getHandView(toast).setVisibility(0);
                    // Both hands are returned to zero translation, undoing the offsets left by the
                    // previous pass's end.
                    GuideAnimToast.getHandView(toast).setTranslationY(0.0F);
                    GuideAnimToast.getHandView(toast).setTranslationX(0.0F);
                    GuideAnimToast.getPressHandView(toast).setTranslationX(0.0F);
                    GuideAnimToast.getPressHandView(toast).setTranslationY(0.0F);
                    return;
                }
            default:
                {
                    super.onAnimationStart(animator);
                    NotificationAccessGuideAnimManager manager = (NotificationAccessGuideAnimManager) owner;
                    NotificationAccessGuideAnimManager.setAnimCount(manager,
                            NotificationAccessGuideAnimManager.getAnimCount(manager) + 1);
                    // The manager's container plays the role that the toast's view plays above.
                    NotificationAccessGuideAnimManager.getGuideViewContainer(manager).setVisibility(0);
                    NotificationAccessGuideAnimManager.getSwitchButton(manager).setChecked(false);
                    NotificationAccessGuideAnimManager.getPressHandView(manager).setVisibility(8);
                    NotificationAccessGuideAnimManager.getHandView(manager).setVisibility(0);
                    NotificationAccessGuideAnimManager.getHandView(manager).setTranslationY(0.0F);
                    NotificationAccessGuideAnimManager.getHandView(manager).setTranslationX(0.0F);
                    NotificationAccessGuideAnimManager.getPressHandView(manager).setTranslationX(0.0F);
                    NotificationAccessGuideAnimManager.getPressHandView(manager).setTranslationY(0.0F);
                    return;
                }
        }
    }
}
