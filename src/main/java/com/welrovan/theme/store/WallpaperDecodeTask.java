/*
 * Decodes the image file at imagePath, scales it to the screen size taken from the window manager
 * and sets it through ThemeUtils. On API 24 and later it also calls setWallpaperWithFlag with flag
 * 2. It then notifies the wallpaper change and posts DispatchRunnable(view, 3) on the view.
 */
package com.welrovan.theme.store;

import app.tasks.DispatchRunnable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Build;
import android.view.WindowManager;

import util.ThemeUtils;

public final class WallpaperDecodeTask implements Runnable {
    public final String imagePath;
    public final MineThemeView themeView;

    public WallpaperDecodeTask(MineThemeView view, String path) {
        this.themeView = view;
        this.imagePath = path;
    }

    @Override
    public final void run() {
        MineThemeView view = this.themeView;
        String path = this.imagePath;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile( path);
        } catch (OutOfMemoryError | Exception unused) {
        }
        if ( bitmap != null) {
            Context context = view.mContext;
            context.getResources();
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            PointF screenSize = ThemeUtils.getScreenSize(windowManager);
            Bitmap scaled = ThemeUtils.scaleToScreen(bitmap, screenSize);
            ThemeUtils.setWallpaper(context, scaled, screenSize);
            if (Build.VERSION.SDK_INT >= 24) {
                ThemeUtils.setWallpaperWithFlag(context, scaled, screenSize, 2);
            }
            ThemeUtils.notifyWallpaperChanged(context);
            view.post(new DispatchRunnable(view, 3));
        }
    }
}
