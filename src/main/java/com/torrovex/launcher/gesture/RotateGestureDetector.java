package com.torrovex.launcher.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows a two-finger twist: when a second finger goes down the angle of the line between the
 * two fingers is taken (preDegrees), each move turns curDegrees by the change of that angle, and
 * lifting a finger ends the gesture. Angles are in degrees, counter-clockwise on screen positive.
 */
public final class RotateGestureDetector {
    /** Told when a twist begins, moves and ends. */
    public interface OnRotateGestureListener {
        void onRotateBegin(RotateGestureDetector detector);

        void onRotate(RotateGestureDetector detector);

        void onRotateEnd(RotateGestureDetector detector);
    }

    /** A listener that does nothing; override what is needed. */
    public static class SimpleOnRotateGestureListener implements OnRotateGestureListener {
        @Override
        public void onRotateBegin(RotateGestureDetector detector) {
        }

        @Override
        public void onRotate(RotateGestureDetector detector) {
        }

        @Override
        public void onRotateEnd(RotateGestureDetector detector) {
        }
    }

    public final Context context;
    public final OnRotateGestureListener listener;
    public boolean inProgress;
    public float preDegrees;
    public float curDegrees;
    private float lastAngle;

    public RotateGestureDetector(Context context, OnRotateGestureListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private static float angle(MotionEvent event) {
        double dx = event.getX(1) - event.getX(0);
        double dy = event.getY(1) - event.getY(0);
        return (float) Math.toDegrees(Math.atan2(-dy, dx));
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!inProgress && event.getPointerCount() == 2) {
                    inProgress = true;
                    lastAngle = angle(event);
                    preDegrees = lastAngle;
                    curDegrees = lastAngle;
                    listener.onRotateBegin(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress && event.getPointerCount() >= 2) {
                    float now = angle(event);
                    float delta = now - lastAngle;
                    // The shorter way round, so crossing +-180 does not jump by 360.
                    if (delta > 180f) {
                        delta -= 360f;
                    } else if (delta < -180f) {
                        delta += 360f;
                    }
                    lastAngle = now;
                    curDegrees += delta;
                    listener.onRotate(this);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (inProgress) {
                    inProgress = false;
                    listener.onRotateEnd(this);
                }
                break;
            default:
                break;
        }
        return inProgress;
    }
}
