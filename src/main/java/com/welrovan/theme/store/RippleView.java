package com.welrovan.theme.store;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.dispatch2.RippleGestureListener;

/**
 * A frame that draws a growing circle from where it is pressed; a long press keeps the circle
 * (setLongPressed) until the finger lifts.
 */
public class RippleView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private float x;
    private float y;
    private float radius;
    private boolean longPressed;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(0x33000000);
        gestureDetector = new GestureDetector(context, new RippleGestureListener(this));
    }

    public void setLongPressed(Boolean pressed) {
        longPressed = pressed;
    }

    /** Starts a ripple at the event's position. */
    public void animateRipple(MotionEvent event) {
        x = event.getX();
        y = event.getY();
        radius = 1;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            animateRipple(event);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            longPressed = false;
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(x, y, radius, paint);
        if (radius < Math.hypot(getWidth(), getHeight())) {
            radius += Math.max(getWidth(), getHeight()) / 20f;
            postInvalidateOnAnimation();
        } else if (!longPressed) {
            radius = 0;
            invalidate();
        }
    }
}
