package com.welrovan.sidebar.view;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

/**
 * Fills the second bar of the storage/memory card with the share of memory in use, read off the
 * main thread.
 */
public final class RefreshTask extends AsyncTask<Integer, Void, Integer> {
    public final StorageMemoryView view;

    public RefreshTask(StorageMemoryView view) {
        this.view = view;
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        ActivityManager am = (ActivityManager) view.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        if (info.totalMem <= 0) {
            return 0;
        }
        // Drawable levels run from 0 to 10000.
        return (int) ((info.totalMem - info.availMem) * 10000 / info.totalMem);
    }

    @Override
    protected void onPostExecute(Integer level) {
        if (view.totalProgressDrawable != null) {
            view.totalProgressDrawable.setLevel(level);
        }
    }
}
