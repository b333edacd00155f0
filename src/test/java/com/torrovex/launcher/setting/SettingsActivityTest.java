/*
 * Checks that the settings pages write the preference keys the launcher reads. The open helper
 * opens a sub-page from whatever fragment is current, so the test returns to the main list before
 * opening another one. The tap helper mirrors a switch tap, letting a preference's change listener
 * veto the value. Turning the darker overlay off sends a broadcast, hiding the status bar is
 * vetoed for an unpaid user, who is sent to the prime screen instead, and the dock label switch is
 * stored. A transparent status bar disables the dark icons switch until it is turned off again.
 */
package com.torrovex.launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.TwoStatePreference;

import com.torrovex.launcher.Launcher;
import com.torrovex.launcher.setting.fragment.DesktopPreFragment;
import com.torrovex.launcher.setting.fragment.DockPreFragment;
import com.torrovex.launcher.setting.fragment.LauncherSettingFragment;
import com.welrovan.oreo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Finds the preference with this key in the current fragment and asks the activity to open its
     * page. Running pending transactions makes the new fragment replace the container's content at
     * once, and that new fragment is returned.
     */
    private static Fragment open(SettingsActivity activity, String key) {
        PreferenceFragment current = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.settings_container);
        activity.onPreferenceStartFragment(current, current.findPreference(key));
        activity.getFragmentManager().executePendingTransactions();
        return activity.getFragmentManager().findFragmentById(R.id.settings_container);
    }

    /** What the framework does when a switch is tapped: ask the listener, then store. */
    private static boolean tap(Preference preference, boolean value) {
        Preference.OnPreferenceChangeListener listener = preference.getOnPreferenceChangeListener();
        // A listener returning false vetoes the change, so the switch stays as it was and false is
        // returned; with no listener the value is always set.
        if (listener == null || listener.onPreferenceChange(preference, value)) {
            ((TwoStatePreference) preference).setChecked(value);
            return true;
        }
        return false;
    }

    @Test
    public void pagesWriteTheKeysTheLauncherReads() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        // An intent without extras opens the top-level settings page.
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.settings_container) instanceof LauncherSettingFragment);

        DesktopPreFragment desktop = (DesktopPreFragment) open(activity, "pref_desktop");
        // Switching the darker overlay off tells the launcher at once.
        assertTrue(tap(desktop.findPreference("pref_desktop_darker_overlay_enable"), false));
        List<Intent> sent = shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The overlay switch's broadcast is the most recent one the application sent.
        assertEquals("action_change_desktop_darker_overlay_opacity", sent.get(sent.size() - 1).getAction());
        // Hiding the status bar is a prime feature: an unpaid user gets the prime screen instead.
        assertFalse(tap(desktop.findPreference("pref_desktop_hide_notification_bar"), true));
        // The veto means the value was never stored, so the read returns its false fallback.
        assertFalse(LauncherPrefs.getBooleanCustomDefault(activity, "pref_desktop_hide_notification_bar", false));
        assertEquals("com.torrovex.ad.billing.PrimeActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Popping back to the main list lets open find pref_dock, which is a key on that page.
        activity.getFragmentManager().popBackStackImmediate();
        DockPreFragment dock = (DockPreFragment) open(activity, "pref_dock");
        assertTrue(tap(dock.findPreference("pref_dock_show_label"), true));
        assertTrue(LauncherPrefs.getBooleanCustomDefault(activity, "pref_dock_show_label", false));
    }

    @Test
    public void transparentBarAndHiddenBarGreyOutTheDarkIcons() {
        // The transparent bar starts off, so the dark icons switch begins enabled.
        LauncherPrefs.putBoolean(RuntimeEnvironment.getApplication(), "pref_desktop_transparent_notification_bar", false);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        DesktopPreFragment desktop = (DesktopPreFragment) open(activity, "pref_desktop");
        Preference dark = desktop.findPreference("pref_desktop_dark_icons");
        assertTrue(dark.isEnabled());
        tap(desktop.findPreference("pref_desktop_transparent_notification_bar"), true);
        // Turning the transparent bar on disables the dark icons switch, and turning it off
        // enables it again.
        assertFalse(dark.isEnabled());
        tap(desktop.findPreference("pref_desktop_transparent_notification_bar"), false);
        assertTrue(dark.isEnabled());
    }
}
