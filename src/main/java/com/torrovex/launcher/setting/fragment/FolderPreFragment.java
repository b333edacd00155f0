/*
 * Builds the folder settings screen. While the stored folder style equals the value checked below,
 * it keeps the folder background color preference disabled, both when the screen opens and,
 * through the listener, on each change.
 */
package com.torrovex.launcher.setting.fragment;

import android.os.Bundle;
import android.preference.Preference;
import android.text.TextUtils;

import com.welrovan.oreo.R;
import com.torrovex.launcher.setting.LauncherPrefs;
import com.torrovex.launcher.setting.SettingsActivity;

public final class FolderPreFragment extends SettingPreFragment {
	/**
	 * Package-private so the default branch of DockLabelLockDrawerOrFolderListener can enable or
	 * disable it.
	 */
	Preference pref_folder_background_color ;
	Preference ui_folder_style;

        public FolderPreFragment() {
            super(0);
        }

        @Override
        public final void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            addPreferencesFromResource(R.xml.preference_folder);
            ui_folder_style =   findPreference("ui_folder_style");
            pref_folder_background_color =findPreference("pref_folder_background_color");
           // Both preferences must exist; otherwise neither the initial state nor the listener is
           // set.
           if (pref_folder_background_color != null && ui_folder_style != null) {
        	String string = LauncherPrefs.getString(getContext(), R.string.folder_default_style, "ui_folder_style");
			if (TextUtils.equals(string, "folder_galaxy_note_style")) {
				pref_folder_background_color.setEnabled(false);
			}
			SettingsActivity.setupPrimePreferenceClick(getActivity(), pref_folder_background_color);
			// Mode 3 lands in the default branch of DockLabelLockDrawerOrFolderListener, which casts the owner to
			// FolderPreFragment.
			ui_folder_style.setOnPreferenceChangeListener(new DockLabelLockDrawerOrFolderListener(this, 3));
		}
        }

        /**
         * Ignores its argument and passes 0 to the superclass, like the no-argument constructor.
         */
        public FolderPreFragment(int i) {
            super(0);
        }
}
