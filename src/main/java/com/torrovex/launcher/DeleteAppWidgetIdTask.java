/*
 * Releases a widget's appWidgetId from the widget host in AsyncTask's background step, off the
 * main thread, once the task is executed.
 */
package com.torrovex.launcher;

import android.os.AsyncTask;

final class DeleteAppWidgetIdTask extends AsyncTask {
    final LauncherAppWidgetHost appWidgetHost;
    final LauncherAppWidgetInfo widgetInfo;


    public DeleteAppWidgetIdTask(LauncherAppWidgetHost launcherAppWidgetHost, LauncherAppWidgetInfo launcherAppWidgetInfo) {
        this.appWidgetHost = launcherAppWidgetHost;
        this.widgetInfo = launcherAppWidgetInfo;
    }

    @Override
    public final Object doInBackground(Object[] paramVarArgs) {
        // The id is read when the task runs, not when it is constructed.
        int i = widgetInfo.appWidgetId;
        appWidgetHost.deleteAppWidgetId(i);
        return null;
    }
}
