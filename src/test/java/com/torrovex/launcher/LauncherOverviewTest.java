/*
 * Opens the overview panel and clicks its four buttons in turn. Three are checked by the activity
 * start Robolectric records; the widget button is checked by a view becoming visible. Each
 * getNextStartedActivity call takes the recorded start off the queue, so each read must directly
 * follow its click.
 */
package com.torrovex.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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

/** The overview panel's buttons open the theme store, the wallpaper picker, the widgets panel and the settings. */
@RunWith(RobolectricTestRunner.class)
public class LauncherOverviewTest {
    @Before
    @After
    public void freshModel() throws Exception {
        // Runs before and after each test.
        FreshModel.reset();
    }

    @Test
    public void overviewButtonsOpenStoreWallpapersWidgetsAndSettings() {
        LauncherPrefs.putBoolean(RuntimeEnvironment.getApplication(), "pref_first_run_welcome", false);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.showOverviewMode(false);

        launcher.getOverviewPanel().findViewById(R.id.theme_button).performClick();
        Intent store = shadowOf(launcher).getNextStartedActivity();
        assertEquals(KKStoreTabHostActivity.class.getName(), store.getComponent().getClassName());
        // The store is asked to open on its THEME tab through this extra.
        assertEquals("THEME", store.getStringExtra("EXTRA_TAB_STRING"));

        launcher.getOverviewPanel().findViewById(R.id.wallpaper_button).performClick();
        // The wallpaper button starts the system customization picker, matched by class name.
        assertEquals("com.android.wallpaper.picker.CustomizationPickerActivity",
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        launcher.getOverviewPanel().findViewById(R.id.widget_button).performClick();
        // Widgets open inside the launcher rather than as a new activity, so visibility is checked
        // instead.
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.widgets_view).getVisibility());

        launcher.getOverviewPanel().findViewById(R.id.settings_button).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
