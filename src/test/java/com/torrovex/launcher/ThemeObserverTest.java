package com.torrovex.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.preference.PreferenceManager;

import androidx.lifecycle.LiveData;

import com.torrovex.launcher.setting.LauncherPrefs;
import com.torrovex.launcher.widget.custom.ColorWidgetBeanCompanion;
import com.torrovex.launcher.widget.custom.ComposeClockWeatherWidget;
import com.welrovan.theme.ThemeLikeStore;

import app.store.ThemeStoreData;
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

/** A theme applied in the store reaches the running launcher through Launcher$49. */
@RunWith(RobolectricTestRunner.class)
public class ThemeObserverTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        FreshModel.reset();
        LauncherPrefs.putBoolean(context, "pref_first_run_welcome", false);
        Launcher.mNeedRestart = false;
    }

    @After
    public void tearDown() throws Exception {
        FreshModel.reset();
        // the store's LiveData is static: later launchers of this process must not see this theme
        ReflectionHelpers.setField(ThemeStoreData.appliedTheme, "mData", ReflectionHelpers.getStaticField(LiveData.class, "NOT_SET"));
        ReflectionHelpers.setField(ThemeStoreData.appliedTheme, "mVersion", -1);
    }

    @Test
    public void gradientThemeSetsShapesClockStyleAdapterAndRestart() throws Exception {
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
        for (long end = System.currentTimeMillis() + 10_000; LauncherModel.sBgDataModel.appWidgets.isEmpty(); Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            assertTrue("timed out", System.currentTimeMillis() < end);
        }

        ThemeItem item = new ThemeItem();
        item.key = "com.oro.launcher.wallpaper_adapter_gradient_samsung_1";
        item.appName = "Gradient";
        ThemeStoreData.appliedTheme.setValue(item);

        assertEquals("compose_clock_2", ColorWidgetBeanCompanion.INSTANCE.getWidgetType(context, 901));
        assertEquals(0, LauncherPrefs.getPrefs(context).getInt(LauncherPrefs.KEY_DOCK_SHAPE, -5));
        assertEquals("Use system default", LauncherPrefs.getStringCustomDefault(context, "pref_override_icon_shape", null));
        assertEquals("{\"adapter\": \"icon_adapter1\"}", LauncherPrefs.getStringCustomDefault(context, "pref_icon_adapter", null).trim());
        assertEquals("com.oro.launcher.wallpaper_adapter_gradient_samsung", ThemeLikeStore.getApplied(context));
        assertEquals("Gradient", PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_app_name", null));
        assertTrue(Launcher.mNeedRestart);
    }

    @Test
    public void roundKeyAloneSelectsTheCircleShape() {
        ThemeItem item = new ThemeItem();
        item.key = "com.oro.launcher.o.round";
        item.appName = "Round";
        new Launcher$49(Robolectric.buildActivity(Launcher.class).get()).onChanged(item);
        assertEquals("Circle", LauncherPrefs.getStringCustomDefault(context, "pref_override_icon_shape", null));
        assertEquals("round", PreferenceManager.getDefaultSharedPreferences(context).getString(ThemeLikeStore.KEY_THEME_FILE, null));
    }
}
