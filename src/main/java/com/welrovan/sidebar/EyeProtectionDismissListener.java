/*
 * Rolls back the eye-protection switch when its dialog is dismissed without being handled. If the
 * switch is on, it is turned off and the off state is saved through EyeProtectionSettings. The
 * dependent controls are then disabled, and whichever overlay is in use is stopped or hidden.
 */
package com.welrovan.sidebar;

import android.content.DialogInterface;

import settings.EyeProtectionSettings;

public final class EyeProtectionDismissListener implements DialogInterface.OnDismissListener {
    public final EyeProtectionActivity activity;
    /**
     * A one-element array, so another listener given the same array, such as
     * OverlayPermissionClickListener, can set the flag that makes this dismissal do nothing.
     */
    public final boolean[] handled;

    public EyeProtectionDismissListener(EyeProtectionActivity activity, boolean[] handled) {
        this.activity = activity;
        this.handled = handled;
    }

    public final void onDismiss(DialogInterface dialog) {
        if (!handled[0]) {
            EyeProtectionActivity activity = this.activity;

            activity.mIsEyeProtection = activity.protectionSwitch.isChecked();
            if (activity.mIsEyeProtection) {
                activity.mIsEyeProtection = false;
                activity.protectionSwitch.setChecked(false);
                EyeProtectionSettings.setProtectionEnabled(activity, activity.mIsEyeProtection);

                // enabled is always false at this point, so every dependent control is disabled.
                boolean enabled = activity.mIsEyeProtection;
                activity.timingSwitch.setEnabled(enabled);
                activity.turnOnTimeLayout.setEnabled(enabled);
                activity.endTimeLayout.setEnabled(enabled);
                activity.colorSeekBar.setEnabled(enabled);
                activity.brightnessSeekBar.setEnabled(enabled);
                if (activity.useXiaomiOverlay) {
                    activity.xiaomiOverlay.stop();
                } else {
                    activity.sidebarOverlay.hide();
                }
            }
        }
    }
}
