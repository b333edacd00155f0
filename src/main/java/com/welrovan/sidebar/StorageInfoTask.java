/*
 * Gathers storage and app statistics off the UI thread and pushes them into
 * StorageManageActivity's views afterwards. doInBackground fills the four public fields from
 * StatFs on the data directory and from a launcher-activity query. onPostExecute then runs on the
 * UI thread and reads those fields to set the free-space text, the installed-app text and the
 * ring's sweep angle. No result object is passed; the fields are the hand-off between the two.
 */
package com.welrovan.sidebar;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;

import com.welrovan.oreo.R;

import java.text.DecimalFormat;
import java.util.List;

public final class StorageInfoTask extends AsyncTask {
    public final StorageManageActivity activity;
    public long totalBytes;
    public long availableBytes;
    public long usedBytes;
    public int appCount;

    public StorageInfoTask(StorageManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        String path = Environment.getDataDirectory().getAbsolutePath();
        final StatFs stat = new StatFs(path);
        long availableBlocks = stat.getAvailableBlocks();
        long totalBlocks = stat.getBlockCountLong();
        long blockSize = stat.getBlockSize();
        // totalBytes and usedBytes are kept as block counts, not bytes; only their ratio is used,
        // so the block size cancels out.
        totalBytes = totalBlocks;
        usedBytes = totalBlocks - availableBlocks;
        availableBytes = availableBlocks * blockSize;
        int defaultValue = StorageManageActivity.DEFAULT_VALUE;

        final StorageManageActivity activity = this.activity;
        int count = 0;
        try {
            PackageManager packageManager = activity.getPackageManager();
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Counts launcher activities rather than packages, so an app with two launcher entries
            // counts twice; a failure leaves the count at 0.
            List list = packageManager.queryIntentActivities(mainIntent, 1);
            if (list != null) {
                count = list.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        appCount = count;
        return null;
    }

    @Override
    public final void onPostExecute(Object a) {
        final StorageManageActivity activity = this.activity;

        super.onPostExecute((Integer) a);
        if (null != activity.availableSpaceView) {
            DecimalFormat formatPersent = new DecimalFormat("###0.0");
            // Converts bytes to gibibytes with one decimal place: 32212254720 bytes gives 30.0.
            String strAvaiable = formatPersent.format((double) (availableBytes / 1024d / 1024d / 1024d));
            activity.availableSpaceView.setText(strAvaiable);
        }

        if (null != activity.installedAppView) {
            String strAppCount = activity.getResources().getString(R.string.sidebar_installed_app);
            activity.installedAppView.setText(String.format(strAppCount, appCount));
        }

        if (null != activity.circleDrawable && null != activity.circleView) {
            // The used share of 360 degrees: 750 used blocks out of 1000 gives 270.
            activity.circleDrawable.angle = (int) (((float) usedBytes / (float) totalBytes) * 360);
            activity.circleDrawable.invalidateSelf();
        }
    }
}
