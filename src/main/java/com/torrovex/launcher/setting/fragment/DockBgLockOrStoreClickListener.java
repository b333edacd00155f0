/*
 * Routes preference clicks from three settings screens through one class and picks the action by
 * mode. Mode 0 opens the dock background screen, mode 1 starts lock pattern setup, and any other
 * mode opens the theme store.
 */
package com.torrovex.launcher.setting.fragment;

import android.content.Intent;
import android.preference.Preference;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.torrovex.launcher.locker.ChooseLockPattern;
import com.torrovex.launcher.setting.dock.DockBgSettingActivity;

// Shared click listener; mode selects which fragment's action runs.
final class DockBgLockOrStoreClickListener implements Preference.OnPreferenceClickListener {
	/**
	 * Fixes the owner's type: mode 0 needs a DockPreFragment, mode 1 a
	 * CommonSecurityAndPrivacyPreFragment, and any other mode a ThemePreFragment. A mismatch
	 * throws ClassCastException at the cast.
	 */
	public final int mode;
	final SettingPreFragment owner;
	
	public DockBgLockOrStoreClickListener(SettingPreFragment fragment, int i) {
		this.mode = i;
		this.owner = fragment;
	};
	@Override
	public boolean onPreferenceClick(Preference preference) {
	  	 switch (this.mode) {
            case 0:
                DockPreFragment fragment = (DockPreFragment) owner;
                // Any failure to start the activity is printed and swallowed, and the click still
                // reports false, as if unhandled.
                try {
                    fragment.startActivity(new Intent(fragment.getActivity(), DockBgSettingActivity.class));
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            case 1:
                ChooseLockPattern.startChooseLockActivity(((CommonSecurityAndPrivacyPreFragment) owner).getActivity(), 1100);
                return true;
            default:
                KKStoreTabHostActivity.start(((ThemePreFragment) owner).mContext, null, true);
                return false;
        }
	}
}
