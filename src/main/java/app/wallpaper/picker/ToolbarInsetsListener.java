/*
 * An animator listener tied to one WallpaperPreviewController. When the animation ends, it sets
 * the controller's home preview card to full opacity.
 */
package app.wallpaper.picker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** End of the preview card's fade-in: the card stays fully shown. */
public final class ToolbarInsetsListener extends AnimatorListenerAdapter {
    public final WallpaperPreviewController controller;

    public ToolbarInsetsListener(WallpaperPreviewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A null card is left alone, so the end callback cannot throw.
        if (controller.homePreviewCard != null) {
            controller.homePreviewCard.setAlpha(1.0f);
        }
    }
}
