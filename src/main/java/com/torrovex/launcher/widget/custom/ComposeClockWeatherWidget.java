package com.torrovex.launcher.widget.custom;

/**
 * The launcher's own clock-weather widget as its favorites row names it: a custom widget row
 * (itemType 5) whose appWidgetProvider is this class shows a ComposeClockWeatherWidgetView
 * (see CustomWidgets). The theme observer finds these rows by this class name.
 */
public final class ComposeClockWeatherWidget {
    private ComposeClockWeatherWidget() {
    }
}
