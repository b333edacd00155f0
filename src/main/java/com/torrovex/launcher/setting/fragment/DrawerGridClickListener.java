package com.torrovex.launcher.setting.fragment;

import android.preference.Preference;

// Shared click listener; mode 1 opens the drawer grid dialog of its DrawerPreFragment owner.
final class DrawerGridClickListener implements Preference.OnPreferenceClickListener {
    public final int mode;
    final SettingPreFragment owner;

    public DrawerGridClickListener(SettingPreFragment fragment, int i) {
        this.mode = i;
        this.owner = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (this.mode == 1) {
            DrawerPreFragment.showGridDialog((DrawerPreFragment) owner);
            return true;
        }
        return false;
    }
}
