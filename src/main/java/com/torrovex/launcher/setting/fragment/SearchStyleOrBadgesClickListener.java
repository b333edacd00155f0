/*
 * Routes preference clicks from two settings screens and picks the action by mode. Mode 0 opens
 * the search bar style screen from the desktop settings, and any other mode opens the default
 * badge apps screen from the launcher settings.
 */
package com.torrovex.launcher.setting.fragment;

import android.content.Intent;
import android.preference.Preference;

import com.torrovex.launcher.appbadge.DefaultBadgeAppsActivity;
import com.torrovex.launcher.setting.SearchStyleActivity;

// Shared click listener; mode selects which fragment's action runs.
final class SearchStyleOrBadgesClickListener  implements Preference.OnPreferenceClickListener {
	 /**
	  * The owner must match the fragment type for its mode, or the cast throws.
	  */
	 public final int mode;
	final SettingPreFragment owner;
	public SearchStyleOrBadgesClickListener(SettingPreFragment fragment, int i) {
		this.mode = i;
		this.owner = fragment;
	};
	@Override
	public boolean onPreferenceClick(Preference preference) {
	  switch (this.mode) {
            case 0:
                DesktopPreFragment fragment = (DesktopPreFragment) owner;
                // Only this branch catches failures to start the activity; the default branch lets
                // them propagate. Both branches return false.
                try {
                    fragment.startActivity(new Intent(fragment.getActivity(), SearchStyleActivity.class));
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            default :
                LauncherSettingFragment fragment1 = (LauncherSettingFragment) owner;
                fragment1.getActivity().startActivity(new Intent(fragment1.getActivity(), DefaultBadgeAppsActivity.class));
                return false;
        }
	
	}
}
