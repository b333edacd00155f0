/*
 * Wallpaper info with no state of its own: only what the WallpaperInfo base class writes and reads
 * is parcelled.
 */
package com.android.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ProcessParcelCreator;

public class DefaultWallpaperInfo extends WallpaperInfo {
    public static final Parcelable.Creator<DefaultWallpaperInfo> CREATOR = new ProcessParcelCreator(5);

    public DefaultWallpaperInfo(Parcel parcel) {
        super(parcel);
    }
}
