/*
 * Handles preference changes for three screens, chosen by mode. Mode 0 syncs the desktop folder
 * background color with the folder style, and mode 1 guards turning on fingerprint unlock. Any
 * other mode calls SettingsActivity.makeDefaultLauncherPre when its switch is turned on.
 */
package com.torrovex.launcher.setting.fragment;

import android.preference.Preference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.oreo.R;
import com.torrovex.launcher.locker.FingerprintCore;
import com.torrovex.launcher.setting.SettingsActivity;

import theme.DialogThemeProvider;

// Shared change listener; mode selects which fragment's action runs.
final class FolderFingerprintOrLauncherListener implements Preference.OnPreferenceChangeListener {

	public final int mode;
	final SettingPreFragment owner;

	public FolderFingerprintOrLauncherListener(SettingPreFragment fragment, int i) {
		this.mode = i;
		this.owner = fragment;
	};
	@Override
	public boolean onPreferenceChange(Preference preference, Object convertedValue) {
		 CommonSecurityAndPrivacyPreFragment fragment;
        switch (this.mode) {
            case 0:
            	
                 // The owner must be a DesktopPreFragment; its onCreate runs the same style check
                 // to set the initial state.
                 DesktopPreFragment fragment1 = (DesktopPreFragment) owner;
                if ("folder_galaxy_note_style".equals(convertedValue)) {
                	fragment1.pref_folder_background_color.setEnabled(false);
                } else {
                    fragment1.pref_folder_background_color.setEnabled(true);
                }
                return true;
            case 1:
            	fragment = (CommonSecurityAndPrivacyPreFragment) owner;
                boolean hasAuthenticationSuccess = true;
                FingerprintCore fingerprintCore = new FingerprintCore(fragment.getContext());
                // The change is refused only when turning on, when the device supports
                // fingerprints and when none are enrolled; in that case a dialog's OK button runs
                // FingerprintEnrollClickListener. Turning off, or a device without support, is
                // accepted without further checks.
                if (((Boolean) convertedValue).booleanValue() && fingerprintCore.isSupport() && !fingerprintCore.isHasEnrolledFingerprints()) {
                    new MaterialAlertDialogBuilder(fragment.getContext(), DialogThemeProvider.getDialogTheme(fragment.getContext())).setMessage(R.string.fingerprint_recognition_not_enrolled).setPositiveButton(R.string.ok, new FingerprintEnrollClickListener(fragment)).setNegativeButton(R.string.diy_cancel, null).show();
                    hasAuthenticationSuccess = false;
                }
                return hasAuthenticationSuccess;
            default :
                // Every path here returns false, so the switch never saves its own value. After
                // makeDefaultLauncherPre, refreshDefaultLauncherPreference is called on the
                // fragment. Turning the switch off does nothing.
                if ((Boolean) convertedValue) {
                    LauncherSettingFragment fragment2 = (LauncherSettingFragment) owner;
                    SettingsActivity.makeDefaultLauncherPre(fragment2.getActivity());
                    LauncherSettingFragment.refreshDefaultLauncherPreference(fragment2);
                    return false;
                }
                return false;
        }
       
	}
}
