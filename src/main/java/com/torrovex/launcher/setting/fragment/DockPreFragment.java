/*
 * Loads the dock page from XML. It hooks the background entry to the shared click listener and the
 * label switch to the shared change listener, both in mode 0, and mode 0 casts the owner back to
 * this class.
 */
package com.torrovex.launcher.setting.fragment;

import android.os.Bundle;
import android.preference.Preference;

import com.welrovan.oreo.R;

/** Dock settings page: the dock background screen, dock labels and the dock search bar. */
public class DockPreFragment extends SettingPreFragment {

    public DockPreFragment() {
        super(0);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preference_dock);
        Preference background = findPreference("pref_dock_background");
        // Skipped when the key is absent from the XML.
        if (background != null) {
            background.setOnPreferenceClickListener(new DockBgLockOrStoreClickListener(this, 0));
        }
        Preference showLabel = findPreference("pref_dock_show_label");
        if (showLabel != null) {
            showLabel.setOnPreferenceChangeListener(new DockLabelLockDrawerOrFolderListener(this, 0));
        }
    }
}
