package com.torrovex.launcher.model;

import com.torrovex.launcher.FolderInfo;
import com.torrovex.launcher.ItemInfo;
import com.torrovex.launcher.LauncherAppWidgetInfo;
import com.torrovex.launcher.ShortcutInfo;
import com.torrovex.launcher.util.LongArrayMap;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The loaded home screen: every item by id, the items placed directly on the workspace or dock,
 * the widgets, the folders and the ordered page ids. Changes go through the synchronized methods.
 */
public class BgDataModel {
    public final LongArrayMap<ItemInfo> itemsIdMap = new LongArrayMap<>();
    public final ArrayList<ItemInfo> workspaceItems = new ArrayList<>();
    public final ArrayList<LauncherAppWidgetInfo> appWidgets = new ArrayList<>();
    public final LongArrayMap<FolderInfo> folders = new LongArrayMap<>();
    public final ArrayList<Long> workspaceScreens = new ArrayList<>();

    public synchronized void clear() {
        itemsIdMap.clear();
        workspaceItems.clear();
        appWidgets.clear();
        folders.clear();
        workspaceScreens.clear();
    }

    public synchronized FolderInfo findOrMakeFolder(long id) {
        FolderInfo folder = folders.get(id);
        if (folder == null) {
            folder = new FolderInfo();
            folder.id = id;
            folders.put(id, folder);
        }
        return folder;
    }

    /** Adds a loaded or new item: to its folder if it lies in one, else to the workspace lists. */
    public synchronized void addItem(ItemInfo item) {
        itemsIdMap.put(item.id, item);
        if (item instanceof LauncherAppWidgetInfo) {
            appWidgets.add((LauncherAppWidgetInfo) item);
            return;
        }
        if (item instanceof FolderInfo) {
            folders.put(item.id, (FolderInfo) item);
        }
        if (item.container == ItemInfo.CONTAINER_DESKTOP || item.container == ItemInfo.CONTAINER_HOTSEAT) {
            if (!workspaceItems.contains(item)) {
                workspaceItems.add(item);
            }
        } else if (item.container > 0 && item instanceof ShortcutInfo) {
            FolderInfo folder = findOrMakeFolder(item.container);
            if (!folder.contents.contains(item)) {
                folder.contents.add((ShortcutInfo) item);
            }
        }
        if (item.container == ItemInfo.CONTAINER_DESKTOP && !workspaceScreens.contains(item.screenId)) {
            workspaceScreens.add(item.screenId);
            Collections.sort(workspaceScreens);
        }
    }

    /** Moves an item between the workspace lists and folders after its container changed. */
    public synchronized void updateItem(ItemInfo item) {
        for (FolderInfo folder : folders) {
            if (folder.id != item.container) {
                folder.contents.remove(item);
            }
        }
        if (item.container != ItemInfo.CONTAINER_DESKTOP && item.container != ItemInfo.CONTAINER_HOTSEAT) {
            workspaceItems.remove(item);
        }
        addItem(item);
    }

    public synchronized void removeItem(ItemInfo item) {
        itemsIdMap.remove(item.id);
        workspaceItems.remove(item);
        if (item instanceof LauncherAppWidgetInfo) {
            appWidgets.remove(item);
        }
        if (item instanceof FolderInfo) {
            folders.remove(item.id);
        }
        FolderInfo folder = folders.get(item.container);
        if (folder != null) {
            folder.contents.remove(item);
        }
    }

    /** The items directly on a workspace page or in the dock (not those inside folders). */
    public synchronized ArrayList<ItemInfo> getWorkspaceItems() {
        ArrayList<ItemInfo> items = new ArrayList<>(workspaceItems);
        items.addAll(appWidgets);
        return items;
    }
}
