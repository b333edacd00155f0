/*
 * Handles the positive button of the dialog that FolderFingerprintOrLauncherListener shows when
 * fingerprint lock is switched on with no finger enrolled, by starting a system settings screen
 * from the owning fragment.
 */
package com.torrovex.launcher.setting.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

/** OK in the "no fingerprint enrolled" dialog: opens the system's fingerprint enrolment. */
final class FingerprintEnrollClickListener implements DialogInterface.OnClickListener {
    final CommonSecurityAndPrivacyPreFragment owner;

    public FingerprintEnrollClickListener(CommonSecurityAndPrivacyPreFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // API 28 and up open fingerprint enrolment directly; older releases fall back to the
        // general security settings.
        String action = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? Settings.ACTION_FINGERPRINT_ENROLL : Settings.ACTION_SECURITY_SETTINGS;
        // A failure to start, such as no activity handling the action, is printed instead of
        // crashing the tap.
        try {
            owner.startActivity(new Intent(action));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
