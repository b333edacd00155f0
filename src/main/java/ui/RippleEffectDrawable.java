/*
 * Draws a filled circle at center, using the radius given to setRipple and the public alpha field;
 * this class itself only tracks press changes and runs the frame loop. A press or release sets
 * targetState, resets state to 0 unless it is still -1, and starts the loop, which posts
 * updateTask 16 ms ahead. updateState stops the loop on a resting state. Bounds changes recompute
 * maxRadius and, while state is -1, re-centre the ripple.
 */
package ui;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.StateSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import app.dispatch.RunnableTask;

/**
 * A touch ripple: pressed, a circle of color fades in and grows from the hotspot to maxRadius
 * (targetState 1, then state 2 while held); released, it fades out (targetState 4, back to state
 * 0). State -1 is "never shown"; RunnableTask kind 25 draws each frame.
 */
public class RippleEffectDrawable extends Drawable implements Animatable {
    private static final int[] PRESSED = {android.R.attr.state_pressed};

    /**
     * Posted through scheduleSelf, so frames run only while a Callback is attached to this
     * drawable.
     */
    public final Runnable updateTask = new RunnableTask(this, 25);
    public final TimeInterpolator inInterpolator = new DecelerateInterpolator();
    public final TimeInterpolator outInterpolator = new AccelerateInterpolator();
    public final PointF center = new PointF();
    /**
     * Only updateState moves it off -1. While it is -1, onStateChange leaves it alone and bounds
     * changes re-centre the ripple.
     */
    public int state = -1;
    public int targetState;
    public int color;
    public int rippleDuration = 400;
    public int fadeDuration = 200;
    public long startTime;
    public float alpha;
    public float progress;
    public float maxRadius;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private boolean running;

    public RippleEffectDrawable(int color) {
        this.color = color;
    }

    /** The ripple's centre and current radius. */
    public void setRipple(float x, float y, float radius) {
        center.set(x, y);
        this.radius = radius;
    }

    /** Moves to state; the resting states (0 gone, 2 held, 4 done) end the frames. */
    public void updateState(int state) {
        this.state = state;
        if (state == 0 || state == 2 || state == 4) {
            stop();
        }
    }

    @Override
    public void setHotspot(float x, float y) {
        // The hotspot moves the centre in every state, including mid-animation.
        center.set(x, y);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Half the diagonal, so a circle from the middle reaches every corner. For example, 300 x
        // 400 bounds give 250.
        maxRadius = (float) Math.hypot(bounds.width(), bounds.height()) / 2f;
        if (state == -1) {
            center.set(bounds.exactCenterX(), bounds.exactCenterY());
        }
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        boolean pressed = StateSet.stateSetMatches(PRESSED, stateSet);
        // Only a change of pressed state counts. A repeated press keeps targetState 1. A release
        // when targetState is not 1 returns false, so no redraw is asked for.
        if (pressed && targetState != 1) {
            targetState = 1;
        } else if (!pressed && targetState == 1) {
            targetState = 4;
        } else {
            return false;
        }
        if (state != -1) {
            state = 0;
        }
        // start resets startTime, so a release during the grow times the fade from the moment of
        // release.
        start();
        return true;
    }

    @Override
    public void start() {
        startTime = SystemClock.uptimeMillis();
        running = true;
        // The first frame comes about 16 ms later, roughly one frame at 60 Hz.
        scheduleSelf(updateTask, startTime + 16);
    }

    @Override
    public void stop() {
        running = false;
        // Removing the pending task stops further frames whatever state holds.
        unscheduleSelf(updateTask);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn until both alpha and radius are positive; a fresh drawable has both at
        // 0.
        if (alpha > 0 && radius > 0) {
            paint.setColor(color);
            // Scales the 0..1 alpha to 0..255. For example, 0.5 gives Math.round(127.5) = 128.
            paint.setAlpha(Math.round(alpha * 255));
            canvas.drawCircle(center.x, center.y, radius, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Writes alpha into color's alpha channel and keeps its red, green and blue.
        color = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
