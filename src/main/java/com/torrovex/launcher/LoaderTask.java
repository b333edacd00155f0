/*
 * Loads the launcher model on a worker thread and hands it to the UI in a fixed order. run returns
 * at once when there are no callbacks or the task is stopped. When the model is not loaded yet, it
 * fills the shared app list and the shared BgDataModel from the favorites provider; unusable rows
 * are deleted, and a first layout is written when the table is empty. It then binds the workspace,
 * the drawer apps minus hidden ones, and the installed widget providers. Every UI call goes
 * through mModel.bind or a Runnable that rechecks tryGetCallbacks, so a stopped load or a replaced
 * launcher receives no further binds.
 */
package com.torrovex.launcher;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.torrovex.launcher.model.BgDataModel;
import com.torrovex.launcher.model.ModelWriter;
import com.torrovex.launcher.setting.LauncherPrefs;
import com.torrovex.launcher.util.ViewOnDrawExecutor;
import com.welrovan.oreo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * One load of the model, on the worker thread: the installed apps, then the favorites table (on
 * the very first start the installed apps are laid out in it: the dock first, then the pages),
 * then binds the workspace page by page, the drawer and the widget list.
 */
public class LoaderTask implements Runnable {
    /** Set once the first layout was written, so an emptied home screen is not filled again. */
    static final String PREF_DEFAULT_WORKSPACE_CREATED = "pref_default_workspace_created";
    /**
     * Number of items per bindItems call. For example, 14 items make three posts, covering the
     * windows 0–6, 6–12 and 12–14.
     */
    static final int ITEMS_CHUNK = 6;

    final Context mContext;
    final LauncherModel mModel;
    /**
     * Index into the workspace screen list of the page bound first. A negative or too large value
     * falls back to index 0 in bindWorkspace.
     */
    final int mPageToBindFirst;
    /**
     * Once true, run skips its remaining steps, the cursor loop in loadWorkspace ends, and
     * tryGetCallbacks yields null, so binds already queued do nothing.
     */
    boolean mStopped;
    /**
     * Set to true at the start of bindWorkspace.
     */
    public boolean mIsLoadingAndBindingWorkspace;

    LoaderTask(Context context, LauncherModel model, int pageToBindFirst) {
        mContext = context;
        mModel = model;
        mPageToBindFirst = pageToBindFirst;
    }

    /**
     * Marks the load stopped. Steps already running finish their current row or call, and the flag
     * takes effect at the next check.
     */
    synchronized void stopLocked() {
        mStopped = true;
    }

    /** The callbacks if this load still binds to the same launcher, else null. */
    public Callbacks tryGetCallbacks(Callbacks oldCallbacks) {
        // The flag and the current callbacks are checked together under the model lock. A launcher
        // recreated since this load began has different callbacks, so binds meant for the old one
        // are dropped.
        synchronized (mModel.mLock) {
            if (mStopped) {
                return null;
            }
            Callbacks callbacks = mModel.getCallback();
            if (callbacks != oldCallbacks || callbacks == null) {
                return null;
            }
            return callbacks;
        }
    }

    @Override
    public void run() {
        try {
            Callbacks callbacks = mModel.getCallback();
            // Nothing is loaded in this case, but the finally block still clears the model's
            // reference to this task.
            if (callbacks == null || mStopped) {
                return;
            }
            // The loading itself happens only while the model is not marked loaded. Later tasks
            // rebind from the data already held in sBgDataModel and mBgAllAppsList.
            if (!mModel.mModelLoaded) {
                loadAllApps();
                loadWorkspace();
                // The loaded flag is set only if no stop came in, so a load cut short is repeated
                // in full by the next task.
                synchronized (mModel.mLock) {
                    if (!mStopped) {
                        mModel.mModelLoaded = true;
                    }
                }
            }
            if (mStopped) {
                return;
            }
            // The workspace is bound before the drawer and the widget list, so the home page can
            // show first.
            bindWorkspace(callbacks);
            // A copy of the list is bound, so later changes to the background list do not reach
            // what the UI holds. Hidden apps are dropped from the copy only.
            final ArrayList<AppInfo> apps = new ArrayList<>(mModel.mBgAllAppsList.data);
            apps.removeIf(i -> isHidden(mContext, i));
            mModel.bind(callbacks, cb -> cb.bindAllApplications(apps));
            // The provider list is copied before it is handed to the bind lambda.
            final ArrayList<AppWidgetProviderInfo> widgets = new ArrayList<>(
                    AppWidgetManager.getInstance(mContext).getInstalledProviders());
            mModel.bind(callbacks, cb -> cb.bindAllWidgets(widgets));
        } finally {
            // The model's task reference is cleared only if it still points at this task, so a
            // newer task installed meanwhile stays registered.
            synchronized (mModel.mLock) {
                if (mModel.mLoaderTask == this) {
                    mModel.mLoaderTask = null;
                }
            }
        }
    }

