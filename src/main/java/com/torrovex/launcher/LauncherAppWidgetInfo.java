package com.torrovex.launcher;

import android.content.ComponentName;
import android.content.ContentValues;

/**
 * A widget on the workspace. A system widget has the id the AppWidgetHost gave it; a custom
 * (launcher-drawn) widget has its own id and a provider class inside this app.
 */
public class LauncherAppWidgetInfo extends ItemInfo {
    public static final int NO_ID = -1;

    public int appWidgetId = NO_ID;
    public ComponentName providerName;

    public LauncherAppWidgetInfo(int appWidgetId, ComponentName providerName) {
        this.appWidgetId = appWidgetId;
        this.providerName = providerName;
        itemType = ITEM_TYPE_APPWIDGET;
        spanX = -1;
        spanY = -1;
    }

    public LauncherAppWidgetInfo() {
        itemType = ITEM_TYPE_APPWIDGET;
    }

    public boolean isCustomWidget() {
        return itemType == ITEM_TYPE_CUSTOM_APPWIDGET;
    }

    @Override
    public void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put("appWidgetId", appWidgetId);
        values.put("appWidgetProvider", providerName == null ? null : providerName.flattenToString());
    }
}
