/*
 * Static helpers that share no state beyond one preferences file name. The collection checks treat
 * null as empty, and getMiuiVersion reads a hidden system property by reflection and parses its
 * leading number. Each path setter goes through putPath, which makes a relative path absolute
 * against the app's external files folder and commits it to LIVE_PREFS for the wallpaper services
 * to read. The water-ripple setter then broadcasts and opens the system preview through
 * openLiveWallpaper, which falls back to the chooser.
 */
package app.util;

import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.List;

/**
 * Collection checks, a few resource/preference shortcuts, and the live-wallpaper setters: each setter
 * stores the paths its wallpaper service reads from "live_wallpaper_shared_preferences".
 */
public final class ListUtils {
    /**
     * The preferences file shared with the wallpaper services; putPath writes here, with one key
     * per wallpaper kind.
     */
    public static final String LIVE_PREFS = "live_wallpaper_shared_preferences";

    private ListUtils() {
    }

    // ---- collections ----

    public static boolean isNotEmpty(Collection<?> c) {
        // A null collection counts as empty, so isNotEmpty(null) is false and isEmpty(null) is
        // true.
        return c != null && !c.isEmpty();
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    /** Previews taller than 2:1 (e.g. 19.5:9) count as tall. */
    public static boolean isTall(float ratio) {
        // The bound is inclusive: a ratio of exactly 2.0 counts as tall, and 1.9 does not.
        return ratio >= 2.0f;
    }

    // ---- resources, preferences, platform ----

    public static SharedPreferences getPrefs(Context context) {
        // This is the file name the platform's default shared preferences use: the package name
        // plus "_preferences".
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static Drawable w(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static Parcelable getParcelable(Bundle bundle, String key) {
        // A null bundle gives null instead of throwing.
        return bundle == null ? null : bundle.getParcelable(key);
    }

    /** MIUI's major version from "ro.miui.ui.version.name" ("V12" gives 12), or -1 off MIUI. */
    public static int getMiuiVersion() {
        try {
            // SystemProperties is not in the public SDK, so it is reached by reflection. A missing
            // class or method, or a non-numeric version, ends in the catch and returns -1.
            Class<?> sp = Class.forName("android.os.SystemProperties");
            Method get = sp.getMethod("get", String.class);
            String name = (String) get.invoke(null, "ro.miui.ui.version.name");
            if (name != null && name.startsWith("V")) {
                // Drops the leading V and keeps the part before the first dot, so "V12.5" gives
                // 12. "Vx" throws NumberFormatException, which the catch swallows.
                return Integer.parseInt(name.substring(1).split("\\.")[0]);
            }
        } catch (Throwable ignored) {
        }
        return -1;
    }

    /** Wraps an invocation handler as the given interface (null stays null). */
    public static Object castToInterface(Class<?> type, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        // The proxy implements only type and uses type's class loader. Every call made on the
        // proxy goes to handler.invoke.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    // ---- live wallpapers ----

    public static boolean isLiveWallpaperServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every running service without a limit.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // Entries with no service component are skipped. The match is on the exact class name,
            // not on the package.
            if (info.service != null && className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Opens the system's live-wallpaper preview for the service (falls back to the chooser). */
    public static void setLiveWallpaper(Context context, Class<?> service) {
        openLiveWallpaper(context, new ComponentName(context, service));
    }

    private static void openLiveWallpaper(Context context, ComponentName component) {
        // The extra names the component, so the system opens the preview of that wallpaper instead
        // of a list.
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component);
        // NEW_TASK lets a context that is not an activity start the preview.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // If the preview cannot be started, the chooser is tried. If that fails too, the call
            // does nothing.
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                context.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception ignored) {
            }
        }
    }

    private static void putPath(Context context, String key, String path) {
        // commit() writes synchronously, so in applyWaterRippleWallpaper both paths are stored
        // before the broadcast is sent.
        context.getApplicationContext().getSharedPreferences(LIVE_PREFS, Context.MODE_MULTI_PROCESS)
                .edit().putString(key, absolute(context, path)).commit();
    }

    /** Paths the store gives relative to its storage folder are made absolute. */
    private static String absolute(Context context, String path) {
        // Null and absolute paths pass through unchanged, while "a/b.png" becomes the external
        // files folder followed by /a/b.png.
        if (path == null || path.startsWith("/")) {
            return path;
        }
        File base = context.getExternalFilesDir(null);
        // Without external storage, the relative path is stored as given.
        return base == null ? path : base.getPath() + File.separator + path;
    }

    /** Water-ripple wallpaper: stores background and mask, tells a running engine, opens its preview. */
    public static void applyWaterRippleWallpaper(Context context, String backgroundPath, String maskPath) {
        putPath(context, "water_ripple_wallpaper_background_path", backgroundPath);
        putPath(context, "water_ripple_wallpaper_mask_path", maskPath);
        // setPackage keeps the broadcast inside this app's package.
        context.sendBroadcast(new Intent("action_change_wave_wallpaper").setPackage(context.getPackageName()));
        // The service is named by a class-name string, whereas setLiveWallpaper takes a Class.
        openLiveWallpaper(context, new ComponentName(context,
                "com.welrovan.theme.store.livewallpaper.wave.WaveLiveWallpaperService"));
    }

    public static void setXperiaZ01Wallpaper(Context context, String path) {
        // This setter and the ones below only store a path under their own key. They neither
        // broadcast nor open a preview.
        putPath(context, "xpzria01_wallpaper_background_path", path);
    }

    public static void setXperiaZ02Wallpaper(Context context, String path) {
        putPath(context, "xpzria02_wallpaper_background_path", path);
    }

    public static void setXperiaZ03Wallpaper(Context context, String path) {
        putPath(context, "xpzria03_wallpaper_background_path", path);
    }

    public static void setBezierClockWallpaper(Context context, String path) {
        putPath(context, "bezier_clock_wallpaper_background_path", path);
    }

    public static void setClock2Wallpaper(Context context, String path) {
        putPath(context, "hypnotic_clock_wallpaper_background_path", path);
    }

    public static void setParticleWallpaper(Context context, String path) {
        putPath(context, "particle_wallpaper_background_path", path);
    }

    public static void setSpaceWallpaper(Context context, String dir) {
        // This stores a folder rather than a file, and putPath still makes it absolute.
        putPath(context, "space_wallpaper_dir", dir);
    }

}
