/*
 * Exercises the style sheets of three custom widgets on a bare AppCompatActivity. Each widget is
 * built for widget id 77 and attached to the content frame; a click opens a DialogFragment tagged
 * widget_style, the test waits for its list to fill, clicks a row's image and checks the widget's
 * new style. Work that finishes on other threads is awaited with waitFor, which idles the main
 * looper between checks. The id 77 also names the stored style, as the pref_widget_type77 key read
 * in the parallax clock test shows.
 */
package com.torrovex.launcher.widget.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torrovex.launcher.LauncherAppWidgetInfo;
import com.welrovan.oreo.R;
import com.welrovan.oreo.tools.Content;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The widget style sheets, opened by a tap on the widget: they list the styles (the widget server's lists) and a pick restyles the widget. */
@RunWith(RobolectricTestRunner.class)
public class WidgetStyleSheetTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        Content.start();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the unstarted activity, before setup runs onCreate and its views are
        // inflated, so they pick up the launcher's theme attributes.
        controller.get().setTheme(R.style.LauncherTheme);
        activity = controller.setup().get();
    }

    private <T extends BasicWidget> T widget(Class<?> provider, Class<T> type) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // CustomWidgets.createView picks the view from the provider component; the cast fails at
        // once if it returns another type.
        T view = type.cast(CustomWidgets.createView(activity, content, new LauncherAppWidgetInfo(77, new ComponentName(activity, provider))));
        content.addView(view, 600, 300);
        view.setAppWidget(77);
        return view;
    }

    /**
     * Returns null once no fragment holds the tag, which the dismissal check in the first test
     * allows for.
     */
    private DialogFragment sheet() {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("widget_style");
    }

    /** A tap on the widget opens its sheet, as on the home screen; waits for its list to hold count styles. */
    private RecyclerView show(View widget, int count) throws Exception {
        widget.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView rv = sheet().getDialog().findViewById(R.id.rv);
        waitFor(() -> {
            // Measuring and laying out by hand each round lets the RecyclerView bind its rows, so
            // the child count can reach count; a height spec of 0 is UNSPECIFIED.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
            rv.layout(0, 0, 1080, 2000);
            // Both counts must match, so that pick can address every row by child index.
            return rv.getAdapter().getItemCount() == count && rv.getChildCount() == count;
        });
        return rv;
    }

    /**
     * Uses the child at position, which matches the adapter position only while every row is laid
     * out, as show ensures.
     */
    private static void pick(RecyclerView rv, int position) {
        rv.getChildAt(position).findViewById(R.id.iv).performClick();
    }

    @Test
    public void clockWeatherSheetListsTheServerStylesAndAPickBuildsItsLayers() throws Exception {
        ComposeClockWeatherWidgetView view = widget(ComposeClockWeatherWidget.class, ComposeClockWeatherWidgetView.class);
        RecyclerView rv = show(view, 2);

        pick(rv, 1);
        ShadowLooper.idleMainLooper();
        assertEquals("compose_clock_8", view.getMClockFreeStyleBean().name);
        assertTrue(view.getChildCount() > 0);
        // The sheet counts as closed whether its fragment is gone, has no dialog, or its dialog is
        // hidden.
        assertTrue(sheet() == null || sheet().getDialog() == null || !sheet().getDialog().isShowing());
        // The widget built again (the launcher started again) keeps the picked style.
        assertEquals("compose_clock_8", widget(ComposeClockWeatherWidget.class, ComposeClockWeatherWidgetView.class).getMClockFreeStyleBean().name);
    }

    @Test
    public void clockWeatherLayerStylesAViewOfItsOwnLayout() {
        ComposeClockWeatherWidgetView view = widget(ComposeClockWeatherWidget.class, ComposeClockWeatherWidgetView.class);
        // Gson's lenient parsing accepts the unquoted names and single quotes in this JSON.
        view.setMClockFreeStyleBean(new Gson().fromJson("{name:'compose_clock_9',"
                + "layer:[{type:'custom_text_clock_1',views:[{view_id:'text_clock_bg'}]}]}", ComposeWidgetBean.class));
        view.parseCfg();
        assertTrue(view.findViewById(R.id.text_clock_bg) != null);
    }

    @Test
    public void parallaxClockSheetListsTheServerStylesAndAPickFetchesAndAppliesIt() throws Exception {
        SamsungClockView view = widget(SamsungClockView.class, SamsungClockView.class);
        RecyclerView rv = show(view, 2);

        pick(rv, 1);
        // The pick fetches the style before applying it, so the type is polled rather than read at
        // once; it is then stored under pref_widget_type plus the id 77.
        waitFor(() -> "samsung_clock_plain".equals(view.getWidgetType()));
        assertEquals("samsung_clock_plain", activity.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE)
                .getString("pref_widget_type77", ""));
    }

    @Test
    public void parallaxWeatherSheetListsTenScenesAndAPickChangesTheScene() throws Exception {
        ParallaxWeatherView view = widget(ParallaxWeatherView.class, ParallaxWeatherView.class);
        RecyclerView rv = show(view, 10);
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.selected).getVisibility());

        pick(rv, 3);
        // The fourth row, index 3, maps to the key ending in 4.
        assertEquals("parallax_weather_key_4", view.getType());
    }

    /**
     * Checks the condition first, then idles the main looper and fails after 10 seconds; each
     * round sleeps 20 ms so background threads can progress.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }
}
