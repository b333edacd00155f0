package com.welrovan.auto.wallpaper.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import java.io.IOException;

/** Sets an artwork as the wallpaper, scaled to cover the size the wallpaper is shown at. */
public final class WallpaperUtils {
    private WallpaperUtils() {
    }

    /** Scales the bitmap, keeping its aspect, so that it covers size on both sides. */
    public static Bitmap scaleBitmap(Bitmap bitmap, PointF size) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return bitmap;
        }
        float scale = Math.max(size.x / bitmap.getWidth(), size.y / bitmap.getHeight());
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Asks for a wallpaper twice the screen wide, so the home screen can scroll across it. */
    public static void prepare(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        WallpaperManager.getInstance(context).suggestDesiredDimensions(metrics.widthPixels * 2, metrics.heightPixels);
    }

    /** which: WallpaperManager.FLAG_SYSTEM (1) or FLAG_LOCK (2). */
    public static void setWallpaper(Context context, Bitmap bitmap, PointF size, int which) throws IOException {
        WallpaperManager.getInstance(context).setBitmap(bitmap, null, true, which);
    }
}
