package com.welrovan.auto.wallpaper.gallery;

import android.net.Uri;

/** A row of chosen_photos: one photo, or a whole folder when isTreeUri. */
public class ChosenPhoto {
    public long id;
    public Uri uri;
    public boolean isTreeUri;

    public ChosenPhoto(Uri uri) {
        this.uri = uri;
    }
}
