/*
 * Checks that the quick-setting guide pages store a tapped radio choice in the launcher
 * preferences straight away, by mounting pages into a running QuickSettingActivity and clicking
 * their buttons.
 */
package com.torrovex.launcher.welcomeguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torrovex.launcher.setting.LauncherPrefs;
import com.welrovan.oreo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuickSettingFragmentTest {

    /**
     * Replaces the activity's content with a fresh page under the given tag; commitNow makes the
     * view exist on return, so requireView works right after. The tag is the only input that
     * differs between the two pages built here, and each shows different buttons.
     */
    private static QuickSettingFragment page(QuickSettingActivity activity, String tag) {
        QuickSettingFragment page = new QuickSettingFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.quick_setting_content, page, tag).commitNow();
        return page;
    }

    /** Each guide page writes a tapped choice at once, with no confirm step. */
    @Test
    public void eachTapIsSavedAtOnce() {
        QuickSettingActivity activity = Robolectric.buildActivity(QuickSettingActivity.class).setup().get();

        QuickSettingFragment size = page(activity, "icon_size_fragment");
        size.requireView().findViewById(R.id.rb_large).performClick();
        // A delta of 0 demands the exact float; a large pick sets both the desktop and the drawer
        // scale to 1.1.
        assertEquals(1.1f, LauncherPrefs.getFloatCustomDefault(activity, "ui_desktop_icon_scale"), 0f);
        assertEquals(1.1f, LauncherPrefs.getFloatCustomDefault(activity, "ui_drawer_icon_scale"), 0f);
        // Tapping small after large must overwrite the stored value with 0.9.
        size.requireView().findViewById(R.id.rb_small).performClick();
        assertEquals(0.9f, LauncherPrefs.getFloatCustomDefault(activity, "ui_desktop_icon_scale"), 0f);

        QuickSettingFragment drawer = page(activity, "drawer_style_fragment");
        drawer.requireView().findViewById(R.id.rb_normal).performClick();
        assertEquals("horizontal", LauncherPrefs.getStringCustomDefault(activity, "ui_drawer_style", null));
        assertTrue(drawer.isChange());
    }
}
