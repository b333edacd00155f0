/*
 * Builds the desktop settings screen from its XML and wires each preference to the shared listener
 * classes, which pick their behaviour from a mode number. It also sets the starting enabled state
 * of dependent switches from stored values. The folder background color follows the folder style,
 * and the dark icons and transparent bar switches follow the hide and transparent bar values. All
 * wiring happens once in onCreate, after the preferences are inflated, because every lookup needs
 * them.
 */
package com.torrovex.launcher.setting.fragment;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.TwoStatePreference;
import android.text.TextUtils;

import com.welrovan.oreo.R;
import com.torrovex.launcher.Utilities;
import com.torrovex.launcher.setting.LauncherPrefs;
import com.torrovex.launcher.setting.SettingsActivity;

public class DesktopPreFragment extends SettingPreFragment {

    /**
     * Package-private so that mode 0 of FolderFingerprintOrLauncherListener can enable or disable
     * it from outside the fragment.
     */
    Preference pref_folder_background_color;
    Preference ui_folder_style;

    public DesktopPreFragment() {
        super(0);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Seeds the grid layout only when none is stored and Utilities.isSixInChPhone reports
        // true, so a grid the user already chose is never overwritten.
        if (TextUtils.isEmpty(LauncherPrefs.getStringCustomDefault(getActivity(), "ui_desktop_grid_layout", null)) && Utilities.isSixInChPhone(getActivity())) {
            LauncherPrefs.putString(getActivity(), "ui_desktop_grid_layout", getResources().getString(R.string.desktop_grid_5_4));
        }
        addPreferencesFromResource(R.xml.preference_desktop);
        Preference findPreference = findPreference("pref_search_bar_style");
        if (findPreference != null) {
            // Mode 0 makes a click open SearchStyleActivity.
            findPreference.setOnPreferenceClickListener(new SearchStyleOrBadgesClickListener(this, 0));
        }
        if (!features.AppFeatures.isAddIconToHomeAvailable()) {
            getPreferenceScreen().removePreference(findPreference("pref_add_icon_to_home"));
        }

        ui_folder_style = findPreference("ui_folder_style");
        pref_folder_background_color = findPreference("pref_folder_background_color");
        if (pref_folder_background_color != null && ui_folder_style != null) {
            String string = LauncherPrefs.getString(getContext(), R.string.folder_default_style, "ui_folder_style");
            // The Galaxy Note folder style has no editable background color. FolderFingerprintOrLauncherListener
            // in mode 0 reapplies the same rule when the style changes.
            if (TextUtils.equals(string, "folder_galaxy_note_style")) {
                pref_folder_background_color.setEnabled(false);
            }
            SettingsActivity.setupPrimePreferenceClick(getActivity(), pref_folder_background_color);
            ui_folder_style.setOnPreferenceChangeListener(new FolderFingerprintOrLauncherListener(this, 0));
        }

        TwoStatePreference pref_desktop_dark_icons = (TwoStatePreference) findPreference("pref_desktop_dark_icons");
        // With setShouldDisableView(true), the switch's view is drawn disabled whenever the
        // preference is disabled below.
        pref_desktop_dark_icons.setShouldDisableView(true);
        TwoStatePreference pref_desktop_transparent_notification_bar = (TwoStatePreference) findPreference("pref_desktop_transparent_notification_bar");
        pref_desktop_transparent_notification_bar.setShouldDisableView(true);
        // Mode 1 disables the dark icons switch whenever the transparent bar is turned on, and
        // enables it when the bar is turned off.
        pref_desktop_transparent_notification_bar.setOnPreferenceChangeListener(new DrawerStyleLinkOrColorListener(pref_desktop_dark_icons, 1));

        TwoStatePreference pref_desktop_hide_notification_bar = (TwoStatePreference) findPreference("pref_desktop_hide_notification_bar");
        if (pref_desktop_hide_notification_bar != null) {
            pref_desktop_hide_notification_bar.setOnPreferenceChangeListener(new HideStatusBarChangeListener(pref_desktop_dark_icons, pref_desktop_transparent_notification_bar));
            SettingsActivity.setupPrimePreferenceClick(getContext(), pref_desktop_hide_notification_bar);
        }
        // This block must run before the next one, whose else branch reads the enabled state of
        // the transparent bar switch set here. Example: hidden true and transparent false leave
        // both switches disabled.
        if (LauncherPrefs.getBooleanCustomDefault(getContext(), "pref_desktop_hide_notification_bar", false)) {
            pref_desktop_dark_icons.setEnabled(false);
            pref_desktop_transparent_notification_bar.setEnabled(false);
        } else {
            pref_desktop_dark_icons.setEnabled(true);
            pref_desktop_transparent_notification_bar.setEnabled(true);
        }

        // The transparent bar defaults to true, so the dark icons switch starts disabled when the
        // key has never been written. A hidden bar keeps it disabled.
        if (LauncherPrefs.getBooleanCustomDefault(getContext(), "pref_desktop_transparent_notification_bar", true)) {
            pref_desktop_dark_icons.setEnabled(false);
        } else if (pref_desktop_transparent_notification_bar.isEnabled()) {
            pref_desktop_dark_icons.setEnabled(true);
        }

        TwoStatePreference pref_desktop_darker_overlay_enable = (TwoStatePreference) findPreference("pref_desktop_darker_overlay_enable");
        if (pref_desktop_darker_overlay_enable != null) {
            // This listener shows a percentage dialog when the switch is turned on and broadcasts
            // an update otherwise.
            pref_desktop_darker_overlay_enable.setOnPreferenceChangeListener(new DarkerOverlayChangeListener(this));
        }
    }
}
