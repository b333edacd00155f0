/*
 * Stand-in for the on/off Switch of the MaterialWidget view library (package com.material.widget, served by
 * no registry here): a drawn track and thumb that slides on a click, with the listener as a public field and
 * the animation state that the app's RunnableTask kind 15 also steps.
 */
package com.material.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Checkable;

/**
 * An on/off switch drawn as a track and a round thumb. A click toggles it; the thumb slides to its
 * new side and the listener, a public field, is told the new state.
 */
public class Switch extends View implements Checkable {
    public OnCheckedChangeListener onCheckedChangeListener;
    private boolean checked;
    public boolean targetChecked;
    public boolean animRunning;
    /** 0 = thumb on the off side, 1 = on the on side. */
    public float thumbPosition;
    public float startPosition;
    public long animStartTime;
    public int animDuration = 200;
    public Interpolator interpolator = new DecelerateInterpolator();
    public final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            float progress = Math.min(1.0f, (SystemClock.uptimeMillis() - animStartTime) / (float) animDuration);
            float eased = interpolator.getInterpolation(progress);
            thumbPosition = targetChecked ? eased + startPosition * (1.0f - eased) : startPosition * (1.0f - eased);
            if (progress == 1.0f) {
                stopAnimation();
            } else if (getHandler() != null) {
                getHandler().postAtTime(this, SystemClock.uptimeMillis() + 16L);
            } else {
                stopAnimation();
            }
            invalidate();
        }
    };
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private int onColor = 0xFF009688;
    private int offColor = 0xFF9E9E9E;

    public Switch(Context context) {
        this(context, null);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
    }

    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /** Sets the state; the thumb slides when the view is shown, and the listener is told. */
    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        targetChecked = checked;
        if (getHandler() != null && isShown()) {
            startAnimation();
        } else {
            stopAnimation();
        }
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(checked);
        }
    }

    private void startAnimation() {
        animStartTime = SystemClock.uptimeMillis();
        startPosition = thumbPosition;
        animRunning = true;
        getHandler().postAtTime(updateTask, SystemClock.uptimeMillis() + 16L);
    }

    /** Ends the slide with the thumb on the side of the current state. */
    public void stopAnimation() {
        animRunning = false;
        removeCallbacks(updateTask);
        thumbPosition = targetChecked ? 1.0f : 0.0f;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        float radius = h / 2f;
        paint.setColor(isEnabled() ? (checked ? onColor : offColor) : 0xFFE0E0E0);
        paint.setAlpha(128);
        track.set(radius / 2f, h / 4f, w - radius / 2f, h * 3f / 4f);
        canvas.drawRoundRect(track, h / 4f, h / 4f, paint);
        paint.setAlpha(255);
        float cx = radius + (w - 2 * radius) * thumbPosition;
        canvas.drawCircle(cx, radius, radius * 0.8f, paint);
    }
}
