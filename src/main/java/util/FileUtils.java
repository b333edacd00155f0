package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import core.ClockBinder;
import core.ListenerManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONObject;

import wallpaper.WallpaperData;

/**
 * Store file helpers: the wallpaper folders, the local wallpaper cache (full images as .jpg with a
 * .png thumbnail beside each), the stored wallpaper catalogue, and the icon-shape preferences.
 */
public final class FileUtils {
    /** "<theme path>/wallpaper/", set by KKStoreTabHostActivity. */
    public static String wallpaperPath;
    /** Local wallpaper cache, "<wallpaper path>cache/"; file names are appended directly. */
    public static String cacheDir;
    /** Name of the wallpaper catalogue (JSON) inside wallpaperPath. */
    public static final String WALLPAPER_DATA_FILE = "wallpaper_config.json";

    private FileUtils() {
    }

    /** Set once the shared data is loaded; listeners waiting for it are told through onUpdate. */
    public static boolean loaded;
    public static ListenerManager listenerManager = new ListenerManager();

    public static boolean isLoaded() {
        return loaded;
    }

    public static void removeListener(ClockBinder listener) {
        listenerManager.listeners.remove(listener);
    }

    // ---- folders ----

    /** Derives cacheDir from wallpaperPath and creates both folders. */
    public static void init() {
        if (wallpaperPath == null) {
            return;
        }
        cacheDir = wallpaperPath + "cache/";
        new File(cacheDir).mkdirs();
    }

    public static void prepare() {
        init();
    }

    public static void initDirectories() {
        if (ThemeUtils.themePath != null) {
            new File(ThemeUtils.themePath).mkdirs();
        }
        init();
    }

    // ---- wallpaper catalogue ----

    /** The stored wallpaper catalogue text, or null when there is none. */
    public static String readWallpaperData() {
        if (wallpaperPath == null) {
            return null;
        }
        File file = new File(wallpaperPath, WALLPAPER_DATA_FILE);
        if (!file.isFile()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            char[] buf = new char[4096];
            int n;
            while ((n = r.read(buf)) > 0) {
                sb.append(buf, 0, n);
            }
        } catch (Exception e) {
            return null;
        }
        return sb.toString();
    }

    /**
     * The wallpapers of a wallpaper config ({"version": .., "nodes": [..]}); path is the local copy
     * of the thumbnail, "<wallpaper path><name>.png". Text that is no config gives an empty list.
     */
    public static ArrayList<WallpaperData> parseWallpaperList(String text) {
        ArrayList<WallpaperData> list = new ArrayList<>();
        try {
            JSONArray nodes = new JSONObject(text).optJSONArray("nodes");
            for (int i = 0; nodes != null && i < nodes.length(); i++) {
                JSONObject node = nodes.getJSONObject(i);
                WallpaperData data = new WallpaperData();
                data.name = node.optString("name");
                data.wallpaperName = data.name;
                data.category = node.optString("category");
                data.latest = node.optBoolean("latest");
                JSONArray tags = node.optJSONArray("tags");
                for (int t = 0; tags != null && t < tags.length(); t++) {
                    data.tags.add(tags.getString(t));
                }
                data.url = node.optString("url", null);
                data.previewUrl = node.optString("previewUrl", data.url);
                data.imageUrl = node.optString("imageUrl", null);
                data.path = wallpaperPath + data.name + ".png";
                list.add(data);
            }
        } catch (Exception ignored) {
        }
        return list;
    }

    // ---- local wallpaper cache ----

    /** Paths of the cached thumbnails (.png), newest first. */
    public static ArrayList<String> getWallpaperList() {
        ArrayList<String> list = new ArrayList<>();
        if (cacheDir == null) {
            return list;
        }
        File[] files = new File(cacheDir).listFiles((dir, name) -> name.endsWith(".png"));
        if (files == null) {
            return list;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File f : files) {
            list.add(f.getPath());
        }
        return list;
    }

    public static ArrayList<String> loadWallpapers() {
        return getWallpaperList();
    }

    public static ArrayList<String> listWallpapers() {
        return getWallpaperList();
    }

    public static ArrayList<String> getWallpaperFiles() {
        return getWallpaperList();
    }

    /** Deletes a file of the cache, named relative to cacheDir (or an absolute path). */
    public static boolean deleteFile(String name) {
        if (name == null) {
            return false;
        }
        File file = name.startsWith("/") || cacheDir == null ? new File(name) : new File(cacheDir, name);
        return file.delete();
    }

    public static boolean deleteImageFile(String name) {
        return deleteFile(name);
    }

    public static boolean deleteWallpaper(String name) {
        return deleteFile(name);
    }

    public static boolean deleteThumbnail(String name) {
        return deleteFile(name);
    }

    /** Writes the bitmap as PNG into cacheDir under the name; recycles it afterwards if asked. */
    public static void saveBitmap(String name, Bitmap bitmap, boolean recycle) {
        if (bitmap == null || cacheDir == null) {
            return;
        }
        new File(cacheDir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cacheDir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception ignored) {
        } finally {
            if (recycle) {
                bitmap.recycle();
            }
        }
    }

    /** Shows a small, darkened copy of the bitmap as the view's background. */
    public static void applyBackground(Bitmap bitmap, View view) {
        if (bitmap == null || view == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }
        int w = Math.max(1, bitmap.getWidth() / 8);
        int h = Math.max(1, bitmap.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(small).drawColor(Color.argb(0x66, 0, 0, 0));
        view.setBackground(new BitmapDrawable(view.getResources(), small));
    }

    public static void saveBitmap(Bitmap bitmap, View view) {
        applyBackground(bitmap, view);
    }

    // ---- network ----

    /** True when some non-loopback network interface is up. */
    public static boolean isNetworkAvailable() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            if (en == null) {
                return false;
            }
            for (NetworkInterface ni : Collections.list(en)) {
                if (ni.isUp() && !ni.isLoopback() && ni.getInetAddresses().hasMoreElements()) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    // ---- numbers and ranges ----

    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    public static void checkRange(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }

    // ---- launcher preferences ----

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getIconShape(Context context) {
        return prefs(context).getString("icon_shape", "");
    }

    /** The icon outline the settings chose ("icon_shape"), NONE when there is none. */
    public static app.icon.AdaptiveIconShape getIconPath(Context context) {
        app.icon.AdaptiveIconShape shape = app.icon.AdaptiveIconShape.byName(getIconShape(context));
        return shape == null ? app.icon.AdaptiveIconShape.NONE : shape;
    }

    /** The outline called name (circle, squircle, shape1, ...), or null. */
    public static app.icon.AdaptiveIconShape findShape(String name) {
        return app.icon.AdaptiveIconShape.byName(name);
    }

    public static void setIconShape(Context context, String shape) {
        prefs(context).edit().putString("icon_shape", shape).apply();
    }

    /** Same key IconShaper reads ("use_icon_shape", default on). */
    public static boolean isIconShapeEnabled(Context context) {
        return prefs(context).getBoolean("use_icon_shape", true);
    }

    public static void setShapeEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("use_icon_shape", enabled).apply();
    }

    public static void setPreviewEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("icon_shape_preview", enabled).apply();
    }

    public static void setOppoThemeApplied(Context context, boolean applied) {
        prefs(context).edit().putBoolean("oppo_theme_applied", applied).apply();
    }
}
