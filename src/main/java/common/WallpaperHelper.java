package common;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;

/** Live-wallpaper helpers of the video wallpaper preview. */
public final class WallpaperHelper {
    private WallpaperHelper() {
    }

    /** Whether the current live wallpaper is the given service class of this app. */
    public static boolean isLiveWallpaperActive(Context context, String serviceClassName) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && context.getPackageName().equals(info.getPackageName())
                && serviceClassName.equals(info.getServiceName());
    }
}
