package com.torrovex.launcher.widget.custom;

import android.content.Context;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrovex.launcher.LauncherAppWidgetInfo;
import com.welrovan.oreo.R;

/**
 * Host of the launcher's own widgets: a custom widget row (itemType 5) names its widget by
 * provider class; this inflates the layout of that widget and hands it the row's widget id.
 */
public final class CustomWidgets {
    private CustomWidgets() {
    }

    /** The layout for a provider class name, or 0 for a name that is no custom widget. */
    static int layoutFor(String providerClass) {
        if (SearchWidgetView.class.getName().equals(providerClass)) {
            return R.layout.custom_widget_search;
        }
        if (WeatherWidgetView.class.getName().equals(providerClass)) {
            return R.layout.custom_widget_weather;
        }
        if (SamsungClockView.class.getName().equals(providerClass)) {
            return R.layout.custom_widget_parallax_clock;
        }
        if (ParallaxWeatherView.class.getName().equals(providerClass)) {
            return R.layout.custom_widget_parallax_weather;
        }
        if (ComposeClockWeatherWidget.class.getName().equals(providerClass)) {
            return R.layout.custom_widget_compose_clock;
        }
        return 0;
    }

    /** The view for the row, or null when its provider is unknown or its view can't be made. */
    public static View createView(Context context, ViewGroup parent, LauncherAppWidgetInfo info) {
        int layout = info.providerName == null ? 0 : layoutFor(info.providerName.getClassName());
        if (layout == 0) {
            return null;
        }
        View view;
        try {
            view = LayoutInflater.from(context).inflate(layout, parent, false);
        } catch (InflateException e) {
            return null;
        }
        if (view instanceof BasicWidget) {
            ((BasicWidget) view).setAppWidget(info.appWidgetId);
        }
        return view;
    }
}
