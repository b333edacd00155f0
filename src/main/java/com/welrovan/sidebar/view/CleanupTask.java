/*
 * Reads memory figures on a background thread and shows them on the card. The constructor takes
 * the view's cleanRequested flag and clears it, so one click gives one clean. doInBackground
 * measures available memory, may stop the background processes of launcher-listed packages other
 * than this app, measures again and returns the difference. onPostExecute writes the used percent
 * to the bar and text and, after a clean, shows the freed amount in a toast.
 */
package com.welrovan.sidebar.view;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.text.format.Formatter;
import android.widget.Toast;

import com.welrovan.oreo.R;

/**
 * Measures memory use for the memory-clean card. When the view asked for a clean, it first stops
 * the background processes of the launchable apps (not this one) and reports the memory freed.
 */
public final class CleanupTask extends AsyncTask<Integer, Void, Long> {
    public final CleanupToolView view;
    private final Context context;
    private final boolean clean;
    private long totalMem;
    private long availMem;

    public CleanupTask(CleanupToolView view) {
        this.view = view;
        this.context = view.getContext();
        this.clean = view.cleanRequested;
        view.cleanRequested = false;
    }

    /**
     * Also stores the total memory as a side effect, which onPostExecute needs for the percent.
     */
    private long readAvailable(ActivityManager am) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        totalMem = info.totalMem;
        return info.availMem;
    }

    @Override
    protected Long doInBackground(Integer... params) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        long before = readAvailable(am);
        if (clean) {
            PackageManager pm = context.getPackageManager();
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
                String pkg = info.activityInfo.packageName;
                if (!pkg.equals(context.getPackageName())) {
                    am.killBackgroundProcesses(pkg);
                }
            }
        }
        availMem = readAvailable(am);
        // Clamped at zero because other apps may take memory in between, leaving less free than
        // before.
        return Math.max(0L, availMem - before);
    }

    @Override
    protected void onPostExecute(Long freed) {
        // This runs on the UI thread: 4000 MB total with 1000 MB free gives 75, and a zero total
        // shows 0.
        view.usedPercent = totalMem <= 0 ? 0 : (int) ((totalMem - availMem) * 100 / totalMem);
        view.memoryBar.setProgress(view.usedPercent);
        view.memoryText.setText(context.getString(R.string.memory_used_percent, view.usedPercent));
        if (clean) {
            Toast.makeText(context, context.getString(R.string.memory_cleaned,
                    Formatter.formatShortFileSize(context, freed)), Toast.LENGTH_SHORT).show();
        }
    }
}
