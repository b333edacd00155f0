/*
 * Dialog click handler that opens SettingsActivity from the HideAppsShowActivity held by the
 * owning NoHiddenAppsPrompt.
 */
package com.torrovex.launcher;

import android.content.DialogInterface;
import android.content.Intent;

import com.torrovex.launcher.setting.SettingsActivity;

public final class SettingsLaunchClickListener implements DialogInterface.OnClickListener {
    public final NoHiddenAppsPrompt this$0;

    public SettingsLaunchClickListener(NoHiddenAppsPrompt this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The prompt's reference is cast, so it must be a HideAppsShowActivity. The button index
        // is ignored, so any button starts the same activity.
        HideAppsShowActivity hideAppsShowActivity = (HideAppsShowActivity) this.this$0.this$0;
        int i2 = SettingsActivity.sFlags;
        hideAppsShowActivity.startActivity(new Intent(hideAppsShowActivity, SettingsActivity.class));
    }
}
