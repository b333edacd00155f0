/*
 * Animation callback that serves two kinds of view, chosen by kind. For kind 0 it writes the
 * animated Float into the button's secondaryValues at slot range. Any other kind treats the view
 * as a RecyclerView and uses the animated Integer as its height.
 */
package listeners;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.livewallpaper.videowallpaper.DownloadProgressButton;

public final class SizeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final View view;
    public final int range;

    public SizeAnimatorListener(View view, int range, int kind) {
        this.kind = kind;
        this.view = view;
        this.range = range;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // For kind 0, range is an array index, not a size, and the view must be a
        // DownloadProgressButton.
        switch (kind) {
            case 0: {
                DownloadProgressButton button = (DownloadProgressButton) this.view;
                float[] values = button.secondaryValues;
                float animatedValue = (Float) animation.getAnimatedValue();
                values[this.range] = animatedValue;
                button.postInvalidate();
                return;
            }
            default: {
                RecyclerView photoRecyclerView = (RecyclerView) this.view;
                int animatedValue = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = photoRecyclerView.getLayoutParams();
                layoutParams.height = animatedValue;
                // Alpha follows height as a fraction of range. For example, range 600 and a value
                // of 300 give alpha 0.5. requestLayout is needed because the height was changed on
                // the existing LayoutParams object.
                photoRecyclerView.setAlpha((float) animatedValue / (float) this.range);
                photoRecyclerView.requestLayout();
            }
        }
    }
}
