/*
 * Keeps the drawer's app list together with the changes of the current update. add, addPackage,
 * removePackage and updatePackage edit data and append to added, removed or modified, and clear
 * empties all four lists. Entries are keyed by component name, so a second add of the same
 * component is ignored. Package lookups go through queryLauncherActivities, which leaves out this
 * app's own package, and each new entry gets its title and icon from the IconCache.
 */
package com.torrovex.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Process;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The apps of the drawer: every activity with a MAIN/LAUNCHER entry of the installed packages
 * (this launcher's own aside). The added/removed/modified lists collect the changes of one update
 * until the model has bound them.
 */
public class AllAppsList {
    public final ArrayList<AppInfo> data = new ArrayList<>(42);
    public final ArrayList<AppInfo> added = new ArrayList<>(42);
    public final ArrayList<AppInfo> removed = new ArrayList<>();
    public final ArrayList<AppInfo> modified = new ArrayList<>();
    private final IconCache mIconCache;

    public AllAppsList(IconCache iconCache) {
        mIconCache = iconCache;
    }

    public void add(AppInfo info) {
        // A duplicate is dropped before either list is touched, so added never holds a component
        // that data already had.
        if (findAppInfo(info.componentName) != null) {
            return;
        }
        data.add(info);
        added.add(info);
    }

    public void clear() {
        data.clear();
        added.clear();
        removed.clear();
        modified.clear();
    }

    public int size() {
        return data.size();
    }

    public AppInfo get(int index) {
        return data.get(index);
    }

    /**
     * This is a linear scan that compares ComponentName only; the user is not part of the match.
     */
    public AppInfo findAppInfo(ComponentName cn) {
        for (AppInfo info : data) {
            if (info.componentName.equals(cn)) {
                return info;
            }
        }
        return null;
    }

    /** The launcher activities of a package, or of all packages when packageName is null. */
    static List<ResolveInfo> queryLauncherActivities(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        // MATCH_ALL asks the package manager not to filter the results.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
        ArrayList<ResolveInfo> result = new ArrayList<>(list.size());
        for (ResolveInfo ri : list) {
            // Entries without activityInfo are skipped, and this launcher's own activities are
            // left out so that it never lists itself.
            if (ri.activityInfo != null && !ri.activityInfo.packageName.equals(context.getPackageName())) {
                result.add(ri);
            }
        }
        return result;
    }

    AppInfo makeAppInfo(ResolveInfo ri) {
        AppInfo app = new AppInfo();
        app.componentName = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        app.intent = AppInfo.makeLaunchIntent(app.componentName);
        // Each entry built here is tagged with the current process's user.
        app.user = Process.myUserHandle();
        mIconCache.getTitleAndIcon(app, ri.activityInfo);
        return app;
    }

    /** Adds the launcher activities of a newly installed package. */
    public void addPackage(Context context, String packageName) {
        for (ResolveInfo ri : queryLauncherActivities(context, packageName)) {
            add(makeAppInfo(ri));
        }
    }

    public void removePackage(String packageName) {
        // The loop walks backwards so that removing index i does not shift the entries still to be
        // visited.
        for (int i = data.size() - 1; i >= 0; i--) {
            AppInfo info = data.get(i);
            if (info.componentName.getPackageName().equals(packageName)) {
                removed.add(info);
                data.remove(i);
            }
        }
        // Cached icons for the package are dropped so that later lookups do not reuse them.
        mIconCache.removeIconsForPkg(packageName);
    }

    /** Brings a changed package's entries up to date: drops gone activities, adds new ones, reloads the rest. */
    public void updatePackage(Context context, String packageName) {
        List<ResolveInfo> matches = queryLauncherActivities(context, packageName);
        // When no launcher activity is left, the package is handled as removed.
        if (matches.isEmpty()) {
            removePackage(packageName);
            return;
        }
        // present holds the components the package still declares. If a package had A and B and
        // now declares B and C, A goes to removed, B is reloaded into modified, and C is added.
        HashSet<ComponentName> present = new HashSet<>();
        for (ResolveInfo ri : matches) {
            present.add(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
        }
        for (int i = data.size() - 1; i >= 0; i--) {
            AppInfo info = data.get(i);
            if (info.componentName.getPackageName().equals(packageName) && !present.contains(info.componentName)) {
                removed.add(info);
                data.remove(i);
            }
        }
        // The package's cached icons are cleared before the surviving entries are refreshed below.
        mIconCache.removeIconsForPkg(packageName);
        for (ResolveInfo ri : matches) {
            ComponentName cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
            AppInfo existing = findAppInfo(cn);
            if (existing == null) {
                add(makeAppInfo(ri));
            } else {
                mIconCache.getTitleAndIcon(existing, ri.activityInfo);
                modified.add(existing);
            }
        }
    }
}
