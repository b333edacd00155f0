package com.torrovex.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.UserHandle;

import com.torrovex.launcher.model.BgDataModel;
import com.torrovex.launcher.model.ModelWriter;
import com.torrovex.launcher.setting.LauncherPrefs;
import com.torrovex.launcher.util.ItemInfoMatcher;

import app.holder.TaskRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * The launcher's model: loads the favorites table and the installed apps on a worker thread,
 * keeps them in sBgDataModel / mBgAllAppsList and binds them to the launcher activity
 * (Callbacks) on the main thread. Package changes update both and are bound too.
 */
public class LauncherModel {
    static final HandlerThread sWorkerThread = new HandlerThread("launcher-loader");
    static {
        sWorkerThread.start();
    }
    static final Handler sWorker = new Handler(sWorkerThread.getLooper());
    static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /** The loaded workspace, dock, folders and widgets. */
    public static final BgDataModel sBgDataModel = new BgDataModel();
    /** Runnables to run once the current workspace bind has finished. */
    public static final ArrayList<Runnable> mBindCompleteRunnables = new ArrayList<>();

    final LauncherAppState mApp;
    final IconCache mIconCache;
    final Object mLock = new Object();
    /** The drawer's apps; only the worker thread changes it. */
    public final AllAppsList mBgAllAppsList;
    WeakReference<Callbacks> mCallbacks;
    LoaderTask mLoaderTask;
    boolean mModelLoaded;

    LauncherModel(LauncherAppState app, IconCache iconCache) {
        mApp = app;
        mIconCache = iconCache;
        mBgAllAppsList = new AllAppsList(iconCache);
    }

    /** Sets the launcher that gets the binds. */
    public void initialize(Callbacks callbacks) {
        synchronized (mLock) {
            stopLoader();
            mCallbacks = new WeakReference<>(callbacks);
        }
    }

    public Callbacks getCallback() {
        return mCallbacks == null ? null : mCallbacks.get();
    }

    public ModelWriter getWriter() {
        return new ModelWriter(mApp.getContext(), sBgDataModel);
    }

    /**
     * Loads (the first time) and binds everything to the current callbacks; the given page is
     * bound first. Returns false when there is no launcher to bind to.
     */
    public boolean startLoader(int synchronousBindPage) {
        synchronized (mLock) {
            if (mCallbacks == null || mCallbacks.get() == null) {
                return false;
            }
            stopLoader();
            mLoaderTask = new LoaderTask(mApp.getContext(), this, synchronousBindPage);
            sWorker.post(mLoaderTask);
            return true;
        }
    }

    public void stopLoader() {
        synchronized (mLock) {
            if (mLoaderTask != null) {
                mLoaderTask.stopLocked();
            }
        }
    }

    /** Reloads everything from the database and the package manager, and binds it again. */
    public void forceReload() {
        synchronized (mLock) {
            mModelLoaded = false;
            Callbacks callbacks = getCallback();
            if (callbacks != null) {
                startLoader(callbacks.getCurrentWorkspaceScreen());
            }
        }
    }

