/*
 * Schedules a single reusable runnable on the view after the platform long-press timeout and
 * removes it on request. The runnable is created once on first use and posted again for each
 * touch.
 */
package com.torrovex.launcher;

import android.view.View;
import android.view.ViewConfiguration;

/** Fires a view's long press after the system's long-press timeout unless the touch ends first. */
public class CheckLongPressHelper {
    final View mView;
    final LauncherAppWidgetHostView mListener;
    /**
     * Reset to false on every post and cancel.
     */
    boolean mHasPerformedLongPress;
    private Launcher$36 mPendingCheckForLongPress;

    public CheckLongPressHelper(View v, LauncherAppWidgetHostView listener) {
        mView = v;
        mListener = listener;
    }

    public void postCheckForLongPress() {
        mHasPerformedLongPress = false;
        if (mPendingCheckForLongPress == null) {
            mPendingCheckForLongPress = new Launcher$36(this, 2);
        }
        // Each call posts again without removing an earlier post; a pending one is removed only by
        // cancelLongPress.
        mView.postDelayed(mPendingCheckForLongPress, ViewConfiguration.getLongPressTimeout());
    }

    public void cancelLongPress() {
        mHasPerformedLongPress = false;
        if (mPendingCheckForLongPress != null) {
            mView.removeCallbacks(mPendingCheckForLongPress);
        }
    }
}
