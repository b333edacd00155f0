/*
 * Loads the security page and attaches the shared mode-selected listener classes with mode 1. The
 * fingerprint switch is kept in a field so the desktop lock listener can uncheck it when the lock
 * is turned off.
 */
package com.torrovex.launcher.setting.fragment;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.TwoStatePreference;

import com.welrovan.oreo.R;

/**
 * Security and privacy page: desktop lock with its fingerprint switch, the unlock pattern, app
 * lock and hidden apps.
 */
public class CommonSecurityAndPrivacyPreFragment extends SettingPreFragment {
    TwoStatePreference pref_fingerprint_unlock;

    public CommonSecurityAndPrivacyPreFragment() {
        super(0);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preference_security);
        Preference lockDesktop = findPreference("ui_desktop_lock_desktop");
        // A key missing from the XML leaves that preference without a listener.
        if (lockDesktop != null) {
            lockDesktop.setOnPreferenceChangeListener(new DockLabelLockDrawerOrFolderListener(this, 1));
        }
        pref_fingerprint_unlock = (TwoStatePreference) findPreference("pref_fingerprint_unlock");
        if (pref_fingerprint_unlock != null) {
            pref_fingerprint_unlock.setOnPreferenceChangeListener(new FolderFingerprintOrLauncherListener(this, 1));
        }
        Preference pattern = findPreference("pref_set_unlock_pattern");
        if (pattern != null) {
            // The pattern screen starts with request code 1100, and its result returns to the host
            // activity.
            pattern.setOnPreferenceClickListener(new DockBgLockOrStoreClickListener(this, 1));
        }
    }

    /** The switch that depends on the desktop lock (fingerprint unlock). */
    public static TwoStatePreference getDependentPreference(CommonSecurityAndPrivacyPreFragment fragment) {
        return fragment.pref_fingerprint_unlock;
    }
}
