/*
 * Rebuilds an AppResourceWallpaperInfo from a parcel: its constructor reads the shared base data,
 * then this creator reads the class's own three fields.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.wallpaper.model.AppResourceWallpaperInfo;

/** Parcelable.CREATOR of AppResourceWallpaperInfo (kind 7): base data, name, resId, thumbnail. */
public final class MiscParcelCreator implements Parcelable.Creator<AppResourceWallpaperInfo> {
    public final int kind;

    public MiscParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public AppResourceWallpaperInfo createFromParcel(Parcel parcel) {
        AppResourceWallpaperInfo info = new AppResourceWallpaperInfo(parcel);
        // These reads must stay in the order the fields were written after the base data, or every
        // later value is misread.
        info.resourceName = parcel.readString();
        info.resId = parcel.readInt();
        info.thumbnailResId = parcel.readInt();
        return info;
    }

    @Override
    public AppResourceWallpaperInfo[] newArray(int size) {
        return new AppResourceWallpaperInfo[size];
    }
}
