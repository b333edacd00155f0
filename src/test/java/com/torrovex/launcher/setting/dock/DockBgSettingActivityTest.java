/*
 * Sets the dock background shape, alpha and enable switch, then stops the activity and checks that
 * all three were saved when the screen was left.
 */
package com.torrovex.launcher.setting.dock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import com.torrovex.launcher.setting.LauncherPrefs;
import com.welrovan.oreo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DockBgSettingActivityTest {

    @Test
    public void savesShapeAlphaAndSwitchOnLeaving() {
        ActivityController<DockBgSettingActivity> controller = Robolectric.buildActivity(DockBgSettingActivity.class).setup();
        DockBgSettingActivity activity = controller.get();
        // The round shape button is stored as 3.
        activity.findViewById(R.id.shape_round).performClick();
        ((SeekBar) activity.findViewById(R.id.dock_alpha_seekBar)).setProgress(30);
        ((SwitchCompat) activity.findViewById(R.id.dock_bg_enable)).setChecked(false);
        // The values are written when the screen is left, so the activity is paused and stopped
        // before any read.
        controller.pause().stop();
        // Each read uses a fallback that differs from the expected value (5, 80 and true), so a
        // match proves the value was written.
        assertEquals(3, LauncherPrefs.getIntCustomDefault(activity, 5, "ui_dock_background_shape"));
        assertEquals(30, LauncherPrefs.getIntCustomDefault(activity, 80, "ui_dock_background_alpha"));
        assertFalse(LauncherPrefs.getBooleanCustomDefault(activity, "ui_dock_background_enable", true));
    }
}
