/*
 * Checks the launcher's built-in widgets. It writes a stored row of ITEM_TYPE_CUSTOM_APPWIDGET
 * that names a provider class, builds a Launcher, and polls its workspace until a view of the
 * wanted class appears. Each test then taps that view and checks the intent it started, or reads
 * what it shows. The last test instead adds a widget through the widgets panel and checks the
 * stored row. FreshModel.reset runs before and after each test, so every Launcher loads only its
 * own test's rows.
 */
package com.torrovex.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrovex.launcher.setting.LauncherPrefs;
import com.torrovex.launcher.widget.custom.ComposeClockWeatherWidget;
import com.torrovex.launcher.widget.custom.ComposeClockWeatherWidgetView;
import com.torrovex.launcher.widget.custom.ParallaxWallpaperDisplayWidgetView;
import com.torrovex.launcher.widget.custom.SearchWidgetView;
import com.torrovex.launcher.widget.custom.WeatherWidgetView;
import com.welrovan.oreo.R;
import com.welrovan.oreo.tools.Content;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The launcher's own widgets, shown on the home screen from their favorites rows. */
@RunWith(RobolectricTestRunner.class)
public class CustomWidgetTest {
    /**
     * The application, used both for preferences and for the content resolver that holds the
     * stored rows.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        FreshModel.reset();
    }

    @After
    public void tearDown() throws Exception {
        FreshModel.reset();
    }

    /**
     * Stores the search-bar background shape before placing, since the view's layout follows it:
     * shape 1 gives the bar, and shape 3 the date card.
     */
    private SearchWidgetView place(int shape) throws Exception {
        LauncherPrefs.putInt(context, shape, "ui_desktop_search_bar_background");
        return place(SearchWidgetView.class);
    }

    /**
     * For widgets whose view class is also the provider class named in the row.
     */
    private <T extends View> T place(Class<T> view) throws Exception {
        return place(view, view);
    }

