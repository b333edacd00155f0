/*
 * Keeps the cleaner list in step with broadcasts. It extracts the package name from the intent's
 * data string and, on the first match, removes that app from both the list and the map, then
 * refreshes the adapter.
 */
package com.welrovan.sidebar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class PackageRemovedReceiver extends BroadcastReceiver {
    public final CleanerActivity activity;

    public PackageRemovedReceiver(CleanerActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        String dataString = intent.getDataString();
        // Skips eight characters, so "package:com.example.app" yields "com.example.app"; the
        // intent must carry a data URI.
        String packageName = dataString.substring(8, dataString.length());
        CleanerActivity activity = this.activity;
        for (SidebarItem item : activity.mAppsListItem) {
            if (item.packageName.equals(packageName)) {
                activity.mAppsListItem.remove(item);
                activity.mAppsMapItem.remove(item.packageName);
                activity.mInstallAdapter.notifyDataSetChanged();
                // Leaving right after the remove keeps the for-each iterator from advancing over
                // the changed list, which would throw ConcurrentModificationException.
                break;
            }
        }
    }
}
