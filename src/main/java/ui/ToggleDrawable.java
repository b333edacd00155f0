/*
 * Fills its bounds with a colour blended from colors[fromIndex] to colors[targetIndex] at
 * progress. A checked-state change sets targetIndex and starts the frame loop, which posts
 * updateTask 16 ms ahead. applyProgress sets the blend point and, at exactly 1.0, records index as
 * the starting colour for the next change.
 */
package ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.StateSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.core.graphics.ColorUtils;

import app.dispatch.RunnableTask;

/**
 * A two-state drawable (index 0 unchecked, 1 checked) that blends its colour into the new state's
 * over duration ms when the checked state changes; RunnableTask kind 24 draws each frame.
 */
public class ToggleDrawable extends Drawable implements Animatable {
    private static final int[] CHECKED = {android.R.attr.state_checked};

    public final Runnable updateTask = new RunnableTask(this, 24);
    public final Interpolator interpolator = new DecelerateInterpolator();
    public long startTime;
    public int duration = 200;
    public boolean running;
    /**
     * Starts at 0, so an initially unchecked state causes no change, while an initially checked
     * one counts as a change and starts the loop.
     */
    public int targetIndex;

    private final int[] colors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int fromIndex;
    /**
     * Starts at 1.0, so before any frame the drawable shows colors[targetIndex] in full.
     */
    private float progress = 1.0f;

    public ToggleDrawable(int uncheckedColor, int checkedColor) {
        colors = new int[] {uncheckedColor, checkedColor};
    }

    /** Draws the blend that is progress of the way from the previous state's colour to index's. */
    public void applyProgress(float progress, int index) {
        this.progress = progress;
        // The check is exact equality, so only a call with exactly 1.0 moves fromIndex. At 0.5,
        // the blend sits halfway between the two colours.
        if (progress == 1.0f) {
            fromIndex = index;
        }
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Every state without checked maps to index 0.
        int index = StateSet.stateSetMatches(CHECKED, state) ? 1 : 0;
        if (index == targetIndex) {
            return false;
        }
        targetIndex = index;
        // start resets startTime, so a change during a blend restarts the timing.
        start();
        return true;
    }

    @Override
    public void start() {
        startTime = SystemClock.uptimeMillis();
        running = true;
        scheduleSelf(updateTask, startTime + 16);
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(updateTask);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        // blendARGB mixes each channel separately. At progress 0.25, each channel is 75% of the
        // from colour and 25% of the target colour.
        paint.setColor(ColorUtils.blendARGB(colors[fromIndex], colors[targetIndex], progress));
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter stays on the paint across draws, because setColor in draw does not reset it.
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
