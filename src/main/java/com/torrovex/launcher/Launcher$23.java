package com.torrovex.launcher;

import android.os.AsyncTask;

final class Launcher$23 extends AsyncTask {
    final LauncherAppWidgetHost appWidgetHost;
    final LauncherAppWidgetInfo widgetInfo;


    public Launcher$23(LauncherAppWidgetHost launcherAppWidgetHost, LauncherAppWidgetInfo launcherAppWidgetInfo) {
        this.appWidgetHost = launcherAppWidgetHost;
        this.widgetInfo = launcherAppWidgetInfo;
    }

    @Override
    public final Object doInBackground(Object[] paramVarArgs) {
        // Releases the widget's id off the main thread; the task result is always null.
        int i = widgetInfo.appWidgetId;
        appWidgetHost.deleteAppWidgetId(i);
        return null;
    }
}
