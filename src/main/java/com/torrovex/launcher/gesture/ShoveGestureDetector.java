package com.torrovex.launcher.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows a two-finger vertical push: when a second finger goes down the average y of the two
 * fingers is taken (prevAverageY), each move updates currAverageY, and lifting a finger ends the
 * gesture. Screen y grows downward.
 */
public final class ShoveGestureDetector {
    /** Told when a shove begins, moves and ends. */
    public interface OnShoveGestureListener {
        void onShoveBegin(ShoveGestureDetector detector);

        void onShove(ShoveGestureDetector detector);

        void onShoveEnd(ShoveGestureDetector detector);
    }

    /** A listener that does nothing; override what is needed. */
    public static class SimpleOnShoveGestureListener implements OnShoveGestureListener {
        @Override
        public void onShoveBegin(ShoveGestureDetector detector) {
        }

        @Override
        public void onShove(ShoveGestureDetector detector) {
        }

        @Override
        public void onShoveEnd(ShoveGestureDetector detector) {
        }
    }

    public final Context context;
    public final OnShoveGestureListener listener;
    public boolean inProgress;
    public float prevAverageY;
    public float currAverageY;

    public ShoveGestureDetector(Context context, OnShoveGestureListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!inProgress && event.getPointerCount() == 2) {
                    inProgress = true;
                    prevAverageY = (event.getY(0) + event.getY(1)) / 2f;
                    currAverageY = prevAverageY;
                    listener.onShoveBegin(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress && event.getPointerCount() >= 2) {
                    currAverageY = (event.getY(0) + event.getY(1)) / 2f;
                    listener.onShove(this);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (inProgress) {
                    inProgress = false;
                    listener.onShoveEnd(this);
                }
                break;
            default:
                break;
        }
        return inProgress;
    }
}
