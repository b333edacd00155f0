/*
 * Wallpaper info identified by a resource name, a resource id and a thumbnail resource id. These
 * three fields decide equality and hashing, and they are parcelled after the base class's fields.
 */
package com.android.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.MiscParcelCreator;

import paths.PathUtils;

public class AppResourceWallpaperInfo extends WallpaperInfo {
    public static final Parcelable.Creator<AppResourceWallpaperInfo> CREATOR = new MiscParcelCreator(7);
    public int resId;
    public String resourceName;
    public int thumbnailResId;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AppResourceWallpaperInfo)) {
            return false;
        }
        AppResourceWallpaperInfo appResourceWallpaperInfo = (AppResourceWallpaperInfo) obj;
        // resourceName is compared with equals, so it must be non-null on this object; a null on
        // the other object just gives false.
        return this.resourceName.equals(appResourceWallpaperInfo.resourceName) && this.resId == appResourceWallpaperInfo.resId && this.thumbnailResId == appResourceWallpaperInfo.thumbnailResId;
    }

    @Override
    public final int hashCode() {
        // Example: if PathUtils.hash returns 100, resId is 2 and thumbnailResId is 3, the code is
        // 3 + (2 + 100) × 31 = 3165.
        return this.thumbnailResId + ((this.resId + PathUtils.hash(527, 31, this.resourceName)) * 31);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.resourceName);
        parcel.writeInt(this.resId);
        parcel.writeInt(this.thumbnailResId);
    }

    public AppResourceWallpaperInfo(Parcel parcel) {
        super(parcel);
    }
}
