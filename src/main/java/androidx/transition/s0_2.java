package androidx.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.wallpaper.picker.WallpaperPreviewController;

/**
 * An animator listener chosen by kind (a project class under a library package name). Kind 5: the
 * preview card's show animation ended (or was cancelled), so a new one may start.
 */
public final class s0_2 extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public s0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 5) {
            ((WallpaperPreviewController) target).showAnimator = null;
        }
    }
}
