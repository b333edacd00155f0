/*
 * Stand-in for the FloatingActionMenu of the MaterialWidget view library (package com.material.widget, served
 * by no registry here): the fields and close() that the app's ClickDispatcher3 action 3 (which opens the
 * menu) uses. Its owner sets menuButton and openAnimation (the button's icon, whose transitionHelper holds the
 * opening animator); close() turns the icon back and hides the other children one after another, staggerDelay
 * ms apart.
 */
package com.material.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.ui2.RotatingLayerDrawable;
import fab.FabChildAnimator;

public class FloatingActionMenu extends FrameLayout {
    public boolean opened;
    public RotatingLayerDrawable openAnimation;
    public long animationDuration = 300;
    public int staggerDelay = 50;
    public int buttonCount;
    public View menuButton;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        buttonCount = getChildCount();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        buttonCount = getChildCount();
    }

    /** Turns the icon back and hides the children from the top down. */
    public void close() {
        if (!opened) {
            return;
        }
        opened = false;
        if (openAnimation != null) {
            RotatingLayerDrawable icon = openAnimation;
            ValueAnimator animator = ValueAnimator.ofFloat(icon.rotation, 0f);
            animator.addUpdateListener(a -> {
                icon.rotation = (Float) a.getAnimatedValue();
                icon.invalidateSelf();
            });
            animator.setDuration(animationDuration);
            animator.start();
        }
        int delay = 0;
        for (int i = 0; i < buttonCount; i++) {
            View child = getChildAt(i);
            if (child != menuButton) {
                uiHandler.postDelayed(new FabChildAnimator(0, child), (long) staggerDelay * delay++);
            }
        }
    }
}
