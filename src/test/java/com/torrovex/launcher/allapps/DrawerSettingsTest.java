/*
 * Starts the launcher once per test and waits for the drawer to hold the Camera icon. Each test
 * then changes drawer preferences and reopens the drawer through openDrawer to check the style,
 * background and recent row it shows. openDrawer pauses and resumes the same controller, standing
 * for a return from the settings screen, so preferences written just before it take effect the way
 * they would after settings.
 */
package com.torrovex.launcher.allapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.torrovex.launcher.FreshModel;
import com.torrovex.launcher.Launcher;
import com.torrovex.launcher.setting.LauncherPrefs;
import com.welrovan.oreo.R;
import com.welrovan.oreo.tools.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The drawer settings take effect in the launcher's drawer once the launcher comes back from the settings. */
@RunWith(RobolectricTestRunner.class)
public class DrawerSettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<Launcher> controller;
    private Launcher launcher;

    @Before
    public void startLauncher() throws Exception {
        FreshModel.reset();
        Host.installApps();
        LauncherPrefs.putBoolean(context, "pref_first_run_welcome", false);
        controller = Robolectric.buildActivity(Launcher.class).setup();
        launcher = controller.get();
        // Waits for the app list to be bound. On timeout waitFor returns null without failing, so
        // the lookups in the test are what fail instead.
        waitFor(R.id.apps_view, "Camera");
    }

    @After
    public void freshModel() throws Exception {
        FreshModel.reset();
    }

    @Test
    public void drawerStyleChoosesPagesOrOneScrollingGrid() throws Exception {
        // With no style set the drawer uses the vertical list and hides the paged pane. pages is
        // looked up now and reused once the style switches to horizontal.
        View pages = openDrawer().findViewById(R.id.apps_customize_pane_content);
        ViewGroup list = launcher.findViewById(R.id.apps_vertical_list);
        assertNotNull(FreshModel.find(list, "Camera"));
        assertEquals(View.GONE, launcher.findViewById(R.id.apps_customize_pane).getVisibility());

        LauncherPrefs.putString(context, "ui_drawer_style", "horizontal");
        openDrawer();
        assertNotNull(FreshModel.find(pages, "Camera"));
        assertEquals(View.GONE, launcher.findViewById(R.id.apps_vertical_scroll).getVisibility());

        LauncherPrefs.putString(context, "ui_drawer_style", "vertical_section");
        openDrawer();
        // In vertical_section style the list begins with a section header "C", followed by a row
        // holding Camera.
        assertEquals("C", ((TextView) list.getChildAt(0)).getText().toString());
        assertNotNull(FreshModel.find(list.getChildAt(1), "Camera"));
    }

    @Test
    public void backgroundFollowsTheBackgroundStyle() {
        // The default style gives luminance above 0.8 and Dark below 0.1. Transparent is checked
        // by its alpha byte alone, the top eight bits of the colour.
        assertTrue(ColorUtils.calculateLuminance(background()) > 0.8);
        LauncherPrefs.putString(context, "pref_drawer_bg_color_style", "Dark");
        assertTrue(ColorUtils.calculateLuminance(background()) < 0.1);
        LauncherPrefs.putString(context, "pref_drawer_bg_color_style", "Transparent");
        assertEquals(0, background() >>> 24);
        LauncherPrefs.putString(context, "pref_drawer_bg_color_style", "Custom");
        // Custom reads its colour from a second preference; the drawer shows that exact value, so
        // the whole ARGB int comes back unchanged.
        LauncherPrefs.putInt(context, 0xFF336699, "pref_drawer_bg_color");
        assertEquals(0xFF336699, background());
    }

    @Test
    public void recentRowShowsTheLaunchedAppOnlyWhileOn() throws Exception {
        LauncherPrefs.putBoolean(context, "pref_enable_recent_apps_section", true);
        // Launching Maps from the drawer must put it in the recent row, while Camera, never
        // launched, must stay out of it.
        FreshModel.find(openDrawer(), "Maps").performClick();
        assertNotNull(waitFor(R.id.apps_recent_row, "Maps"));
        assertNull(FreshModel.find(launcher.findViewById(R.id.apps_recent_row), "Camera"));

        LauncherPrefs.putBoolean(context, "pref_enable_recent_apps_section", false);
        assertEquals(View.GONE, openDrawer().findViewById(R.id.apps_recent_row).getVisibility());
    }

    @Test
    public void aLauncherStartedAgainOpensItsDrawer() {
        openDrawer();
        // A second launcher built on the same process state must still be able to show its drawer.
        Launcher again = Robolectric.buildActivity(Launcher.class).setup().get();
        again.showAppsView(true, false);
        assertEquals(View.VISIBLE, again.getAppsView().getVisibility());
    }

    /** Back from the settings screen (the launcher resumes), then the dock's drawer button. */
    private View openDrawer() {
        // Pause then resume stands for coming back from the settings screen. showWorkspace returns
        // to the home screen first, where the dock's drawer button is clicked.
        controller.pause().resume();
        launcher.showWorkspace(null, false);
        launcher.findViewById(R.id.all_apps_button).performClick();
        return launcher.getAppsView();
    }

    private int background() {
        // The cast requires the drawer's background to be a plain ColorDrawable.
        return ((ColorDrawable) openDrawer().getBackground()).getColor();
    }

    /**
     * Polls every 50 ms for up to ten seconds, letting the loader run each round. Returns the view
     * with the given label under the given id, or null once time runs out.
     */
    private View waitFor(int id, String label) throws Exception {
        View found = null;
        for (long end = System.currentTimeMillis() + 10_000; (found = FreshModel.find(launcher.findViewById(id), label)) == null
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            FreshModel.idleLoader();
        }
        return found;
    }
}
