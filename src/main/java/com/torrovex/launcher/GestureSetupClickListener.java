/*
 * Dialog click handler that stores "13" under the two-finger-up gesture preference through the
 * HideAppsShowActivity held by its prompt, then confirms with a toast.
 */
package com.torrovex.launcher;

import android.content.DialogInterface;
import android.widget.Toast;

import com.welrovan.oreo.R;
import com.torrovex.launcher.setting.LauncherPrefs;

public final class GestureSetupClickListener implements DialogInterface.OnClickListener {
    public final HiddenAppsGesturePrompt this$0;

    public GestureSetupClickListener(HiddenAppsGesturePrompt this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The which argument is ignored, so every button lands here. The activity is the Context
        // for both the preference write and the toast, and 0 is Toast.LENGTH_SHORT.
        HideAppsShowActivity hideAppsShowActivity = this.this$0.this$0;
        LauncherPrefs.putString(hideAppsShowActivity, "pref_guesture_two_fingers_up", "13");
        Toast.makeText(hideAppsShowActivity, R.string.set_up_successful, 0).show();
    }
}
