/*
 * Updates a view on each frame of a ValueAnimator, picking the view type by kind. Kind 0 copies
 * the animator's Integer value into an AnnularView's progress. Any other kind updates a
 * DownloadProgressButton from the animator's Float value. Both branches call invalidate so the new
 * progress is drawn.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.view.View;

import com.example.application.usetime.View.AnnularView;
import com.welrovan.theme.store.livewallpaper.videowallpaper.DownloadProgressButton;

import text.PathBuilder;

public final class ViewAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final View target;
    public final int kind;

    public ViewAnimationListener(int kind, View target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0: {
                // The animator must produce Integer values for kind 0 and Float values otherwise,
                // or the cast fails.
                int progress = ((Integer) animation.getAnimatedValue());
                final AnnularView view = (AnnularView) target;
                view.progress = progress;
                view.invalidate();
                break;
            }
            default: {
                float Value = ((Float) animation.getAnimatedValue());
                final DownloadProgressButton button = (DownloadProgressButton) target;
                // The current progress is passed in and the result written back, so each frame
                // builds on the previous frame's value.
                button.progress = PathBuilder.interpolate(button.targetProgress, button.progress, Value, button.progress);
                button.invalidate();
                break;
            }
        }
    }
}
