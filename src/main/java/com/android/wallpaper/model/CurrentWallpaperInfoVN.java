/*
 * Wallpaper info that adds attribution strings, an action URL, a collection id, a type, and a
 * width and height to the WallpaperInfo base fields, and writes them all to a Parcel.
 */
package com.android.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.databinding.core.ParcelCreator;

public class CurrentWallpaperInfoVN extends WallpaperInfo {
    public static final Parcelable.Creator<CurrentWallpaperInfoVN> CREATOR = new ParcelCreator(10);
    public ArrayList<String> attributionList;
    public String actionUrl;
    public String collectionId;
    public int height;
    public int type;
    public int width;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Base fields go first, then the rest in this fixed order; the reading side must read them
        // back in the same order.
        super.writeToParcel(parcel, i);
        parcel.writeStringList(this.attributionList);
        parcel.writeInt(this.type);
        parcel.writeString(this.actionUrl);
        parcel.writeString(this.collectionId);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
    }

    public CurrentWallpaperInfoVN(Parcel parcel) {
        super(parcel);
    }
}
