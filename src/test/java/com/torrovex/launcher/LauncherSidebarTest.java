/*
 * Checks that a started launcher puts the sidebar panel into its sliding menu, filled with its
 * cards and the saved favorites, and that turning the sidebar preference off leaves the menu
 * empty. Both tests build the launcher through start(), and FreshModel.reset runs before and after
 * each test so no launcher model carries over between tests.
 */
package com.torrovex.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;

import com.torrovex.launcher.setting.LauncherPrefs;
import com.welrovan.sidebar.SidebarContainerView;
import com.welrovan.oreo.tools.Host;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The launcher shows the sidebar panel as its sliding menu where the sidebar setting is on. */
@RunWith(RobolectricTestRunner.class)
public class LauncherSidebarTest {
    @Before
    @After
    public void freshModel() throws Exception {
        FreshModel.reset();
    }

    /**
     * Installs the host's apps and marks the welcome guide as already run so the launcher stays on
     * its own screen, then creates, starts and resumes the activity. Callers write any other
     * preference before calling, since the launcher reads it while starting.
     */
    private static Launcher start() {
        Host.installApps();
        Context context = RuntimeEnvironment.getApplication();
        LauncherPrefs.putBoolean(context, "pref_first_run_welcome", false);
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    @Test
    public void sidebarFillsItsCardsAsTheSlidingMenu() {
        // Saved before the launcher starts so the sidebar finds this one entry when it loads; its
        // adapter then reports two items, as asserted below.
        SidebarContainerView.saveFavorites(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(
                new ComponentName("com.example.mail", "com.example.mail.MainActivity"))));
        Launcher launcher = start();
        // Runs pending main-thread work so the sidebar has finished loading before its views are
        // read.
        ShadowLooper.idleMainLooper();
        SidebarContainerView sidebar = (SidebarContainerView) launcher.getSlidingMenu().getMenu();
        // Loaded: the spinner is gone; storage, memory, battery and favorites cards (this package's mode).
        assertNull(sidebar.loadingView);
        assertEquals(4, sidebar.sideList.getChildCount());
        assertEquals(2, sidebar.favoritesHolder.adapter.getItemCount());
        // The memory and battery texts take the storage card's text colour.
        int text = sidebar.storageHolder.storageView.availedText.getCurrentTextColor();
        assertEquals(text, sidebar.memoryCleanHolder.cleanupView.memoryText.getCurrentTextColor());
        assertEquals(text, sidebar.batteryHolder.batteryView.powerText.getCurrentTextColor());
        // Shown without animation, so the menu counts as showing at once.
        launcher.getSlidingMenu().showMenu(false);
        assertTrue(launcher.getSlidingMenu().isMenuShowing());
    }

    @Test
    public void noSidebarWhenItsSettingIsOff() {
        // Written before start() so the launcher sees it while building its sliding menu.
        LauncherPrefs.putBoolean(RuntimeEnvironment.getApplication(), "pref_desktop_enable_side_bar", false);
        Launcher launcher = start();
        assertNull(launcher.getSlidingMenu().getMenu());
    }
}
