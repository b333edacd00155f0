package com.welrovan.auto.wallpaper.gallery;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.dispatch2.ObserverDispatcher;

/**
 * Setup of the gallery (my photos) source: it succeeds (RESULT_OK) once photos can be read, because the
 * storage permission is held or photos were chosen; otherwise it asks for the permission once
 * (ObserverDispatcher kind 1, on each change of the chosen photos).
 */
public class GallerySetupActivity extends FragmentActivity {
    /** Request code of the storage permission request. */
    public static final int requestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GalleryDatabase database = GalleryDatabase.getInstance(this);
        database.getInvalidationTracker().createLiveData(new String[]{"chosen_photos"}, false,
                () -> database.chosenPhotoDao().getPhotos()).observe(this, new ObserverDispatcher(this, 1));
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(code, permissions, grantResults);
        if (code != requestCode) {
            return;
        }
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        setResult(granted ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        finish();
    }
}
