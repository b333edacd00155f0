package com.android.wallpaper.model;

import android.net.Uri;
import android.os.Parcel;

import q4.Asset;

import app.wallpaper.picker.SliceBuilders;

/** A wallpaper made from one image at a URI; the URI is parcelled. */
public abstract class ImageWallpaperInfo extends WallpaperInfo {
    public Uri uri;
    public Asset asset;
    public SliceBuilders sliceBuilders;

    public ImageWallpaperInfo() {
    }

    public ImageWallpaperInfo(Parcel parcel) {
        super(parcel);
        this.uri = Uri.parse(parcel.readString());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(uri.toString());
    }
}
