/*
 * Wraps the WallpaperManager that the context supplies, fetched once in the constructor and shared
 * with subclasses. It leaves each version-specific call to those subclasses: reading the wallpaper
 * file and its id, and setting the wallpaper from a bitmap or a stream.
 */
package wallpaper.compat;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

/** WallpaperManager calls that differ between platform versions. */
public abstract class WallpaperCompatBase {
    public final WallpaperManager wallpaperManager;

    public WallpaperCompatBase(Context context) {
        this.wallpaperManager = WallpaperManager.getInstance(context);
    }

    /** The wallpaper file for FLAG_SYSTEM (1) or FLAG_LOCK (2), or null. */
    public abstract ParcelFileDescriptor getWallpaperFile(int which);

    /**
     * which takes the same FLAG_SYSTEM or FLAG_LOCK values as getWallpaperFile.
     */
    public abstract int getWallpaperId(int which);

    public abstract int setBitmap(Bitmap bitmap, int which, boolean allowBackup) throws IOException;

    public abstract int setStream(InputStream inputStream, boolean allowBackup, int which) throws IOException;
}
