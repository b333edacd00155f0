/*
 * Handles value changes for four settings screens and picks the action by mode. Mode 0 stores the
 * dock label switch, and mode 1 clears a dependent switch when a security switch turns off. Mode 2
 * maps a drawer background style to a stored color or opens a color picker. Any other mode enables
 * the folder background color unless the folder style equals the value checked in that branch.
 * Each branch casts the owner to its own fragment type, and every branch returns true, so the new
 * value is saved.
 */
package com.torrovex.launcher.setting.fragment;

import android.graphics.Color;
import android.preference.Preference;
import android.text.TextUtils;

import androidx.core.view.ViewCompat;

import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.welrovan.oreo.R;
import com.torrovex.launcher.setting.LauncherPrefs;

// Shared change listener; mode selects which fragment's action runs.
final class DockLabelLockDrawerOrFolderListener implements Preference.OnPreferenceChangeListener {

	public final int mode;
	final SettingPreFragment owner;

	public DockLabelLockDrawerOrFolderListener(SettingPreFragment fragment, int i) {
		this.mode = i;
		this.owner = fragment;
	};
	@Override
	public boolean onPreferenceChange(Preference pref, Object newValue) {
          switch (this.mode) {
            case 0:
              // Non-Boolean values skip the write but are still accepted. Both branches write the
              // new value itself to the dock label key.
              if(newValue instanceof Boolean){
              DockPreFragment fragment = (DockPreFragment)this.owner;
              boolean hasShowLabel = (boolean) newValue;
              if (hasShowLabel) {
            		  LauncherPrefs.putBoolean(fragment.getActivity(), "pref_dock_show_label", true);
              } else {
            	  	LauncherPrefs.putBoolean(fragment.getActivity(), "pref_dock_show_label", false);
           
              }
              }
             return true;
             
            case 1:

                CommonSecurityAndPrivacyPreFragment fragment1 = (CommonSecurityAndPrivacyPreFragment) this.owner;
                // Only turning the switch off touches the dependent switch, and only when the
                // accessor returns one. Turning it on changes nothing else.
                if (!(Boolean) newValue && CommonSecurityAndPrivacyPreFragment.getDependentPreference(fragment1) != null) {
                    CommonSecurityAndPrivacyPreFragment.getDependentPreference(fragment1).setChecked(false);
                }
                return true;
            case 2:
            	DrawerPreFragment fragment2 = (DrawerPreFragment) this.owner;
            	CharSequence charSequence = (CharSequence) newValue;
            	// Example: choosing "Dark" stores the parsed color under ui_drawer_color.
            	// "Transparent" and "Blur wallpaper" store that same value, while "Light" stores a
            	// resource color instead.
            	if (TextUtils.equals("Light", charSequence)) {
            		 LauncherPrefs.putInt(fragment2.getActivity(),fragment2.getResources().getColor(R.color.allapps_icon_text_dark_color), "ui_drawer_color");
            		
            	}else if (TextUtils.equals("Dark", charSequence)) {
                    LauncherPrefs.putInt(fragment2.getActivity(), Color.parseColor("#DFffffff"), "ui_drawer_color");
                } else if (TextUtils.equals("Transparent", charSequence)) {
                	 LauncherPrefs.putInt(fragment2.getActivity(), Color.parseColor("#DFffffff"), "ui_drawer_color");
                } else if (TextUtils.equals("Blur wallpaper", charSequence)) {
               	 LauncherPrefs.putInt(fragment2.getActivity(), Color.parseColor("#DFffffff"), "ui_drawer_color");
                }else {
                // Any other style picks a custom color from a detached color picker dialog.
                ColorPickerPreference colorPicker = new ColorPickerPreference(fragment2.getActivity());
                colorPicker.setKey("pref_drawer_bg_color");
                colorPicker.alphaSliderEnabled = true;
                colorPicker.hexValueEnabled = true;
                // The picker starts from the stored custom color, or from
                // ViewCompat.MEASURED_STATE_MASK (opaque black) when none is stored.
                colorPicker.setColor(LauncherPrefs.getIntCustomDefault(fragment2.getActivity(), ViewCompat.MEASURED_STATE_MASK, "pref_drawer_bg_color"));
                colorPicker.showDialog();
                // Mode 2 of DrawerStyleLinkOrColorListener reaches the fragment through this listener's
                // owner. This listener must stay a DockLabelLockDrawerOrFolderListener owned by a DrawerPreFragment.
                colorPicker.setOnPreferenceChangeListener(new DrawerStyleLinkOrColorListener(this, 2));
            }
           return true;
        
            default :
            	 FolderPreFragment fragment3 = (FolderPreFragment) owner;
                 // Comparing against the constant keeps a null value from throwing; a null value
                 // simply enables the color preference.
                 if ("folder_galaxy_note_style".equals(newValue)) {
                 	fragment3.pref_folder_background_color.setEnabled(false);
                 } else {
                     fragment3.pref_folder_background_color.setEnabled(true);
                 }
                 
                 return true;
        }
	
	}
}
