package app.drawable;

import android.animation.TimeInterpolator;

/**
 * Maps an animation's elapsed fraction to the frame position of a frame animation whose frames last
 * durations[0..frameCount) ms (totalDuration in all), so each frame shows for its own time.
 */
public class FrameInterpolator implements TimeInterpolator {
    public int[] durations;
    public int frameCount;
    public int totalDuration;

    @Override
    public float getInterpolation(float input) {
        if (frameCount <= 0 || totalDuration <= 0) {
            return input;
        }
        float elapsed = input * totalDuration;
        int frame = 0;
        while (frame < frameCount - 1 && elapsed >= durations[frame]) {
            elapsed -= durations[frame];
            frame++;
        }
        float within = durations[frame] > 0 ? Math.min(1f, elapsed / durations[frame]) : 0f;
        return (frame + within) / frameCount;
    }
}
