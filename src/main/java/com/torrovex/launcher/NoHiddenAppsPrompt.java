/*
 * Shows a dialog, unless the activity is finishing, saying no app is hidden yet, with a button
 * that leads to settings and a cancel button that only closes it.
 */
package com.torrovex.launcher;

import android.app.AlertDialog;

import com.welrovan.oreo.R;

/** No app is hidden yet: offers the settings, where apps are picked to hide. */
final class NoHiddenAppsPrompt implements Runnable {
    final HideAppsShowActivity this$0;

    NoHiddenAppsPrompt(HideAppsShowActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void run() {
        // Showing the dialog on a finishing activity is skipped.
        if (this$0.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this$0)
                .setMessage(R.string.hidden_apps_none_message)
                .setPositiveButton(R.string.overview_settings_button, new SettingsLaunchClickListener(this))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
