/*
 * Handles three kinds of preference change, chosen by mode. It enables the drawer grid only for
 * the horizontal style, disables a linked switch while another is on, and saves a color picked in
 * the drawer background dialog.
 */
package com.torrovex.launcher.setting.fragment;

import android.preference.Preference;
import android.preference.TwoStatePreference;
import android.text.TextUtils;

import com.torrovex.launcher.setting.LauncherPrefs;

// Shared change listener; mode selects the action and the owner's type.
final class DrawerStyleLinkOrColorListener implements Preference.OnPreferenceChangeListener {
    /**
     * The owner's type depends on mode: 0 DrawerPreFragment, 1 the TwoStatePreference to toggle,
     * any other a DockLabelLockDrawerOrFolderListener owned by a DrawerPreFragment.
     */
    public final int mode;
    /**
     * Typed as Object because mode 1 holds a preference and mode 2 holds a listener rather than a
     * fragment.
     */
    final Object owner;

    public DrawerStyleLinkOrColorListener(Object o, int i) {
        this.mode = i;
        this.owner = o;
    }
	@Override
	public boolean onPreferenceChange(Preference preference, Object obj) {
	 switch (this.mode) {
            case 0:
                boolean done = false;
                DrawerPreFragment fragment = (DrawerPreFragment) this.owner;
                Preference preference2 = fragment.pref_drawer_portrait_grid;
                // With no grid preference, the method returns false and the new style is not
                // saved. Example: "horizontal" enables the grid, and any other value disables it.
                if (preference2 != null) {
                    if (TextUtils.equals((String) obj, "horizontal")) {
                        fragment.pref_drawer_portrait_grid.setEnabled(true);
                    } else {
                        fragment.pref_drawer_portrait_grid.setEnabled(false);
                    }
                    done = true;
                }
                return done;
            case 1:
            	boolean booleanValue = (Boolean) obj;
            	TwoStatePreference twoStatePreference = (TwoStatePreference)this.owner;
                if (booleanValue) {
                	twoStatePreference.setEnabled(false);
                } else {
                	twoStatePreference.setEnabled(true);
                }
                return true;
                
           default :
            	// Reaches the activity through the outer listener's owner; the cast requires the
            	// new value to be an Integer.
            	LauncherPrefs.putInt(((DrawerPreFragment) ((DockLabelLockDrawerOrFolderListener)this.owner).owner).getActivity(), (Integer) obj, "pref_drawer_bg_color");
                return true;
        }
	
	}
}
