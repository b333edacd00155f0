/*
 * Activity-result callback that casts the result to a Uri and forwards it to the launcher's
 * customClockWeatherWidgetView through onPhotoSelect.
 */
package com.torrovex.launcher;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

public final class PhotoPickCallback implements ActivityResultCallback {
    public final Launcher launcher;

    public PhotoPickCallback(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onActivityResult(Object result) {
        Uri uri = (Uri) result;
        // A null result ends the call, and so does a launcher with no widget view at that moment;
        // in both cases the Uri is dropped.
        if (uri != null) {
            Launcher launcherActivity = launcher;
            if (launcherActivity.customClockWeatherWidgetView != null) {
                launcherActivity.customClockWeatherWidgetView.onPhotoSelect(uri);
                return;
            }
            return;
        }
    }
}
