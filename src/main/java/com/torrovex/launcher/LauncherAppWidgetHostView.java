package com.torrovex.launcher;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * A system widget on the workspace. A long press anywhere on the widget (its own views take the
 * taps) is caught here and handed to the launcher's long-click listener, which starts the drag.
 */
public class LauncherAppWidgetHostView extends AppWidgetHostView implements View.OnLongClickListener {
    private final CheckLongPressHelper mLongPressHelper;

    public LauncherAppWidgetHostView(Context context) {
        super(context);
        mLongPressHelper = new CheckLongPressHelper(this, this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLongPressHelper.postCheckForLongPress();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLongPressHelper.cancelLongPress();
                break;
        }
        // Once the long press fired, the rest of the gesture is the launcher's.
        return mLongPressHelper.mHasPerformedLongPress;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            mLongPressHelper.cancelLongPress();
        }
        return mLongPressHelper.mHasPerformedLongPress;
    }

    @Override
    public void cancelLongPress() {
        super.cancelLongPress();
        mLongPressHelper.cancelLongPress();
    }

    @Override
    public boolean onLongClick(View view) {
        view.performLongClick();
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The provider learns the widget's size once the widget sits in its cells.
        post(new Launcher$36(this, 3));
    }

    /** Tells the provider the size of the cells the widget now takes. */
    static void performPendingAction(LauncherAppWidgetHostView view) {
        if (view.getParent() != null && view.getAppWidgetInfo() != null) {
            view.updateAppWidgetSize(null, 0, 0, 0, 0);
        }
    }
}
