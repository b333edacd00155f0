/*
 * Image wallpaper info whose asset is a NetworkAsset built from the URI given at construction.
 */
package com.android.wallpaper.model;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.PriorityQueue;

import q4.Asset;
import q4.NetworkAsset;

import app.wallpaper.picker.SliceBuilders;

import app.databinding.core.ParcelCreator;

public class NetworkWallpaperInfo extends ImageWallpaperInfo {
    public static final Parcelable.Creator<NetworkWallpaperInfo> CREATOR = new ParcelCreator(11);

    public NetworkWallpaperInfo(Uri uri) {
        this.sliceBuilders = new SliceBuilders();
        new PriorityQueue();
        this.uri = uri;
    }

    @Override
    public final Asset getAsset(Context context) {
        // The asset is built on the first call and cached, so later calls return the same object
        // and ignore their context argument.
        if (this.asset == null) {
            this.asset = new NetworkAsset(context, uri);
        }
        return this.asset;
    }

    public NetworkWallpaperInfo(Parcel parcel) {
        super(parcel);
    }
}
