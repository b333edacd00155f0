/*
 * Sets a wallpaper activity's progress bar to a fixed value when run, and hides the bar once that
 * value is 100.
 */
package app.dispatch2;

import android.view.View;

public final class ProgressUpdater implements Runnable {
    public final ActivityHolder holder;
    public final int progress;

    public ProgressUpdater(ActivityHolder actHolder, int i) {
        holder = actHolder;
        progress = i;
    }

    @Override
    public final void run() {
        holder.activity.progressBar.setProgress(progress);
        if (progress == 100) {
            holder.activity.progressBar.setVisibility(View.GONE);
        }
    }

}
