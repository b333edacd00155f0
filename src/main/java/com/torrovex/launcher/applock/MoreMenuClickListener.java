/*
 * Handles taps in the More popup. It first dismisses the current popup, then either opens the
 * pattern chooser with RELOCK_ACTIVITY as the request code or opens the lock-time popup.
 */
package com.torrovex.launcher.applock;

import android.view.View;

import com.welrovan.oreo.R;
import com.torrovex.launcher.locker.ChooseLockPattern;

final class MoreMenuClickListener implements View.OnClickListener {

    final AppLockActivity activity;

    public MoreMenuClickListener(AppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The popup is dismissed before any action, so a tap on an unknown id only closes it.
        if (AppLockActivity.getCustomPopWindow(activity) != null) {
            AppLockActivity.getCustomPopWindow(activity).dissmiss();
        }
        int id = view.getId();
        if (id == R.id.menu1) {
            ChooseLockPattern.startChooseLockActivity(activity, PopupMenuClickListener.RELOCK_ACTIVITY);
        } else if (id == R.id.menu2) {
            AppLockActivity.showLockTimeMenu(activity);
        }
    }
}
