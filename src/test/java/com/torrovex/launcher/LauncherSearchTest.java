/*
 * Checks that calling the launcher's startSearch with an empty query, as the search widget's box
 * calls it, records a start of com.example.search.SearchActivity. The Host apps are installed and
 * the welcome guide is turned off before the launcher is built, so the home screen opens straight
 * away.
 */
package com.torrovex.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.torrovex.launcher.setting.LauncherPrefs;
import com.welrovan.oreo.tools.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search widget's box opens the launcher's own search screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherSearchTest {
    @Before
    @After
    public void freshModel() throws Exception {
        // Runs before and after the test.
        FreshModel.reset();
    }

    @Test
    public void searchWidgetOpensTheSearchScreen() {
        Host.installApps();
        LauncherPrefs.putBoolean(RuntimeEnvironment.getApplication(), "pref_first_run_welcome", false);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // As SearchWidgetView's search box calls it.
        launcher.startSearch("", false, null, true);
        // Robolectric records the start, and its class name is compared.
        assertEquals("com.example.search.SearchActivity",
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
