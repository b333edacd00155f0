/*
 * Counts the chosen photos on a background thread, then either starts a photo refresh or shows a
 * tip. When at least one photo exists it hides the refresh button behind the fragment's spinner,
 * schedules a 2000 ms fallback restore, and publishes entry 1's source before sending the refresh
 * action.
 */
package com.welrovan.auto.wallpaper.sources;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.welrovan.auto.wallpaper.gallery.GalleryDatabase;
import com.welrovan.oreo.R;

class LocalPhotoCountTask extends AsyncTask<Void, Void, Integer> {
    public final ChooseSourceFragment fragment;
    public final View view;

    public LocalPhotoCountTask(ChooseSourceFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    public final Integer doInBackground(Void[] params) {
        // Uses the activity when the fragment has no context; the count is the size of the list
        // returned by the DAO.
        return Integer.valueOf(GalleryDatabase.getInstance((fragment.getContext() == null)
                ? fragment.getActivity() : fragment.getContext()).chosenPhotoDao().getPhotos().size());
    }

    public final void onPostExecute(Integer count) {
        Object context = fragment.getContext();
        // If neither a context nor an activity is available, the fragment has left its host, and
        // the UI is left alone.
        if (context == null) {
            context = fragment.getActivity();
        }
        if (context == null) {
            return;
        }
        if (count.intValue() > 0) {
            // 4 is View.INVISIBLE, which the restore check in the runnable and the fragment's
            // wallpaper receiver expects.
            this.view.setVisibility(4);
            fragment.refreshProgress.setVisibility(View.VISIBLE);
            fragment.delayHandler.postDelayed(new Runnable() {
                public final void run() {
                    if (fragment.refreshProgress != null && fragment.refreshButton != null) {
                        if (fragment.refreshProgress.getVisibility() == View.VISIBLE
                                && fragment.refreshButton.getVisibility() == View.INVISIBLE) {
                            fragment.refreshProgress.setVisibility(View.INVISIBLE);
                            fragment.refreshButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, 2000L);
            // Entry 1 is the photos source. It goes through the same static fields that
            // onRefreshRequested uses for entry 0.
            ChooseSourceFragment.pendingSource = ((ChooseSourceFragment.SourceView) fragment.sourceViews.get(1)).source;
            SourceManager.selectedSource = ChooseSourceFragment.pendingSource;
            SourceManager.sendAction((Context) context, 1001);
        } else {
            Toast.makeText(fragment.getActivity(), ((Context) context).getResources().getString(R.string.refresh_local_tip), 0).show();
        }
    }

}
