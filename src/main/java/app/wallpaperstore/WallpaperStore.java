package app.wallpaperstore;

import android.content.Context;

/** Sets picked wallpapers for the style picker (held by the wallpaper setter). */
public final class WallpaperStore {
    public final Context context;

    public WallpaperStore(Context context) {
        this.context = context;
    }
}
