/*
 * Plays an AnimationDrawable's frames by animating its currentIndex property with an
 * ObjectAnimator, so frame playback can be started, cancelled and reversed like any animator. The
 * constructor copies each frame's duration, in playback order, into a FrameInterpolator and uses
 * their sum as the animator's duration.
 */
package app.drawable;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

import toast.ToastUtils;

public final class FrameAnimationWrapper extends ToastUtils {
    public final ObjectAnimator animator;

    public final boolean reversible;

    public FrameAnimationWrapper(AnimationDrawable animationDrawable, boolean reversed, boolean reversible) {
        final int frameCount = animationDrawable.getNumberOfFrames();
        // For reversed playback the index runs from the last frame down to 0; e.g. with 5 frames
        // it animates 4 to 0.
        int fromIndex = reversed ? frameCount - 1 : 0;
        int toIndex = reversed ? 0 : frameCount - 1;
        boolean outLog = reversed;

        FrameInterpolator timeInterpolator = new FrameInterpolator();
        timeInterpolator.frameCount = animationDrawable.getNumberOfFrames();
        if (timeInterpolator.durations == null || timeInterpolator.durations.length < timeInterpolator.frameCount) {
            timeInterpolator.durations = new int[timeInterpolator.frameCount];
        }
        int sum = 0;
        for (int i = 0; i < timeInterpolator.frameCount; i++) {
            // When reversed, slot i takes the duration of frame frameCount-1-i, so the durations
            // follow the order in which frames are shown.
            sum += (timeInterpolator.durations[i] = animationDrawable.getDuration(outLog ? timeInterpolator.frameCount - i - 1 : i));
        }
        timeInterpolator.totalDuration = sum;

        final ObjectAnimator animator = ObjectAnimator.ofInt(animationDrawable, "currentIndex", new int[]{fromIndex, toIndex});
        // Auto-cancel makes starting this animator cancel any other ObjectAnimator on the same
        // target and property.
        animator.setAutoCancel(true);
        animator.setDuration((long) timeInterpolator.totalDuration);
        animator.setInterpolator(timeInterpolator);
        this.reversible = reversible;
        this.animator = animator;
    }

    @Override
    public final void reverse() {
        this.animator.reverse();
    }

    @Override
    public final void start() {
        this.animator.start();
    }

    @Override
    public final void stop() {
        this.animator.cancel();
    }

    @Override
    public final boolean canReverse() {
        return this.reversible;
    }
}
