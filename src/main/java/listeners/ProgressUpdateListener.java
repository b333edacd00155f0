/*
 * Writes each animation frame's Float value into slot index of a DownloadProgressButton's
 * primaryValues array, then asks the button to redraw from any thread. index must lie inside that
 * array, and the animator must produce Float values or the cast fails.
 */
package listeners;

import android.animation.ValueAnimator;

import com.welrovan.theme.store.livewallpaper.videowallpaper.DownloadProgressButton;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DownloadProgressButton button;
    public final int index;

    public ProgressUpdateListener(DownloadProgressButton button, int index) {
        this.button = button;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        DownloadProgressButton button = this.button;
        float[] values = button.primaryValues;
        float animatedValue = (Float) animation.getAnimatedValue();
        values[this.index] = animatedValue;
        button.postInvalidate();
    }
}
