/*
 * Opens the about page from the settings' main fragment, then builds HelpActivity from each of its
 * preference intents and checks that the web view loaded the matching bundled HTML asset. The
 * about screen must hold exactly four entries, in the order help, about, privacy and terms.
 */
package com.torrovex.launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.webkit.WebView;

import com.welrovan.oreo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    /** The settings' about page opens help, about, privacy and terms, each in the web view. */
    @Test
    public void eachAboutEntryOpensItsPage() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragment main = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.settings_container);
        settings.onPreferenceStartFragment(main, main.findPreference("pref_about"));
        // Running the pending transactions puts the about fragment in the settings container at
        // once, so the next lookup finds it.
        settings.getFragmentManager().executePendingTransactions();
        PreferenceScreen about = ((PreferenceFragment) settings.getFragmentManager()
                .findFragmentById(R.id.settings_container)).getPreferenceScreen();

        String[] pages = {"help", "about", "privacy", "terms"};
        assertEquals(pages.length, about.getPreferenceCount());
        for (int i = 0; i < pages.length; i++) {
            // Each entry's own intent starts the help screen, and entry i must load the page named
            // at pages[i] from the app's assets.
            HelpActivity help = Robolectric.buildActivity(HelpActivity.class, about.getPreference(i).getIntent()).setup().get();
            assertEquals("file:///android_asset/" + pages[i] + ".html",
                    shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }
}
