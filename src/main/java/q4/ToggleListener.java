package q4;

import android.content.Context;

/** The wallpaper set now (WallpaperManager.FLAG_SYSTEM or FLAG_LOCK), loaded from its file by Glide. */
public final class ToggleListener {
    public final Context context;
    public final int which;

    public ToggleListener(Context context, int which) {
        this.context = context.getApplicationContext();
        this.which = which;
    }
}
