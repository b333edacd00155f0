/*
 * Drives themes into the launcher both through ThemeStoreData.appliedTheme and by calling
 * AppliedThemeObserver directly, then reads back the preferences, widget type and restart flag
 * they set. The last test runs the store flow end to end: overview theme button, store grid,
 * download page, download then apply, and the Mine tab marking the applied theme. setUp calls
 * tearDown first, so each test starts from a reset model and a cleared LiveData even if an earlier
 * test ended early. The static Launcher.mNeedRestart is cleared too, so a test can see it turn
 * true.
 */
package com.torrovex.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.torrovex.launcher.setting.LauncherPrefs;
import com.torrovex.launcher.widget.custom.ColorWidgetBeanCompanion;
import com.torrovex.launcher.widget.custom.ComposeClockWeatherWidget;
import com.welrovan.oreo.R;
import com.welrovan.oreo.tools.Content;
import com.welrovan.theme.ThemeLikeStore;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.MineThemeView;
import com.welrovan.theme.store.ThemeDownloadActivity;

import app.store.ThemeStoreData;
import app.theme.ThemeTabFragment;
import app.theme.ThemeTabsFragment;
import themedata.ThemeItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/** A theme applied in the store reaches the running launcher through AppliedThemeObserver. */
@RunWith(RobolectricTestRunner.class)
public class ThemeObserverTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        tearDown();
        LauncherPrefs.putBoolean(context, "pref_first_run_welcome", false);
        Launcher.mNeedRestart = false;
    }

    @After
    public void tearDown() throws Exception {
        FreshModel.reset();
        // the store's LiveData is static: later launchers of this process must not see this theme,
        // nor keep a value posted and never delivered
        ReflectionHelpers.setField(ThemeStoreData.appliedTheme, "mData", ReflectionHelpers.getStaticField(LiveData.class, "NOT_SET"));
        ReflectionHelpers.setField(ThemeStoreData.appliedTheme, "mVersion", -1);
        ReflectionHelpers.setField(ThemeStoreData.appliedTheme, "mPendingData", ReflectionHelpers.getStaticField(LiveData.class, "NOT_SET"));
    }

    @Test
    public void gradientThemeSetsShapesClockStyleAdapterAndRestart() throws Exception {
        // A custom clock widget row, id 901 on desktop screen 0, inserted before the launcher
        // starts so the loader picks it up; the theme applied below changes this widget's type.
        ContentValues row = new ContentValues();
        row.put("itemType", ItemInfo.ITEM_TYPE_CUSTOM_APPWIDGET);
        row.put("container", ItemInfo.CONTAINER_DESKTOP);
        row.put("screen", 0);
        row.put("spanX", 4);
        row.put("spanY", 2);
        row.put("appWidgetId", 901);
        row.put("appWidgetProvider", new ComponentName(context, ComposeClockWeatherWidget.class).flattenToString());
        context.getContentResolver().insert(LauncherProvider.CONTENT_URI, row);
        Robolectric.buildActivity(Launcher.class).setup();
        // Waits up to ten seconds until the loader has bound at least one widget into the
        // background model, so the theme has a widget to change.
        for (long end = System.currentTimeMillis() + 10_000; LauncherModel.sBgDataModel.appWidgets.isEmpty(); Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            assertTrue("timed out", System.currentTimeMillis() < end);
        }

        ThemeItem item = new ThemeItem();
        item.key = "com.oro.launcher.wallpaper_adapter_gradient_samsung_1";
        item.appName = "Gradient";
        // The asserts that follow read the results without idling the looper, so the observer's
        // work happens within this setValue call.
        ThemeStoreData.appliedTheme.setValue(item);

        // Expected results for the gradient key: clock type "compose_clock_2" for widget 901, and
        // a dock shape of 0. The -5 default would show the shape was never written. Then come the
        // system-default shape override, the icon adapter JSON, and the applied key stored without
        // its trailing "_1".
        assertEquals("compose_clock_2", ColorWidgetBeanCompanion.INSTANCE.getWidgetType(context, 901));
        assertEquals(0, LauncherPrefs.getPrefs(context).getInt(LauncherPrefs.KEY_DOCK_SHAPE, -5));
        assertEquals("Use system default", LauncherPrefs.getStringCustomDefault(context, "pref_override_icon_shape", null));
        assertEquals("{\"adapter\": \"icon_adapter1\", \"shape\": \"samsung_squircle\"}", LauncherPrefs.getStringCustomDefault(context, "pref_icon_adapter", null).trim());
        assertEquals("com.oro.launcher.wallpaper_adapter_gradient_samsung", ThemeLikeStore.getApplied(context));
        assertEquals("Gradient", PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_app_name", null));
        assertTrue(Launcher.mNeedRestart);
    }

    @Test
    public void roundKeyAloneSelectsTheCircleShape() {
        ThemeItem item = new ThemeItem();
        item.key = "com.oro.launcher.o.round";
        item.appName = "Round";
        // The observer is built on an activity that is only created, not set up, and is called
        // directly, so this checks the key handling alone: this key gives the Circle shape and
        // "round" as the theme file.
        new AppliedThemeObserver(Robolectric.buildActivity(Launcher.class).get()).onChanged(item);
        assertEquals("Circle", LauncherPrefs.getStringCustomDefault(context, "pref_override_icon_shape", null));
        assertEquals("round", PreferenceManager.getDefaultSharedPreferences(context).getString(ThemeLikeStore.KEY_THEME_FILE, null));
    }

    /**
     * Polls every 20 ms, idling the main looper each round, and fails once 20 seconds pass without
     * the condition holding.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; !done.getAsBoolean(); Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    @Test
    public void aThemeDownloadedInTheStoreIsAppliedAndMarkedInMine() throws Exception {
        Content.start();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.showOverviewMode(false);
        launcher.getOverviewPanel().findViewById(R.id.theme_button).performClick();
        // The store is built from the intent the theme button started, so it receives the same
        // extras the launcher passed.
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        RecyclerView grid = ((ThemeTabFragment) store.getSupportFragmentManager().findFragmentByTag("f0")).getLatestView().recyclerView;
        // The grid fills asynchronously; wait for at least one card before clicking the first.
        waitFor(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).findViewById(R.id.image_view).performClick();
        ThemeDownloadActivity download = Robolectric.buildActivity(ThemeDownloadActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
        download.downloadButton.performClick();
        // The same button both downloads and applies: the test waits for state 2 before the second
        // click, which applies the theme.
        waitFor(() -> download.downloadButton.state == 2);

        download.downloadButton.performClick();
        // the apply itself records the theme where Mine reads it
        assertEquals("Ocean", ThemeLikeStore.getApplied(context));
        // The apply has finished once the loading dialog is cleared; only then are the wallpaper
        // bitmap and the observer's preference checked.
        waitFor(() -> download.loadingDialog == null);
        assertNotNull(shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // the launcher's observer took the store's theme
        assertEquals("Ocean", PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_app_name", null));
        assertEquals("Ocean", ThemeLikeStore.getApplied(context));

        Intent mine = new Intent(context, KKStoreTabHostActivity.class).putExtra("EXTRA_TAB_STRING", "MINE");
        KKStoreTabHostActivity again = Robolectric.buildActivity(KKStoreTabHostActivity.class, mine).setup().get();
        // Opened with EXTRA_TAB_STRING "MINE", the Mine tab sits in fragment tag "f2"; its
        // adapter's selected position must point at the entry for the applied theme.
        MineThemeView view = (MineThemeView) ((ThemeTabsFragment) again.getSupportFragmentManager().findFragmentByTag("f2")).mMineThemeTab;
        assertEquals("Ocean", ((ThemeItem) view.mThemeDataList.get(MineThemeView.getThemeAdapter(view).selectedPosition)).name);
    }
}
