/*
 * Rebuilds a DefaultWallpaperInfo from a parcel; its constructor reads all the data, and newArray
 * gives the typed array Parcel needs for arrays of them.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.wallpaper.model.DefaultWallpaperInfo;

/** Parcelable.CREATOR of DefaultWallpaperInfo (kind 5), which holds only the base data. */
public final class ProcessParcelCreator implements Parcelable.Creator<DefaultWallpaperInfo> {
    public final int kind;

    public ProcessParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public DefaultWallpaperInfo createFromParcel(Parcel parcel) {
        return new DefaultWallpaperInfo(parcel);
    }

    @Override
    public DefaultWallpaperInfo[] newArray(int size) {
        return new DefaultWallpaperInfo[size];
    }
}
