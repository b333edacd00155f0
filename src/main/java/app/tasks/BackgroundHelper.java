package app.tasks;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * Keeps the blurred copy of the wallpaper that the launcher draws behind its panels. refresh()
 * rebuilds it in the background (DispatchRunnable kind 0) from sourceBitmap, or from the current
 * wallpaper when sourceBitmap is null; DispatchRunnable2 kind 0 stores it as image/blur.
 */
public final class BackgroundHelper {
    private static BackgroundHelper instance;

    /** Blurs a bitmap with a radius of 3..25. */
    public interface BlurProcessor {
        Bitmap blurBitmap(Bitmap bitmap, int radius);
    }

    public final Context context;
    public final WallpaperManager wallpaperManager;
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Canvas canvas = new Canvas();
    public final Path path = new Path();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Runs on the main thread after each change of blurredBitmap. */
    public Runnable updateRunnable = () -> { };
    public BlurProcessor blurProcessor;
    public int blurRadius = 25;
    /** A wallpaper just set by the app, blurred on the next refresh instead of the current one. */
    public Bitmap sourceBitmap;
    public Bitmap blurredBitmap;

    private BackgroundHelper(Context context) {
        this.context = context;
        this.wallpaperManager = WallpaperManager.getInstance(context);
    }

    public static synchronized BackgroundHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BackgroundHelper(context.getApplicationContext());
        }
        return instance;
    }

    /** The blur stored by the last refresh, or null. */
    public static Bitmap loadSavedBitmap(Context context) {
        File file = new File(new ContextWrapper(context).getDir("image", 0), "blur");
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    public void refresh() {
        new Thread(new DispatchRunnable(this, 0)).start();
    }
}
