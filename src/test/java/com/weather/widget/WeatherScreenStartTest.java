package com.weather.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.torrovex.launcher.widget.custom.ComposeClockWeatherWidgetView;
import com.welrovan.oreo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The clock-weather widget's weather (its icon, its temperature) opens the weather screen. */
@RunWith(RobolectricTestRunner.class)
public class WeatherScreenStartTest {

    @Test
    public void tappingTheClockWidgetsWeatherOpensTheWeatherScreen() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.LauncherTheme);
        AppCompatActivity activity = controller.setup().get();
        ComposeClockWeatherWidgetView widget = (ComposeClockWeatherWidgetView) activity.getLayoutInflater()
                .inflate(R.layout.custom_widget_compose_clock, null);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(widget, 600, 300);
        widget.setAppWidget(77);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        widget.findViewById(R.id.digital_clock_temperature).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName(activity, WidgetWeatherActivity.class), started.getComponent());
    }
}
