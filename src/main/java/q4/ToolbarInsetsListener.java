package q4;

import android.app.WallpaperInfo;
import android.content.Context;

/** A live wallpaper's thumbnail, loaded as a drawable by Glide (p5.BitmapLoaderFactory kind 3). */
public final class ToolbarInsetsListener {
    public final Context context;
    public final WallpaperInfo info;

    public ToolbarInsetsListener(Context context, WallpaperInfo info) {
        this.context = context.getApplicationContext();
        this.info = info;
    }
}
