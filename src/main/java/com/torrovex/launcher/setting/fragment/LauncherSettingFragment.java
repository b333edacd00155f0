/*
 * Builds the main settings page from preference_settings, wires the default-launcher switch to
 * FolderFingerprintOrLauncherListener mode 2 and the badges entry to
 * SearchStyleOrBadgesClickListener mode 1, and re-reads the home app state on every resume.
 */
package com.torrovex.launcher.setting.fragment;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.TwoStatePreference;

import com.torrovex.launcher.setting.SettingsActivity;
import com.welrovan.oreo.R;

/**
 * Main settings page: the default-launcher switch, the notification badges entry and the links to
 * the other pages.
 */
public class LauncherSettingFragment extends SettingPreFragment {
    TwoStatePreference pref_set_default_launcher;

    public LauncherSettingFragment() {
        super(0);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preference_settings);
        pref_set_default_launcher = (TwoStatePreference) findPreference("pref_set_default_launcher");
        // Mode 2 reaches that listener's default branch: switching on asks to make this launcher
        // default, then resets the switch from the actual state and rejects the change.
        if (pref_set_default_launcher != null) {
            pref_set_default_launcher.setOnPreferenceChangeListener(new FolderFingerprintOrLauncherListener(this, 2));
        }
        Preference badges = findPreference("pref_set_notification");
        if (badges != null) {
            badges.setOnPreferenceClickListener(new SearchStyleOrBadgesClickListener(this, 1));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checking on each resume brings the switch in line with the home app after the user
        // comes back from another screen.
        refreshDefaultLauncherPreference(this);
    }

    /** The switch shows whether this launcher is the home app now. */
    public static void refreshDefaultLauncherPreference(LauncherSettingFragment fragment) {
        // Skipped while the preference is missing or the fragment has no activity, as after it is
        // detached.
        if (fragment.pref_set_default_launcher != null && fragment.getActivity() != null) {
            fragment.pref_set_default_launcher.setChecked(SettingsActivity.isDefaultKKLauncher(fragment.getActivity()));
        }
    }
}
