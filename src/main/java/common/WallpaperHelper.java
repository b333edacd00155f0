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

    /** Keeps what the preview showed, beside the video path the wallpaper engine reads. */
    @SuppressWarnings("deprecation")
    public static void saveWallpaperInfo(Context context, Object info) {
        context.getSharedPreferences("video_path_name", Context.MODE_MULTI_PROCESS).edit()
                .putString("video_info", info == null ? null : String.valueOf(info)).commit();
    }
}