    /**
     * Rebuilds the shared app list from the launcher activities, then sorts it by title, ignoring
     * case. String.valueOf turns a null title into the text "null", which then sorts among the
     * n's.
     */
    void loadAllApps() {
        AllAppsList list = mModel.mBgAllAppsList;
        list.clear();
        for (ResolveInfo ri : AllAppsList.queryLauncherActivities(mContext, null)) {
            list.add(list.makeAppInfo(ri));
        }
        // A full load reports no app as newly added.
        list.added.clear();
        Collections.sort(list.data, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo a, AppInfo b) {
                return String.valueOf(a.title).compareToIgnoreCase(String.valueOf(b.title));
            }
        });
    }

    /**
     * Reads every favorites row into the cleared BgDataModel. Ids of rows it cannot use are
     * collected and deleted only after the cursor is closed, and then each folder's contents are
     * sorted by rank.
     */
    void loadWorkspace() {
        BgDataModel data = LauncherModel.sBgDataModel;
        data.clear();
        ContentResolver cr = mContext.getContentResolver();
        // The rows come ordered by container, screen, row and column, the same order bindWorkspace
        // sorts into later.
        Cursor c = cr.query(LauncherProvider.CONTENT_URI, null, null, null, "container, screen, cellY, cellX");
        ArrayList<Long> itemsToRemove = new ArrayList<>();
        int count = 0;
        try {
            // getColumnIndexOrThrow makes a missing column fail the whole load instead of reading
            // the wrong values.
            int idIndex = c.getColumnIndexOrThrow("_id");
            int titleIndex = c.getColumnIndexOrThrow("title");
            int intentIndex = c.getColumnIndexOrThrow("intent");
            int containerIndex = c.getColumnIndexOrThrow("container");
            int screenIndex = c.getColumnIndexOrThrow("screen");
            int cellXIndex = c.getColumnIndexOrThrow("cellX");
            int cellYIndex = c.getColumnIndexOrThrow("cellY");
            int spanXIndex = c.getColumnIndexOrThrow("spanX");
            int spanYIndex = c.getColumnIndexOrThrow("spanY");
            int itemTypeIndex = c.getColumnIndexOrThrow("itemType");
            int appWidgetIdIndex = c.getColumnIndexOrThrow("appWidgetId");
            int providerIndex = c.getColumnIndexOrThrow("appWidgetProvider");
            int iconIndex = c.getColumnIndexOrThrow("icon");
            int rankIndex = c.getColumnIndexOrThrow("rank");
            // count includes every row read, usable or not, so a table holding only broken rows is
            // not treated as empty.
            while (!mStopped && c.moveToNext()) {
                count++;
                long id = c.getLong(idIndex);
                int itemType = c.getInt(itemTypeIndex);
                ItemInfo item;
                switch (itemType) {
                    case ItemInfo.ITEM_TYPE_APPLICATION:
                    case ItemInfo.ITEM_TYPE_SHORTCUT: {
                        Intent intent;
                        try {
                            // A row whose intent cannot be parsed is queued for deletion and
                            // skipped.
                            intent = Intent.parseUri(c.getString(intentIndex), 0);
                        } catch (Exception e) {
                            itemsToRemove.add(id);
                            continue;
                        }
                        ShortcutInfo si = new ShortcutInfo();
                        si.itemType = itemType;
                        si.intent = intent;
                        si.title = c.getString(titleIndex);
                        ComponentName cn = intent.getComponent();
                        // A shortcut intent may name no component; then app is null and only the
                        // title fallback below is skipped.
                        AppInfo app = cn == null ? null : mModel.mBgAllAppsList.findAppInfo(cn);
                        if (itemType == ItemInfo.ITEM_TYPE_APPLICATION) {
                            // An app whose activity is gone (uninstalled) leaves the home screen.
                            if (app == null) {
                                itemsToRemove.add(id);
                                continue;
                            }
                            si.iconBitmap = app.iconBitmap;
                            if (si.title == null) {
                                si.title = app.title;
                            }
                        } else {
                            // A stored icon blob wins and is marked custom. With no blob, or one
                            // that BitmapFactory cannot decode (it returns null), the icon comes
                            // from the icon cache for the intent.
                            byte[] icon = c.getBlob(iconIndex);
                            Bitmap bitmap = icon == null ? null : BitmapFactory.decodeByteArray(icon, 0, icon.length);
                            if (bitmap != null) {
                                si.iconBitmap = bitmap;
                                si.customIcon = true;
                            } else {
                                si.iconBitmap = mModel.mIconCache.getIcon(intent, si.user);
                            }
                            // An edited icon keeps the row's former type in appWidgetId.
                            si.mDefaultItemType = c.getInt(appWidgetIdIndex);
                            if (si.title == null && app != null) {
                                si.title = app.title;
                            }
                        }
                        si.contentDescription = si.title;
                        item = si;
                        break;
                    }
                    // A folder row only gets its title here; its position fields are filled below
                    // like any other item's.
                    case ItemInfo.ITEM_TYPE_FOLDER: {
                        FolderInfo folder = data.findOrMakeFolder(id);
                        folder.title = c.getString(titleIndex);
                        item = folder;
                        break;
                    }
                    case ItemInfo.ITEM_TYPE_APPWIDGET:
                    case ItemInfo.ITEM_TYPE_CUSTOM_APPWIDGET: {
                        String provider = c.getString(providerIndex);
                        // A null provider column leaves the widget's component null.
                        LauncherAppWidgetInfo widget = new LauncherAppWidgetInfo(c.getInt(appWidgetIdIndex),
                                provider == null ? null : ComponentName.unflattenFromString(provider));
                        widget.itemType = itemType;
                        item = widget;
                        break;
                    }
                    // Rows of any other item type are deleted from the table.
                    default:
                        itemsToRemove.add(id);
                        continue;
                }
                // All kinds of item get their position fields from the same columns before
                // data.addItem.
                item.id = id;
                item.container = c.getLong(containerIndex);
                item.screenId = c.getLong(screenIndex);
                item.cellX = c.getInt(cellXIndex);
                item.cellY = c.getInt(cellYIndex);
                item.spanX = c.getInt(spanXIndex);
                item.spanY = c.getInt(spanYIndex);
                item.rank = c.getInt(rankIndex);
                data.addItem(item);
            }
        } finally {
            c.close();
        }
        // One provider delete is made per collected id, after the cursor is closed.
        for (long id : itemsToRemove) {
            cr.delete(LauncherProvider.getContentUri(id), null, null);
        }
        for (FolderInfo folder : data.folders) {
            // Folder contents are put in rank order; the query itself orders rows by position, not
            // by rank.
            Collections.sort(folder.contents, (a, b) -> Integer.compare(a.rank, b.rank));
        }
        // A first layout is written only when no row was read and the flag was never set. A table
        // the user emptied later therefore stays empty.
        if (count == 0 && !LauncherPrefs.getBooleanCustomDefault(mContext, PREF_DEFAULT_WORKSPACE_CREATED, false)) {
            createDefaultWorkspace();
        }
        // Screen 0 is put at the front of the list when it is missing, so bindWorkspace always
        // finds at least one page here.
        if (!data.workspaceScreens.contains(0L)) {
            data.workspaceScreens.add(0, 0L);
        }
    }

    /**
     * The first layout: the phone icon (a tel: uri that opens the app chosen for it, with the missed
     * calls) and the installed apps fill the dock (around the all-apps button), then the pages.
     */
    void createDefaultWorkspace() {
        // The phone item is added only for the first tel: handler, but the package of every
        // handler is collected, so those apps are kept out of the dock.
        InvariantDeviceProfile idp = LauncherAppState.getIDP(mContext);
        ModelWriter writer = mModel.getWriter();
        int rank = 0;
        Intent dial = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:"));
        ArrayList<String> dialers = new ArrayList<>();
        for (ResolveInfo ri : mContext.getPackageManager().queryIntentActivities(dial, 0)) {
            if (dialers.isEmpty()) {
                ShortcutInfo phone = new ShortcutInfo();
                phone.intent = dial;
                phone.title = mContext.getString(R.string.dock_phone);
                phone.iconBitmap = mModel.mIconCache.createIconBitmap(ri.loadIcon(mContext.getPackageManager()));
                // The phone takes rank 0, or rank 1 when rank 0 belongs to the all-apps button;
                // rank then moves past it.
                rank = idp.isAllAppsButtonRank(0) ? 1 : 0;
                writer.addItemToDatabase(phone, ItemInfo.CONTAINER_HOTSEAT, rank, rank, 0);
                rank++;
            }
            dialers.add(ri.activityInfo.packageName);
        }
        for (AppInfo app : mModel.mBgAllAppsList.data) {
            // Ranks taken by the all-apps button are skipped. For example, with 5 dock icons and
            // the button at 2, the phone takes 0 and the apps take 1, 3 and 4, and the rest go to
            // pages.
            while (rank < idp.numHotseatIcons && idp.isAllAppsButtonRank(rank)) {
                rank++;
            }
            // the phone apps themselves go to the pages
            if (rank < idp.numHotseatIcons && !dialers.contains(app.componentName.getPackageName())) {
                writer.addItemToDatabase(app.makeShortcut(), ItemInfo.CONTAINER_HOTSEAT, rank, rank, 0);
                rank++;
            } else {
                // Apps past the dock, and the phone apps themselves, each get the first free cell
                // that findSpaceOnWorkspace finds in the current model.
                long[] place = findSpaceOnWorkspace(idp, LauncherModel.sBgDataModel);
                writer.addItemToDatabase(app.makeShortcut(), ItemInfo.CONTAINER_DESKTOP, place[0],
                        (int) place[1], (int) place[2]);
            }
        }
        // After this, loadWorkspace writes no default layout again, even if the table is later
        // emptied.
        LauncherPrefs.putBoolean(mContext, PREF_DEFAULT_WORKSPACE_CREATED, true);
    }

    /** An app the user hid ("pref_hide_apps", "package/activity;" entries): not in the drawer, nor on the pages. */
    static boolean isHidden(Context context, ItemInfo item) {
        // Entries in the pref each end in ';'. Prefixing the whole string with ';' lets every
        // entry, the first included, be matched whole, so "a/b;" does not match inside "xa/b;".
        // Items with no target component are never hidden.
        ComponentName cn = item.getTargetComponent();
        return cn != null && (";" + LauncherPrefs.getStringCustomDefault(context, "pref_hide_apps", ""))
                .contains(";" + cn.flattenToString() + ";");
    }

    /** The first free 1x1 cell on the pages, in page then row order: {screenId, cellX, cellY}. */
    static long[] findSpaceOnWorkspace(InvariantDeviceProfile idp, BgDataModel data) {
        // The data's monitor is held so items cannot change between the scan and the answer.
        synchronized (data) {
            ArrayList<Long> screens = new ArrayList<>(data.workspaceScreens);
            // Screen 0 is scanned first when the model's list lacks it.
            if (!screens.contains(0L)) {
                screens.add(0, 0L);
            }
            for (long screen : screens) {
                // occupied is indexed as [column][row]. Spans below 1 count as 1, and cells
                // outside the grid are clipped, so a bad stored position cannot index out of
                // range.
                boolean[][] occupied = new boolean[idp.numColumns][idp.numRows];
                for (ItemInfo item : data.getWorkspaceItems()) {
                    if (item.container != ItemInfo.CONTAINER_DESKTOP || item.screenId != screen) {
                        continue;
                    }
                    for (int x = item.cellX; x < item.cellX + Math.max(1, item.spanX) && x < idp.numColumns; x++) {
                        for (int y = item.cellY; y < item.cellY + Math.max(1, item.spanY) && y < idp.numRows; y++) {
                            if (x >= 0 && y >= 0) {
                                occupied[x][y] = true;
                            }
                        }
                    }
                }
                // The scan goes row by row, so the first free cell is returned. For example, on a
                // 4x5 grid whose top row is full, the answer is {screen, 0, 1}.
                for (int y = 0; y < idp.numRows; y++) {
                    for (int x = 0; x < idp.numColumns; x++) {
                        if (!occupied[x][y]) {
                            return new long[]{screen, x, y};
                        }
                    }
                }
            }
            // When every listed page is full, the answer is a new screen id one past the last
            // listed id, at cell 0,0.
            return new long[]{screens.get(screens.size() - 1) + 1, 0, 0};
        }
    }

    /** Binds the page to show first (and the dock) at once, the other pages after the first draw. */
    void bindWorkspace(final Callbacks oldCallbacks) {
        // Hidden apps are removed from the workspace bind too.
        mIsLoadingAndBindingWorkspace = true;
        BgDataModel data = LauncherModel.sBgDataModel;
        final ArrayList<Long> screens;
        ArrayList<ItemInfo> all;
        synchronized (data) {
            screens = new ArrayList<>(data.workspaceScreens);
            all = data.getWorkspaceItems();
        }
        all.removeIf(i -> isHidden(mContext, i));
        // screens.get below relies on the list being non-empty.
        int page = mPageToBindFirst >= 0 && mPageToBindFirst < screens.size() ? mPageToBindFirst : 0;
        final long currentScreen = screens.get(page);
        // Sorts by container, then screen, then row, then column, so chunks bind in reading order.
        Collections.sort(all, (a, b) -> {
            if (a.container != b.container) {
                return Long.compare(a.container, b.container);
            }
            if (a.screenId != b.screenId) {
                return Long.compare(a.screenId, b.screenId);
            }
            return a.cellY != b.cellY ? Integer.compare(a.cellY, b.cellY) : Integer.compare(a.cellX, b.cellX);
        });
        ArrayList<ItemInfo> currentItems = new ArrayList<>();
        ArrayList<LauncherAppWidgetInfo> currentWidgets = new ArrayList<>();
        ArrayList<ItemInfo> otherItems = new ArrayList<>();
        ArrayList<LauncherAppWidgetInfo> otherWidgets = new ArrayList<>();
        for (ItemInfo item : all) {
            // Dock items count as current, so the dock is bound together with the first page.
            boolean current = item.container == ItemInfo.CONTAINER_HOTSEAT || item.screenId == currentScreen;
            if (item instanceof LauncherAppWidgetInfo) {
                (current ? currentWidgets : otherWidgets).add((LauncherAppWidgetInfo) item);
            } else {
                (current ? currentItems : otherItems).add(item);
            }
        }

        // startBinding and the screen list come in one bind, before any item bind is posted.
        mModel.bind(oldCallbacks, cb -> {
            cb.startBinding();
            cb.bindScreens(screens);
        });
        // With no executor, the current page's items and widgets are posted to the main handler at
        // once.
        bindItemsAndWidgets(oldCallbacks, currentItems, currentWidgets, null);
        final ViewOnDrawExecutor executor = new ViewOnDrawExecutor();
        // The items and widgets of the other pages are handed to the executor instead of the main
        // handler.
        bindItemsAndWidgets(oldCallbacks, otherItems, otherWidgets, executor);
        // Queued on the executor after the other pages' binds.
        executor.execute(new Launcher$32(1, this, oldCallbacks));
        // finishFirstPageBind receives the executor that holds the deferred binds.
        mModel.bind(oldCallbacks, cb -> cb.finishFirstPageBind(executor));
    }

    /** Binds the items in chunks, then each widget; now (posted) or through the executor. */
    private void bindItemsAndWidgets(final Callbacks oldCallbacks, final ArrayList<ItemInfo> items,
            ArrayList<LauncherAppWidgetInfo> widgets, ViewOnDrawExecutor executor) {
        // Every item chunk and every widget becomes its own Runnable, which rechecks
        // tryGetCallbacks when it runs. Binds queued before a stop or a launcher change are then
        // skipped.
        ArrayList<Runnable> binds = new ArrayList<>();
        for (int i = 0; i < items.size(); i += ITEMS_CHUNK) {
            final int start = i;
            final int end = Math.min(i + ITEMS_CHUNK, items.size());
            binds.add(() -> {
                Callbacks cb = tryGetCallbacks(oldCallbacks);
                if (cb != null) {
                    // The whole list is passed along with a start/end window, and each Runnable
                    // reads it later, so the list must stay unchanged after it is queued.
                    cb.bindItems(items, start, end, false);
                }
            });
        }
        for (final LauncherAppWidgetInfo widget : widgets) {
            binds.add(() -> {
                Callbacks cb = tryGetCallbacks(oldCallbacks);
                if (cb != null) {
                    cb.bindAppWidget(widget);
                }
            });
        }
        // Runnables are queued in list order: item chunks first, then widgets.
        for (Runnable r : binds) {
            if (executor != null) {
                executor.execute(r);
            } else {
                LauncherModel.sMainHandler.post(r);
            }
        }
    }
}
