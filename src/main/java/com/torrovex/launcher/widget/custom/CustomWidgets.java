package com.torrovex.launcher.widget.custom;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.torrovex.launcher.LauncherAppWidgetInfo;
import com.welrovan.oreo.R;

import java.util.ArrayList;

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
        if (ParallaxWallpaperDisplayWidgetView.class.getName().equals(providerClass)) {
            return R.layout.custom_widget_parallax_wallpaper;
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
        // A tap on a widget with styles (beside its own buttons) opens the sheet of its styles.
        if (styleSheet(view) != null) {
            view.setOnClickListener(v -> styleSheet(v).show(((FragmentActivity) context).getSupportFragmentManager(), "widget_style"));
        }
        return view;
    }

    /** The style sheet for the widget, or null for a widget without styles. */
    static DialogFragment styleSheet(View view) {
        if (view instanceof ComposeClockWeatherWidgetView) {
            ComposeClockWeatherBottomDialogFragment sheet = new ComposeClockWeatherBottomDialogFragment();
            sheet.composeWidgetView = (ComposeClockWeatherWidgetView) view;
            return sheet;
        }
        if (view instanceof SamsungClockView) {
            SamsungClockWidgetBottomDialogFragment sheet = new SamsungClockWidgetBottomDialogFragment();
            sheet.samsungClockView = (SamsungClockView) view;
            return sheet;
        }
        if (view instanceof ParallaxWeatherView) {
            ParallaxWeatherWidgetBottomDialogFragment sheet = new ParallaxWeatherWidgetBottomDialogFragment();
            sheet.parallaxWeatherWidgetView = (ParallaxWeatherView) view;
            return sheet;
        }
        return null;
    }

    /** The launcher's own widgets as the widgets panel lists them (label, provider, size). */
    public static ArrayList<AppWidgetProviderInfo> providers(Context context) {
        ArrayList<AppWidgetProviderInfo> list = new ArrayList<>();
        list.add(provider(context, ComposeClockWeatherWidget.class, R.string.custom_widget_clock_weather, 4, 2));
        list.add(provider(context, WeatherWidgetView.class, R.string.custom_widget_weather_clock, 4, 2));
        list.add(provider(context, SearchWidgetView.class, R.string.custom_widget_search, 4, 1));
        list.add(provider(context, SamsungClockView.class, R.string.custom_widget_parallax_clock, 2, 2));
        list.add(provider(context, ParallaxWeatherView.class, R.string.custom_widget_parallax_weather, 4, 2));
        list.add(provider(context, ParallaxWallpaperDisplayWidgetView.class, R.string.parallax_wallpaper_title, 4, 2));
        return list;
    }

    private static AppWidgetProviderInfo provider(Context context, Class<?> cls, int label, int spanX, int spanY) {
        float cell = 70 * context.getResources().getDisplayMetrics().density;
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(context, cls);
        info.minWidth = (int) (spanX * cell);
        info.minHeight = (int) (spanY * cell);
        info.minResizeWidth = info.minWidth;
        info.minResizeHeight = info.minHeight;
        info.resizeMode = AppWidgetProviderInfo.RESIZE_NONE;
        info.providerInfo = new ActivityInfo();
        info.providerInfo.packageName = context.getPackageName();
        info.providerInfo.name = cls.getName();
        info.providerInfo.nonLocalizedLabel = context.getString(label);
        info.providerInfo.applicationInfo = new ApplicationInfo(context.getApplicationInfo());
        return info;
    }

    /** Whether the panel entry is one of the launcher's own widgets. */
    public static boolean isCustom(Context context, AppWidgetProviderInfo provider) {
        return provider.provider != null && context.getPackageName().equals(provider.provider.getPackageName())
                && layoutFor(provider.provider.getClassName()) != 0;
    }

    /** A new id for a custom widget: its per-widget settings are kept under it. */
    public static int allocateWidgetId(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE);
        int id = prefs.getInt("custom_widget_next_id", 1);
        prefs.edit().putInt("custom_widget_next_id", id + 1).commit();
        return id;
    }
}
