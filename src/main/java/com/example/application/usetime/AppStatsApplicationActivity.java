/*
 * Checks usage access on every resume. When access is granted, it lists today's apps by foreground
 * time in descending order, one row per app with at least one whole minute, labelled by app name.
 */
package com.example.application.usetime;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welrovan.oreo.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.dispatch2.ClickDispatcher2;

/**
 * Usage statistics: today's foreground time of each app, longest first. Without usage access it
 * asks for it; the dialog's button (ClickDispatcher2, any mode above 2) opens PermissionHelperActivity.
 */
public class AppStatsApplicationActivity extends Activity {
    /** The last usage-access check: 1 granted, 0 not granted. */
    public static int state;

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
    }

    /**
     * Runs on each return to the screen, so coming back from the settings page re-checks access
     * and refreshes the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts as granted; a default or denied mode stores 0.
        state = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), getPackageName())
                == AppOpsManager.MODE_ALLOWED ? 1 : 0;
        if (state == 0) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.usage_access_hint)
                    .setPositiveButton(R.string.go_to_set, new ClickDispatcher2(this, 3))
                    .show();
            // Without access, the list keeps whatever it showed before.
            return;
        }
        // Start of today in local time, so the query covers midnight until now.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        UsageStatsManager manager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        List<UsageStats> stats = new ArrayList<>(manager.queryAndAggregateUsageStats(start.getTimeInMillis(),
                System.currentTimeMillis()).values());
        // Sorts longest first; passing b before a to Long.compare gives the descending order.
        stats.sort((a, b) -> Long.compare(b.getTotalTimeInForeground(), a.getTotalTimeInForeground()));
        PackageManager pm = getPackageManager();
        ArrayList<String> rows = new ArrayList<>();
        for (UsageStats s : stats) {
            // Integer division drops partial minutes: 119999 ms gives 1, and anything under 60000
            // ms gives 0 and is skipped.
            long minutes = s.getTotalTimeInForeground() / 60000;
            if (minutes == 0) {
                continue;
            }
            CharSequence label;
            try {
                label = pm.getApplicationLabel(pm.getApplicationInfo(s.getPackageName(), 0));
            } catch (PackageManager.NameNotFoundException e) {
                // A package that is no longer installed keeps its package name as the label.
                label = s.getPackageName();
            }
            rows.add(label + "  " + minutes + " min");
        }
        // A fresh adapter on each resume replaces the previous rows.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
