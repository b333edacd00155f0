/*
 * Cancels the adapter's download task when the dialog it listens to is dismissed for any reason.
 */
package download;

import android.content.DialogInterface;
import android.os.AsyncTask;

public final class DismissCancelListener implements DialogInterface.OnDismissListener {

    public final WallpaperListAdapter host;

    public DismissCancelListener(WallpaperListAdapter host) {
        this.host = host;
    }

    @Override
    final public void onDismiss(DialogInterface dialog) {
        WallpaperListAdapter adapter = this.host;
        // Only a task that is running and not yet cancelled is stopped, with interruption allowed;
        // a null, pending or finished task is left alone.
        if (adapter.downloadTask != null) {
            if (!adapter.downloadTask.isCancelled()
                    && adapter.downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
                adapter.downloadTask.cancel(true);
            }
        }
    }

}
