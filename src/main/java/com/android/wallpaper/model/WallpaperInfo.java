package com.android.wallpaper.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import q4.Asset;

/** A wallpaper the picker can show and set; subclasses add their fields after this base data. */
public abstract class WallpaperInfo implements Parcelable {
    public WallpaperInfo() {
    }

    public WallpaperInfo(Parcel parcel) {
    }

    /** The image of this wallpaper. */
    public Asset getAsset(Context context) {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
