package com.torrovex.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.os.UserHandle;

import com.torrovex.launcher.util.ViewOnDrawExecutor;

import java.util.ArrayList;
import java.util.HashSet;

/** What the model tells the launcher activity; every call comes on the main thread. */
public interface Callbacks {
    /** The page to bind first (the one on screen). */
    int getCurrentWorkspaceScreen();

    /** A (re)load begins: drop the bound items. */
    void startBinding();

    /** The ids of the workspace pages, in order. */
    void bindScreens(ArrayList<Long> orderedScreenIds);

    /** Workspace and dock items (apps, shortcuts, folders) items[start..end). */
    void bindItems(ArrayList<ItemInfo> items, int start, int end, boolean forceAnimateIcons);

    void bindAppWidget(LauncherAppWidgetInfo info);

    /** The first page is bound; the executor holds the other pages' binds until the first draw. */
    void finishFirstPageBind(ViewOnDrawExecutor executor);

    void finishBindingItems();

    void bindAllApplications(ArrayList<AppInfo> apps);

    /** Installed apps: new pages, their workspace icons and their drawer entries. */
    void bindAppsAdded(ArrayList<Long> newScreens, ArrayList<ItemInfo> addNotAnimated,
            ArrayList<ItemInfo> addAnimated, ArrayList<AppInfo> addedApps);

    void bindAppsUpdated(ArrayList<AppInfo> apps);

    void bindShortcutsChanged(ArrayList<ShortcutInfo> updated, ArrayList<ShortcutInfo> removed, UserHandle user);

    void bindWorkspaceComponentsRemoved(HashSet<String> packageNames, HashSet<ComponentName> components,
            UserHandle user);

    void bindAppInfosRemoved(ArrayList<AppInfo> appInfos);

    /** The installed widget providers, for the widgets panel. */
    void bindAllWidgets(ArrayList<AppWidgetProviderInfo> widgets);
}
