package com.torrovex.launcher.setting;

import android.view.View;
import android.widget.PopupWindow;

import com.welrovan.oreo.R;

/** When the popup closes, the arrow that show() added is taken out, so the next show adds one. */
final class RemoveArrowDismissListener implements PopupWindow.OnDismissListener {
    final QuickAction action;

    public RemoveArrowDismissListener(QuickAction action) {
        this.action = action;
    }

    @Override
    public final void onDismiss() {
        for (int i = action.mContentView.getChildCount() - 1; i >= 0; i--) {
            View child = action.mContentView.getChildAt(i);
            if (child.getId() != R.id.tracks) {
                action.mContentView.removeViewAt(i);
            }
        }
    }
}
