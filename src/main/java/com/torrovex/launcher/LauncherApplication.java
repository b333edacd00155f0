/*
 * Keeps a static handle to the application, set in onCreate, and serves the model's data to UI
 * code through AppsProvider. It returns a copy of the drawer's app list and turns the dock's items
 * into icons keyed by their index. Dock items come from the background data model and are sorted
 * by screenId on each call. Because of that sort, getDockIcons and getDockFolders give the same
 * index to the same item.
 */
package com.torrovex.launcher;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import ui.AppsProvider;

/** The launcher's application: a static handle for code without a context, and the model's lists. */
public class LauncherApplication extends Application implements AppsProvider {
    /**
     * Null until onCreate has run, so getContext returns null before then.
     */
    public static LauncherApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static Context getContext() {
        return mInstance;
    }

    /** The drawer's apps (AppInfo), as the model loaded them. */
    @Override
    public ArrayList<AppInfo> getAllApps() {
        // A new list is returned, so callers can hold or change it without touching the model's
        // own list.
        return new ArrayList<>(LauncherAppState.getInstance(this).getModel().mBgAllAppsList.data);
    }

    private ArrayList<ItemInfo> getDockItems() {
        ArrayList<ItemInfo> dock = new ArrayList<>();
        for (ItemInfo item : LauncherModel.sBgDataModel.getWorkspaceItems()) {
            // Only shortcuts and folders in the hotseat container count; widgets and desktop items
            // are skipped.
            if (item.container == ItemInfo.CONTAINER_HOTSEAT
                    && (item instanceof ShortcutInfo || item instanceof FolderInfo)) {
                dock.add(item);
            }
        }
        Collections.sort(dock, (a, b) -> Long.compare(a.screenId, b.screenId));
        return dock;
    }

    /** The dock's icons by position (0, 1, ...), with bounds of the launcher's icon size. */
    public Map<Integer, Drawable> getDockIcons() {
        int size = LauncherAppState.getIDP(this).getDeviceProfile(this).hotseatIconSizePx;
        HashMap<Integer, Drawable> icons = new HashMap<>();
        ArrayList<ItemInfo> dock = getDockItems();
        for (int i = 0; i < dock.size(); i++) {
            ItemInfo item = dock.get(i);
            Bitmap bitmap = item instanceof FolderInfo ? folderPreview((FolderInfo) item, size)
                    : ((ShortcutInfo) item).iconBitmap;
            // A shortcut without a bitmap gets no entry, so the keys can have gaps, e.g. 0 and 2
            // but not 1, while getDockFolders still has all three.
            if (bitmap == null) {
                continue;
            }
            Drawable d = new BitmapDrawable(getResources(), bitmap);
            d.setBounds(0, 0, size, size);
            icons.put(i, d);
        }
        return icons;
    }

    /** Which dock positions hold a folder. */
    public Map<Integer, Boolean> getDockFolders() {
        HashMap<Integer, Boolean> folders = new HashMap<>();
        ArrayList<ItemInfo> dock = getDockItems();
        for (int i = 0; i < dock.size(); i++) {
            folders.put(i, dock.get(i) instanceof FolderInfo);
        }
        return folders;
    }

    /** A folder's first four icons in a 2x2 grid. */
    static Bitmap folderPreview(FolderInfo folder, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int half = size / 2;
        // At most four items are drawn. With size 96, half is 48, and item 3 goes to x=48, y=48.
        // Missing items or null icons leave their quarter transparent.
        for (int i = 0; i < Math.min(4, folder.contents.size()); i++) {
            Bitmap icon = folder.contents.get(i).iconBitmap;
            if (icon != null) {
                int x = (i % 2) * half;
                int y = (i / 2) * half;
                canvas.drawBitmap(icon, null, new Rect(x, y, x + half, y + half), null);
            }
        }
        // Detaches the canvas from the bitmap before the bitmap is returned.
        canvas.setBitmap(null);
        return bitmap;
    }
}
