package com.android.wallpaperpicker;

import android.content.Context;

import app.wallpaper.db.WallpaperDbHelper;

/** The wallpapers the user saved: files in the app's files directory, listed in dbHelper's table. */
public class SavedWallpaperImages {
    public final Context context;
    public final WallpaperDbHelper dbHelper;

    public SavedWallpaperImages(Context context) {
        this.context = context;
        this.dbHelper = new WallpaperDbHelper(context);
    }
}
