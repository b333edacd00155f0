/*
 * Checks that the dock's background follows what DockBgSettingActivity saves. The launcher is
 * opened once and keeps its Hotseat. The settings screen is then opened twice, each time with
 * controls changed and the screen paused and stopped. After each close the main looper is drained,
 * so the launcher can apply the saved values before the dock is inspected.
 */
package com.torrovex.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import com.torrovex.launcher.setting.LauncherPrefs;
import com.torrovex.launcher.setting.dock.DockBgSettingActivity;
import com.torrovex.launcher.setting.dock.DockShapeDrawable;
import com.welrovan.oreo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The dock background chosen in the dock settings is drawn behind the launcher's dock. */
@RunWith(RobolectricTestRunner.class)
public class HotseatTest {
    /**
     * Runs both before and after each test, so shared model state neither comes in from another
     * test class nor leaks out to one.
     */
    @Before
    @After
    public void fresh() throws Exception {
        FreshModel.reset();
    }

    @Test
    public void dockBackgroundFollowsTheDockSettings() {
        // With the first-run welcome flag off, the home screen is shown at once rather than held
        // back for the guide.
        LauncherPrefs.putBoolean(RuntimeEnvironment.getApplication(), "pref_first_run_welcome", false);
        Launcher launcher = Robolectric.buildActivity(Launcher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup().get();
        Hotseat dock = launcher.getHotseat();
        // Before any setting changes, the dock already draws the shape drawable.
        assertTrue(dock.getBackground() instanceof DockShapeDrawable);

        ActivityController<DockBgSettingActivity> settings = Robolectric.buildActivity(DockBgSettingActivity.class).setup();
        ((SeekBar) settings.get().findViewById(R.id.dock_alpha_seekBar)).setProgress(50);
        ((SwitchCompat) settings.get().findViewById(R.id.dock_navigation_bar)).setChecked(true);
        // The launcher applies the new values once the settings screen is paused and stopped.
        settings.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        // The test expects a progress of 50 to give 127, which is half of the full alpha 255
        // rounded down.
        assertEquals(127, dock.getBackground().getAlpha());
        // the navigation bar under the dock takes the dock's colour
        assertEquals(127, Color.alpha(launcher.getWindow().getNavigationBarColor()));

        // A new settings screen, because the first one has already been stopped.
        settings = Robolectric.buildActivity(DockBgSettingActivity.class).setup();
        ((SwitchCompat) settings.get().findViewById(R.id.dock_bg_enable)).setChecked(false);
        settings.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        // Turning the background off removes the drawable entirely, rather than leaving a
        // transparent one.
        assertNull(dock.getBackground());
    }
}
