/*
 * Toolbar menu handler that reorders the cleaner activity's mAppsListItem in place by the chosen
 * key, then tells the list adapter to redraw.
 */
package com.welrovan.sidebar;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.welrovan.oreo.R;

public final class SortMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final CleanerActivity cleanerActivity;

    public SortMenuItemClickListener(CleanerActivity activity) {
        this.cleanerActivity = activity;
    }

    public final boolean onMenuItemClick(MenuItem item) {
        CleanerActivity activity = cleanerActivity;
        int id = item.getItemId();
        if (id == R.id.action_sort_by_app_name) {
            cleanerActivity.sortByName(activity.mAppsListItem);
        } else if (item.getItemId() == R.id.action_sort_by_app_size) {
            cleanerActivity.sortByCodeSize(activity.mAppsListItem);
        } else if (item.getItemId() == R.id.action_sort_by_app_data_size) {
            cleanerActivity.sortByInstallDate(activity.mAppsListItem);
        }

        // Runs for every menu id, including unmatched ones, and the event is always reported as
        // consumed.
        activity.mInstallAdapter.notifyDataSetChanged();
        return true;
    }
}
