package com.torrovex.launcher;

import static org.junit.Assert.assertTrue;

import ads.AdManager;
import config.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Ads: the launcher's startup task creates the config and, with the app key from its prefs, starts the ad network. */
@RunWith(RobolectricTestRunner.class)
public class LauncherBackgroundTaskTest {
    @Test
    public void initialisesConfigAndAds() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.getSharedPreferences("damixgg_pref", 0).edit().putString("bidding_app_key", "app-key-1").commit();
        new LauncherBackgroundTask(1, launcher).run();

        assertTrue(ConfigManager.sCreated);
        assertTrue(AdManager.sInitStarted);
    }
}
