package androidx.vectordrawable.graphics.drawable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.wallpaper.picker.WallpaperPreviewController;

/**
 * An animator listener chosen by kind (a project class under a library package name). Kind 1: the
 * preview card's hide animation ended (or was cancelled), so a new one may start.
 */
public final class e_2 extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public e_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 1) {
            ((WallpaperPreviewController) target).hideAnimator = null;
        }
    }
}
