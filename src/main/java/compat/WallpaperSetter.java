package compat;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

/** Sets the wallpaper for the given targets (FLAG_SYSTEM, FLAG_LOCK or both); returns its id. */
public final class WallpaperSetter {
    private WallpaperSetter() {
    }

    public static int setBitmap(WallpaperManager manager, Bitmap bitmap, boolean allowBackup, int which) throws IOException {
        return manager.setBitmap(bitmap, null, allowBackup, which);
    }

    public static int setStream(WallpaperManager manager, InputStream inputStream, boolean allowBackup, int which) throws IOException {
        return manager.setStream(inputStream, null, allowBackup, which);
    }
}
