package com.torrovex.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torrovex.launcher.setting.LauncherPrefs;
import com.torrovex.launcher.setting.SettingsActivity;
import com.welrovan.oreo.R;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The overview panel's theme and settings buttons open the theme store and the settings. */
@RunWith(RobolectricTestRunner.class)
public class LauncherOverviewTest {
    @Before
    @After
    public void freshModel() throws Exception {
        FreshModel.reset();
    }

    @Test
    public void themeButtonOpensTheStoreAndSettingsButtonTheSettings() {
        LauncherPrefs.putBoolean(RuntimeEnvironment.getApplication(), "pref_first_run_welcome", false);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.showOverviewMode(false);

        launcher.getOverviewPanel().findViewById(R.id.theme_button).performClick();
        Intent store = shadowOf(launcher).getNextStartedActivity();
        assertEquals(KKStoreTabHostActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("THEME", store.getStringExtra("EXTRA_TAB_STRING"));

        launcher.getOverviewPanel().findViewById(R.id.settings_button).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
