/*
 * Draws a ripple over its children. Touches go to a GestureDetector built with a
 * RippleGestureListener for this view. animateRipple animates the radius and the paint alpha and
 * invalidates on each frame. dispatchDraw paints the circle after the children, so it lies on top
 * of them. While longPressed is set, the view keeps consuming the touch stream until ACTION_UP or
 * ACTION_CANCEL clears it.
 */
package com.welrovan.theme.store;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.dispatch2.RippleGestureListener;

/**
 * A container that answers a long press with a ripple: a translucent circle grows from the finger
 * over the whole view and fades; it stays marked long-pressed until the finger lifts.
 */
public class RippleView extends FrameLayout {
    private final GestureDetector detector = new GestureDetector(getContext(), new RippleGestureListener(this));
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float x;
    private float y;
    private float radius;
    private boolean longPressed;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
    }

    public void setLongPressed(Boolean pressed) {
        longPressed = pressed;
    }

    /** Starts the ripple at the event's point. */
    public void animateRipple(MotionEvent event) {
        x = event.getX();
        y = event.getY();
        // The radius grows to reach the farthest corner; e.g. a touch at (100, 50) in a 400x300
        // view gives hypot(300, 250) ≈ 390.5.
        float max = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
        ValueAnimator animator = ValueAnimator.ofFloat(0f, max).setDuration(400);
        animator.addUpdateListener(animation -> {
            radius = (Float) animation.getAnimatedValue();
            // Alpha falls from 90 to 0 over the 400 ms as the radius grows, so the circle fades
            // while it fills the view.
            paint.setAlpha((int) (90 * (1 - animation.getAnimatedFraction())));
            invalidate();
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            setLongPressed(Boolean.FALSE);
        }
        // The event is consumed when the detector handles it or while a long press lasts; UP and
        // CANCEL have already cleared the flag by this check.
        return detector.onTouchEvent(event) || longPressed || super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The radius is 0 until the first ripple; afterwards it keeps its final value, with alpha
        // 0.
        if (radius > 0) {
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
