package com.torrovex.launcher;

import android.app.AlertDialog;

import com.welrovan.oreo.R;

/** Asks whether a two-finger swipe up on the home screen should open the hidden apps. */
final class HiddenAppsGesturePrompt implements Runnable {
    final HideAppsShowActivity this$0;

    HiddenAppsGesturePrompt(HideAppsShowActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void run() {
        if (this$0.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this$0)
                .setMessage(R.string.hidden_apps_gesture_message)
                .setPositiveButton(R.string.hidden_apps_gesture_set_up, new GestureSetupClickListener(this))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
