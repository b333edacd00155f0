package com.torrovex.launcher.setting.fragment;

import android.preference.Preference;
import android.preference.TwoStatePreference;

/**
 * Hide-bar switch: a hidden status bar disables the dark icons and transparent bar switches;
 * showing it again enables the transparent bar, and the dark icons unless the bar is transparent.
 */
final class HideStatusBarChangeListener implements Preference.OnPreferenceChangeListener {
    final TwoStatePreference darkIcons;
    final TwoStatePreference transparentBar;

    public HideStatusBarChangeListener(TwoStatePreference darkIcons, TwoStatePreference transparentBar) {
        this.darkIcons = darkIcons;
        this.transparentBar = transparentBar;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if ((Boolean) newValue) {
            darkIcons.setEnabled(false);
            transparentBar.setEnabled(false);
        } else {
            transparentBar.setEnabled(true);
            darkIcons.setEnabled(!transparentBar.isChecked());
        }
        return true;
    }
}
