/*
 * Builds the theme page from preference_theme and gives its store entry a
 * DockBgLockOrStoreClickListener in mode 2; if the page has no such entry, nothing is attached.
 */
package com.torrovex.launcher.setting.fragment;

import android.os.Bundle;
import android.preference.Preference;

import com.welrovan.oreo.R;

/** Theme page: opens the theme store. */
public class ThemePreFragment extends SettingPreFragment {

    public ThemePreFragment() {
        super(0);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preference_theme);
        Preference store = findPreference("pref_theme_store");
        if (store != null) {
            store.setOnPreferenceClickListener(new DockBgLockOrStoreClickListener(this, 2));
        }
    }
}