    /** Runs the runnable on the main thread: now when called there, else posted. */
    public static void executeRunnable(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            sMainHandler.post(r);
        }
    }

    /** Runs the runnable on the loader's worker thread: now when called there, else posted. */
    public static void runOnWorkerThread(Runnable r) {
        if (Looper.myLooper() == sWorkerThread.getLooper()) {
            r.run();
        } else {
            sWorker.post(r);
        }
    }

    /** Writes the values into the item's favorites row (on the worker thread). */
    public static void updateItemInDatabaseHelper(Context context, final ContentValues values, final long itemId) {
        final Context app = context.getApplicationContext();
        runOnWorkerThread(() -> app.getContentResolver().update(LauncherProvider.getContentUri(itemId), values, null, null));
    }

    /** Posts a bind to the main thread; it runs only if the launcher is still the same one. */
    void bind(final Callbacks expected, final BindTask task) {
        sMainHandler.post(() -> {
            Callbacks callbacks = getCallback();
            if (callbacks != null && callbacks == expected) {
                task.bind(callbacks);
            }
        });
    }

    interface BindTask {
        void bind(Callbacks callbacks);
    }

    // ---- package changes (from LauncherAppState's receiver) ----

    void onPackageAdded(final String packageName, final UserHandle user) {
        runOnWorkerThread(() -> {
            mBgAllAppsList.addPackage(mApp.getContext(), packageName);
            final ArrayList<AppInfo> added = new ArrayList<>(mBgAllAppsList.added);
            mBgAllAppsList.added.clear();
            added.removeIf(i -> LoaderTask.isHidden(mApp.getContext(), i));
            if (added.isEmpty()) {
                return;
            }
            final ArrayList<Long> newScreens = new ArrayList<>();
            final ArrayList<ItemInfo> addAnimated = new ArrayList<>();
            ModelWriter writer = getWriter();
            // The desktop setting "add icon to home" (on unless turned off) puts new apps on a page.
            boolean addToHome = LauncherPrefs.getBooleanCustomDefault(mApp.getContext(), "pref_add_icon_to_home", true);
            for (AppInfo app : added) {
                if (!addToHome || findWorkspaceShortcut(app.componentName) != null) {
                    continue;
                }
                ShortcutInfo si = app.makeShortcut();
                long[] place = LoaderTask.findSpaceOnWorkspace(mApp.getInvariantDeviceProfile(), sBgDataModel);
                if (!sBgDataModel.workspaceScreens.contains(place[0])) {
                    newScreens.add(place[0]);
                }
                writer.addItemToDatabase(si, ItemInfo.CONTAINER_DESKTOP, place[0], (int) place[1], (int) place[2]);
                addAnimated.add(si);
            }
            bind(getCallback(), cb -> cb.bindAppsAdded(newScreens, new ArrayList<ItemInfo>(), addAnimated, added));
        });
    }

    void onPackageRemoved(final String packageName, final UserHandle user) {
        runOnWorkerThread(() -> {
            mBgAllAppsList.removePackage(packageName);
            final ArrayList<AppInfo> removed = new ArrayList<>(mBgAllAppsList.removed);
            mBgAllAppsList.removed.clear();
            final HashSet<String> packages = new HashSet<>();
            packages.add(packageName);
            ArrayList<ItemInfo> all = new ArrayList<>();
            synchronized (sBgDataModel) {
                for (ItemInfo info : sBgDataModel.itemsIdMap) {
                    all.add(info);
                }
            }
            getWriter().deleteItemsFromDatabase(ItemInfoMatcher.ofPackages(packages, user).filterItemInfos(all));
            new TaskRunner(21, mApp.getFavoritesStore(), new ArrayList<>(packages)).run();
            bind(getCallback(), cb -> {
                cb.bindWorkspaceComponentsRemoved(packages, new HashSet<ComponentName>(), user);
                if (!removed.isEmpty()) {
                    cb.bindAppInfosRemoved(removed);
                }
            });
        });
    }

    void onPackageChanged(final String packageName, final UserHandle user) {
        runOnWorkerThread(() -> {
            mBgAllAppsList.updatePackage(mApp.getContext(), packageName);
            final ArrayList<AppInfo> modified = new ArrayList<>(mBgAllAppsList.modified);
            final ArrayList<AppInfo> removedApps = new ArrayList<>(mBgAllAppsList.removed);
            final ArrayList<AppInfo> addedApps = new ArrayList<>(mBgAllAppsList.added);
            mBgAllAppsList.modified.clear();
            mBgAllAppsList.removed.clear();
            mBgAllAppsList.added.clear();
            // a hidden app stays out of the drawer when it is updated
            modified.removeIf(i -> LoaderTask.isHidden(mApp.getContext(), i));
            addedApps.removeIf(i -> LoaderTask.isHidden(mApp.getContext(), i));

            // Workspace icons of the package follow the new titles and icons; icons of activities
            // that are gone are removed.
            final ArrayList<ShortcutInfo> updated = new ArrayList<>();
            final ArrayList<ShortcutInfo> removed = new ArrayList<>();
            ModelWriter writer = getWriter();
            ArrayList<ItemInfo> all = new ArrayList<>();
            synchronized (sBgDataModel) {
                for (ItemInfo info : sBgDataModel.itemsIdMap) {
                    all.add(info);
                }
            }
            for (ItemInfo info : all) {
                if (!(info instanceof ShortcutInfo) || info.getTargetComponent() == null
                        || !packageName.equals(info.getTargetComponent().getPackageName())) {
                    continue;
                }
                ShortcutInfo si = (ShortcutInfo) info;
                AppInfo app = mBgAllAppsList.findAppInfo(si.getTargetComponent());
                if (app == null) {
                    if (si.itemType == ItemInfo.ITEM_TYPE_APPLICATION) {
                        removed.add(si);
                    }
                } else if (!si.customIcon && si.itemType == ItemInfo.ITEM_TYPE_APPLICATION) {
                    si.title = app.title;
                    si.iconBitmap = app.iconBitmap;
                    updated.add(si);
                }
            }
            if (!removed.isEmpty()) {
                writer.deleteItemsFromDatabase(removed);
            }
            for (ShortcutInfo si : updated) {
                writer.updateItemInDatabase(si);
            }
            bind(getCallback(), cb -> {
                if (!modified.isEmpty()) {
                    cb.bindAppsUpdated(modified);
                }
                if (!removedApps.isEmpty()) {
                    cb.bindAppInfosRemoved(removedApps);
                }
                if (!addedApps.isEmpty()) {
                    cb.bindAppsAdded(new ArrayList<Long>(), new ArrayList<ItemInfo>(), new ArrayList<ItemInfo>(), addedApps);
                }
                if (!updated.isEmpty() || !removed.isEmpty()) {
                    cb.bindShortcutsChanged(updated, removed, user);
                }
            });
        });
    }

    ShortcutInfo findWorkspaceShortcut(ComponentName cn) {
        synchronized (sBgDataModel) {
            for (ItemInfo info : sBgDataModel.itemsIdMap) {
                if (info instanceof ShortcutInfo && cn.equals(info.getTargetComponent())) {
                    return (ShortcutInfo) info;
                }
            }
        }
        return null;
    }
}