    /**
     * The row spans 4 by 1 on screen 0 with id 77. The clock-weather test stores its style under a
     * key ending in 77, so the two values must match.
     */
    private <T extends View> T place(Class<T> view, Class<?> provider) throws Exception {
        // Marks the first-run welcome as done before the Launcher is built.
        LauncherPrefs.putBoolean(context, "pref_first_run_welcome", false);
        ContentValues row = new ContentValues();
        row.put("itemType", ItemInfo.ITEM_TYPE_CUSTOM_APPWIDGET);
        row.put("container", ItemInfo.CONTAINER_DESKTOP);
        row.put("screen", 0);
        row.put("spanX", 4);
        row.put("spanY", 1);
        row.put("appWidgetId", 77);
        row.put("appWidgetProvider", new ComponentName(context, provider).flattenToString());
        context.getContentResolver().insert(LauncherProvider.CONTENT_URI, row);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        View[] found = new View[1];
        // Every 20 ms it idles the main looper and scans the workspace until a view of the class
        // appears, failing after 10 seconds; within a scan, the last match wins.
        for (long end = System.currentTimeMillis() + 10_000; found[0] == null; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            launcher.mWorkspace.mapOverItems(false, (v, info) -> {
                found[0] = view.isInstance(v) ? v : found[0];
                return false;
            });
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
        return view.cast(found[0]);
    }

    /**
     * Shape 1 shows search_content and hides search_g_content; the mic must start
     * ACTION_WEB_SEARCH through the application.
     */
    @Test
    public void barShapeShowsTheBarAndItsMicStartsVoiceSearch() throws Exception {
        SearchWidgetView widget = place(1);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.search_content).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.search_g_content).getVisibility());

        widget.findViewById(R.id.voice_button).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(RecognizerIntent.ACTION_WEB_SEARCH, started.getAction());
    }

    @Test
    public void dateCardShapeFillsTheDate() throws Exception {
        // Shape 3 shows the date card; month_day must be a capitalised word, a space and digits,
        // such as "March 7".
        SearchWidgetView widget = place(3);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.search_g_content).getVisibility());
        String day = ((android.widget.TextView) widget.findViewById(R.id.month_day)).getText().toString();
        assertTrue(day, day.matches("[A-Z][a-z]+ \\d+"));
    }

    /**
     * The digital time is visible, and tapping it must start ACTION_SHOW_ALARMS.
     */
    @Test
    public void weatherClockShowsTheTimeAndItsTimeOpensTheAlarms() throws Exception {
        WeatherWidgetView widget = place(WeatherWidgetView.class);
        View time = widget.findViewById(R.id.digital_clock_time);
        assertEquals(View.VISIBLE, time.getVisibility());

        time.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, started.getAction());
    }

    /**
     * The style is stored under "pref_widget_type" plus the row's id 77 before placing, so the
     * view must report "compose_clock_5".
     */
    @Test
    public void clockWeatherShowsItsStoredStyleAndItsFrameAsksForAPhoto() throws Exception {
        context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE).edit()
                .putString("pref_widget_type77", "compose_clock_5").commit();
        // Here the view class differs from the provider class, so the two-class form of place is
        // used.
        ComposeClockWeatherWidgetView widget = place(ComposeClockWeatherWidgetView.class, ComposeClockWeatherWidget.class);
        ShadowLooper.idleMainLooper();
        assertEquals("compose_clock_5", widget.getWidgetType());
        // The calendar row's fourth child must hold today's day of month padded to two digits, so
        // the 7th reads "07".
        TextView today = (TextView) ((ViewGroup) widget.findViewById(R.id.calendar_day_view)).getChildAt(3);
        assertEquals(String.format("%02d", java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH)),
                today.getText().toString());

        // Tapping the frame must record this widget in launcher.customClockWeatherWidgetView and
        // start ACTION_GET_CONTENT.
        widget.findViewById(R.id.frame_iv).performClick();
        Launcher launcher = (Launcher) widget.getContext();
        assertEquals(widget, launcher.customClockWeatherWidgetView);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());

        // the picked photo comes back through PhotoPickCallback into the frame
        java.io.File photo = new java.io.File(context.getCacheDir(), "photo.png");
        // Writes a 4 by 4 PNG into the cache dir so that the returned Uri points at a real image.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning RESULT_OK with the file's Uri to the launcher should load the photo into the
        // frame.
        shadowOf(launcher).receiveResult(started, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(photo)));
        android.widget.ImageView frame = widget.findViewById(R.id.frame_iv);
        // Polls until the frame holds a BitmapDrawable; after that, the launcher's reference to
        // the widget must be cleared.
        for (long end = System.currentTimeMillis() + 10_000;
                !(frame.getDrawable() instanceof android.graphics.drawable.BitmapDrawable); Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
        assertEquals(null, launcher.customClockWeatherWidgetView);
    }

    /**
     * Content.start runs before placing. Tapping the widget must open KKStoreTabHostActivity on
     * the "WALLPAPER" tab with child 1.
     */
    @Test
    public void parallaxWallpaperWidgetOpensTheStoresLiveWallpapers() throws Exception {
        Content.start();
        ParallaxWallpaperDisplayWidgetView widget = place(ParallaxWallpaperDisplayWidgetView.class);
        widget.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.welrovan.theme.store.KKStoreTabHostActivity", started.getComponent().getClassName());
        assertEquals("WALLPAPER", started.getStringExtra("EXTRA_TAB_STRING"));
        assertEquals(1, started.getIntExtra("EXTRA_TAB_CHILD_STRING", 0));

        // once the window shows (Robolectric's stays GONE until the window manager's "app visible"),
        // the cells show the first three live wallpapers' previews, "more" on the last; the panel
        // offers it; a cell opens the same page
        ReflectionHelpers.callInstanceMethod(widget.getRootView().getParent(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // Waits until there are at least three cells and the third one shows more_view.
        ViewGroup cells = widget.findViewById(R.id.parallax_display_rv);
        for (long end = System.currentTimeMillis() + 10_000; cells.getChildCount() < 3
                || cells.getChildAt(2).findViewById(R.id.more_view).getVisibility() != View.VISIBLE; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
        // The widgets panel list must include a provider named after this view class.
        assertTrue(((Launcher) widget.getContext()).mAllWidgets.stream().anyMatch(
                w -> ParallaxWallpaperDisplayWidgetView.class.getName().equals(w.provider.getClassName())));
        // The first cell must have a preview drawable set.
        assertNotNull(((android.widget.ImageView) cells.getChildAt(0).findViewById(R.id.iv)).getDrawable());
        cells.getChildAt(0).performClick();
        // filterEquals compares action, data, type, class, package and categories but not extras,
        // so the cell's start must match the widget's own start on those.
        assertTrue(started.filterEquals(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
    }

    /**
     * Adds the search widget from the panel rather than from a stored row, then checks both its
     * view and a row with itemType 5 and its provider.
     */
    @Test
    public void launcherWidgetPickedInThePanelIsStoredAndShown() throws Exception {
        LauncherPrefs.putBoolean(context, "pref_first_run_welcome", false);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        for (long end = System.currentTimeMillis() + 10_000; launcher.mAllWidgets == null
                || launcher.mWorkspace.getPageCount() == 0; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
        // Finds the index of the SearchWidgetView entry in mAllWidgets; the last match wins, and
        // -1 is kept if there is none.
        int position = -1;
        for (int i = 0; i < launcher.mAllWidgets.size(); i++) {
            position = SearchWidgetView.class.getName().equals(launcher.mAllWidgets.get(i).provider.getClassName()) ? i : position;
        }
        launcher.onClickAddWidgetButton(null);
        ((android.widget.ListView) launcher.mWidgetsView).performItemClick(null, position, 0);

        // The view is expected right after the click, with no idling, while the row is polled
        // below.
        View[] shown = new View[1];
        launcher.mWorkspace.mapOverItems(false, (v, info) -> {
            shown[0] = v instanceof SearchWidgetView ? v : shown[0];
            return false;
        });
        assertNotNull(shown[0]);
        String where = "itemType=5 AND appWidgetProvider='"
                + new ComponentName(context, SearchWidgetView.class).flattenToString() + "'";
        // Unlike place, this loop does not idle the looper; it only re-queries until exactly one
        // row matches, failing after 10 seconds.
        for (long end = System.currentTimeMillis() + 10_000; count(where) != 1; Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    /**
     * Counts rows that match a raw where clause; try-with-resources closes the cursor.
     */
    private int count(String where) {
        try (android.database.Cursor c = context.getContentResolver().query(LauncherProvider.CONTENT_URI, null, where, null, null)) {
            return c.getCount();
        }
    }
}
