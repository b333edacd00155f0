package util;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.welrovan.oreo.R;

import java.io.Closeable;
import java.io.File;
import java.lang.reflect.Field;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Theme-store helpers: the theme folder, screen sizes, bitmap scaling and wallpaper setting, plus the
 * small checks and conversions that the rest of the app calls under this name.
 */
public final class ThemeUtils {
    private static final String TAG = "ThemeUtils";

    /** Folder of downloaded themes, "<storage>/.ThemePlay/", set by KKStoreTabHostActivity. */
    public static String themePath;

    private ThemeUtils() {
    }

    // ---- paths and files ----

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** A theme counts as downloaded when its folder exists and holds at least one file. */
    public static boolean isDownloaded(String dir) {
        if (dir == null) {
            return false;
        }
        String[] names = new File(dir).list();
        return names != null && names.length > 0;
    }

    public static void onLoadFailed(String path) {
        Log.w(TAG, "cannot decode " + path);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static String[] initStringData(String data) {
        if (data == null || data.isEmpty()) {
            return new String[0];
        }
        return data.split(";");
    }

    // ---- preconditions, lazies, comparisons ----

    public static <T> T checkNotNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    public static <T> Lazy<T> lazyOf(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    public static int compareFlags(boolean a, boolean b) {
        return Boolean.compare(a, b);
    }

    // ---- platform checks ----

    /** Parcelled WallpaperColors carry a leading class tag from Android 12 on. */
    public static boolean useTaggedColors() {
        return Build.VERSION.SDK_INT >= 31;
    }

    /** Color objects (Color.valueOf) exist from Android 8.0 on. */
    public static boolean useColorObjects() {
        return Build.VERSION.SDK_INT >= 26;
    }

    /** Preview surfaces are hosted by SurfaceControlViewHost from Android 11 on. */
    public static boolean shouldUseMediaOverlay() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static boolean hasNotificationAccess(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return enabled != null && enabled.contains(context.getPackageName());
    }

    /** The theme's accent colour, or -1 when the theme defines none. */
    public static int getThemeColor(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        try {
            return a.getColor(0, -1);
        } finally {
            a.recycle();
        }
    }

    public static int getPreviewSize(Context context) {
        return context.getResources().getInteger(R.integer.color_section_preview_size);
    }

    public static int dpToPx(float dp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    /** The overlay colour laid over the base at the overlay's alpha, as an opaque colour. */
    public static int blendColor(int base, int overlay) {
        float a = Color.alpha(overlay) / 255f;
        return Color.rgb(Math.round(Color.red(overlay) * a + Color.red(base) * (1 - a)),
                Math.round(Color.green(overlay) * a + Color.green(base) * (1 - a)),
                Math.round(Color.blue(overlay) * a + Color.blue(base) * (1 - a)));
    }

    // ---- screen sizes and scaling ----

    public static PointF getScreenSize(WindowManager windowManager) {
        Point p = new Point();
        windowManager.getDefaultDisplay().getRealSize(p);
        return new PointF(p.x, p.y);
    }

    /**
     * Scales the bitmap, keeping its aspect ratio, until it covers the given size (the wallpaper
     * keeps any extra width for scrolling).
     */
    public static Bitmap scaleToScreen(Bitmap bitmap, PointF size) {
        if (bitmap == null || size == null || size.x <= 0 || size.y <= 0) {
            return bitmap;
        }
        float scale = Math.max(size.x / bitmap.getWidth(), size.y / bitmap.getHeight());
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        if (w == bitmap.getWidth() && h == bitmap.getHeight()) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    // ---- wallpaper ----

    /** Sets the home-screen wallpaper. */
    public static void setWallpaper(Context context, Bitmap bitmap, PointF size) {
        setWallpaperWithFlag(context, bitmap, size, WallpaperManager.FLAG_SYSTEM);
    }

    public static void applyWallpaper(Context context, Bitmap bitmap, PointF size) {
        setWallpaperWithFlag(context, bitmap, size, WallpaperManager.FLAG_SYSTEM);
    }

    public static void applyWallpaper(Context context, Bitmap bitmap, PointF size, int which) {
        setWallpaperWithFlag(context, bitmap, size, which);
    }

    /** Crops the middle of the bitmap to the size's aspect ratio and sets it for the targets. */
    public static void applyCroppedWallpaper(Context context, Bitmap bitmap, PointF size, int which) {
        if (bitmap == null) {
            return;
        }
        Bitmap cropped = bitmap;
        if (size != null && size.x > 0 && size.y > 0) {
            float ratio = size.x / size.y;
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int cw = Math.min(w, Math.round(h * ratio));
            int ch = Math.min(h, Math.round(cw / ratio));
            if (cw > 0 && ch > 0 && (cw != w || ch != h)) {
                cropped = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
            }
        }
        setWallpaperWithFlag(context, cropped, size, which);
    }

    /**
     * Sets the bitmap for the given targets (1 home, 2 lock, 3 both) and asks the launcher for a
     * wallpaper of the given size. Failures are logged.
     */
    public static void setWallpaperWithFlag(Context context, Bitmap bitmap, PointF size, int which) {
        if (bitmap == null) {
            return;
        }
        WallpaperManager wm = WallpaperManager.getInstance(context);
        try {
            if (size != null && size.x > 0 && size.y > 0 && (which & WallpaperManager.FLAG_SYSTEM) != 0) {
                wm.suggestDesiredDimensions((int) size.x, (int) size.y);
            }
            if (Build.VERSION.SDK_INT >= 24) {
                wm.setBitmap(bitmap, null, true, which);
            } else {
                wm.setBitmap(bitmap);
            }
        } catch (Exception e) {
            Log.e(TAG, "setting wallpaper failed", e);
        }
    }

    /** Sets the image file at the path as the home-screen wallpaper. */
    public static void applyWallpaperPath(Context context, String path, PointF size) {
        Bitmap bitmap = null;
        try {
            bitmap = android.graphics.BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError ignored) {
        }
        if (bitmap != null) {
            setWallpaperWithFlag(context, scaleToScreen(bitmap, size), size, WallpaperManager.FLAG_SYSTEM);
        }
    }

    /** Frees the copy of the wallpaper this process keeps after a new one was set. */
    public static void notifyWallpaperChanged(Context context) {
        WallpaperManager.getInstance(context).forgetLoadedWallpaper();
    }

    // ---- activity clean-up ----

    /**
     * Drops the input method manager's references to views of a destroyed activity, so the
     * activity can be collected.
     */
    public static void onActivityDestroy(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field f = InputMethodManager.class.getDeclaredField(name);
                f.setAccessible(true);
                Object v = f.get(imm);
                if (v instanceof View && ((View) v).getContext() == activity) {
                    f.set(imm, null);
                }
            } catch (Throwable ignored) {
            }
        }
    }

}
