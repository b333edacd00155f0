/*
 * Follows the clock-weather widget's temperature tap end to end. The widget is inflated into a
 * bare themed activity for widget id 77, its temperature view is clicked, and the started intent
 * is checked to target WidgetWeatherActivity and then used to build that activity. Once the
 * screen's loading view hides, the widget's temperature text must show the fetched value. The
 * widget and the weather screen live in different activities, so the final check shows the result
 * reaching the widget from outside the screen.
 */
package com.weather.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torrovex.launcher.widget.custom.ComposeClockWeatherWidgetView;
import com.welrovan.oreo.R;
import com.welrovan.oreo.tools.Content;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The clock-weather widget's weather (its icon, its temperature) opens the weather screen; what that fetches shows in the widget. */
@RunWith(RobolectricTestRunner.class)
public class WeatherScreenStartTest {

    @Test
    public void tappingTheClockWidgetsWeatherOpensTheWeatherScreenWhoseFetchShowsInTheWidget() throws Exception {
        Content.start();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.LauncherTheme);
        AppCompatActivity activity = controller.setup().get();
        ComposeClockWeatherWidgetView widget = (ComposeClockWeatherWidgetView) activity.getLayoutInflater()
                .inflate(R.layout.custom_widget_compose_clock, null);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(widget, 600, 300);
        widget.setAppWidget(77);
        // Runs the work the widget posted while attaching, before its views are clicked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        widget.findViewById(R.id.digital_clock_temperature).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName(activity, WidgetWeatherActivity.class), started.getComponent());

        // Robolectric only records activity starts, so the recorded intent is replayed into a real
        // activity here.
        WidgetWeatherActivity screen = Robolectric.buildActivity(WidgetWeatherActivity.class, started).setup().get();
        // Polls every 20 ms, idling the main looper, until the loading view is no longer VISIBLE;
        // the assertion fails after 10 seconds.
        for (long end = System.currentTimeMillis() + 10_000; screen.loadingView.getVisibility() == View.VISIBLE; Thread.sleep(20)) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
        assertEquals("17°", ((TextView) widget.findViewById(R.id.digital_clock_temperature)).getText().toString());
    }
}
