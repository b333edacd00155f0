/*
 * Checks the search bar style screen, where radio buttons pick the bar background and a logo
 * button picks the logo. The choices are written when the activity pauses, together with a
 * search_style_action broadcast limited to the app's own package. A newly opened screen shows the
 * stored background as checked.
 */
package com.torrovex.launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;

import com.welrovan.oreo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SearchStyleActivityTest {

    @Test
    public void savesBackgroundAndLogoForTheSearchWidget() {
        ActivityController<SearchStyleActivity> controller = Robolectric.buildActivity(SearchStyleActivity.class).setup();
        SearchStyleActivity activity = controller.get();
        // Defaults: round bar, colour G logo.
        assertEquals(true, ((RadioButton) activity.findViewById(R.id.search_round_bg)).isChecked());
        activity.findViewById(R.id.search_rectangle_g_bg).performClick();
        activity.findViewById(R.id.search_logo).performClick();
        // The choices are saved on pause, so the preferences are read only after it.
        controller.pause();
        // The reads fall back to 1 and 0, so the stored 3 for the rectangle background and 6 for
        // the logo were written by the taps.
        assertEquals(3, LauncherPrefs.getIntCustomDefault$1(activity, 1, "ui_desktop_search_bar_background"));
        assertEquals(6, LauncherPrefs.getIntCustomDefault$1(activity, 0, "ui_desktop_search_bar_logo"));
        // The search bars on the home screen are told to redraw.
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().stream().anyMatch(
                i -> "search_style_action".equals(i.getAction()) && activity.getPackageName().equals(i.getPackage())));

        // Reopened, the screen shows the stored choice.
        SearchStyleActivity again = Robolectric.buildActivity(SearchStyleActivity.class).setup().get();
        // The second activity reads the stored background, so its rectangle button starts checked.
        assertEquals(true, ((RadioButton) again.findViewById(R.id.search_rectangle_g_bg)).isChecked());
    }
}
