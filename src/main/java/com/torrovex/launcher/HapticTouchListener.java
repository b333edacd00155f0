/*
 * Plays haptic feedback on ACTION_DOWN (masked action 0). It returns false, so the event still
 * reaches the view's click and long-press handling.
 */
package com.torrovex.launcher;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

final class HapticTouchListener implements View.OnTouchListener {
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View v, MotionEvent event) {
        if ((event.getAction() & 0xFF) == 0) {
            v.performHapticFeedback(1);
        }
        return false;
    }

    public HapticTouchListener() {}
}
