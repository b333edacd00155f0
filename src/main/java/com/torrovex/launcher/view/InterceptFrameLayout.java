package com.torrovex.launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A frame that takes every touch for itself: the widget preview it holds is shown, not used, and
 * a tap goes to the frame's own click listener.
 */
public class InterceptFrameLayout extends FrameLayout {
    public InterceptFrameLayout(Context context) {
        super(context);
    }

    public InterceptFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
