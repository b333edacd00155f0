/*
 * Lists the installed apps without the system flag so the user can pick ones to uninstall.
 * onCreate wires the list adapter, the uninstall button and a package-removed receiver, takes the
 * installed-package snapshot and starts a background load task. getAllAppsNoSystem builds the
 * items on the calling thread and swaps them into mAppsListItem and mAppsMapItem on the UI thread.
 * The sort helpers reorder a list in place, and uninstallAPK opens the system uninstall screen for
 * one package.
 */
package com.welrovan.sidebar;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ListView;

import com.midelor.ToolbarActivity;
import com.welrovan.oreo.R;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App uninstaller: lists the installed non-system apps with their sizes, sorts them from the
 * toolbar menu and uninstalls the checked ones. Removed packages leave the list through
 * PackageRemovedReceiver.
 */
public class CleanerActivity extends ToolbarActivity {
    public List<PackageInfo> packages;
    public final List<SidebarItem> mAppsListItem = new ArrayList<>();
    /**
     * Holds the same items as mAppsListItem, keyed by package name for lookups by package.
     */
    public final Map<String, SidebarItem> mAppsMapItem = new HashMap<>();
    public AppListAdapter mInstallAdapter;
    private PackageRemovedReceiver removedReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cleaner);
        ListView list = (ListView) findViewById(R.id.cleaner_app_list);
        mInstallAdapter = new AppListAdapter(this);
        list.setAdapter(mInstallAdapter);
        findViewById(R.id.cleaner_uninstall).setOnClickListener(new ActionClickListener(this, 0));

        removedReceiver = new PackageRemovedReceiver(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter matches
        // none of them.
        filter.addDataScheme("package");
        registerReceiver(removedReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

        packages = getPackageManager().getInstalledPackages(0);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new AppListLoadTask(this));
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // The toolbar's menu clicks go to the sort listener instead of onOptionsItemSelected.
        getMToolbar().setOnMenuItemClickListener(new SortMenuItemClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cleaner_sort, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(removedReceiver);
        super.onDestroy();
    }

    /** Builds one item per installed app that is not a system app, then shows them by name. */
    public void getAllAppsNoSystem(List<PackageInfo> infos) {
        PackageManager pm = getPackageManager();
        final List<SidebarItem> items = new ArrayList<>();
        for (PackageInfo info : infos) {
            ApplicationInfo app = info.applicationInfo;
            // Packages with no ApplicationInfo are skipped along with system apps, and updated
            // system apps, which keep FLAG_SYSTEM, are left out too.
            if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            SidebarItem item = new SidebarItem();
            item.packageName = info.packageName;
            item.label = String.valueOf(app.loadLabel(pm));
            item.icon = app.loadIcon(pm);
            // The size is only the length of the base APK file, and it is 0 when the path is
            // missing.
            item.size = app.sourceDir == null ? 0 : new File(app.sourceDir).length();
            item.installTime = info.firstInstallTime;
            items.add(item);
        }
        sortByName(items);
        // The lists are replaced on the UI thread so the adapter never sees them change between
        // its reads, and both are cleared first so a reload does not duplicate entries.
        runOnUiThread(() -> {
            mAppsListItem.clear();
            mAppsMapItem.clear();
            for (SidebarItem item : items) {
                mAppsListItem.add(item);
                mAppsMapItem.put(item.packageName, item);
            }
            mInstallAdapter.notifyDataSetChanged();
        });
    }

    public void uninstallAPK(String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        startActivity(intent);
    }

    public void sortByName(List<SidebarItem> list) {
        final Collator collator = Collator.getInstance();
        // Collator compares labels by the default locale's rules, so accents and case sort the way
        // users expect rather than by raw char codes.
        Collections.sort(list, (a, b) -> collator.compare(a.label, b.label));
    }

    /** Largest first. */
    public void sortByCodeSize(List<SidebarItem> list) {
        Collections.sort(list, (a, b) -> Long.compare(b.size, a.size));
    }

    /** Newest first. */
    public void sortByInstallDate(List<SidebarItem> list) {
        Collections.sort(list, (a, b) -> Long.compare(b.installTime, a.installTime));
    }
}
