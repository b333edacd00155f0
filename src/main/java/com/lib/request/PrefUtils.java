/*
 * Stores each versioned list's json and version in one private preferences file, and lays out the
 * folders that downloads unpack into under the external files "res" folder. It also unzips
 * archives there, copies streams, reads files as UTF-8 text and deletes folder trees. All methods
 * are static and the class cannot be created.
 */
package com.lib.request;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The request library's storage: the json and version of each versioned list (kept in prefs under
 * the list's name), the folders that downloads unpack into (under the app's external files "res"
 * folder) and the file helpers they use.
 */
public final class PrefUtils {
    /** Folder under "res" holding the unpacked preview archives (Request.setPreview). */
    public static String resFolder = "preview";

    /**
     * A single preferences file holds every list. A list's json sits under its name and its
     * version under name + "_version", so a list "fonts" uses the keys fonts and fonts_version.
     */
    private static final String PREFS = "request_data";

    private PrefUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Gives "" for a list that was never saved.
     */
    public static String getJson(Context context, String name) {
        return prefs(context).getString(name, "");
    }

    /**
     * apply() writes to disk in the background, but the new value is readable from these prefs at
     * once.
     */
    public static void saveJson(Context context, String name, String json) {
        prefs(context).edit().putString(name, json).apply();
    }

    /**
     * Gives 0 for a list whose version was never saved.
     */
    public static int getVersion(Context context, String name) {
        return prefs(context).getInt(name + "_version", 0);
    }

    public static void saveVersion(Context context, int version, String name) {
        prefs(context).edit().putInt(name + "_version", version).apply();
    }

    /**
     * Unlike the widget folder helpers, this one creates the folder before returning it. The
     * result of mkdirs is not checked.
     */
    public static File getDownloadDir(Context context, String name) {
        File dir = new File(new File(context.getExternalFilesDir(null), "res"), name);
        dir.mkdirs();
        return dir;
    }

    public static File getWidgetDir(Context context, String widgetType) {
        return new File(new File(new File(context.getExternalFilesDir(null), "res"), "widget"), widgetType);
    }

    public static File getWidgetDir(Context context, String widgetType, String name) {
        return new File(getWidgetDir(context, widgetType), name);
    }

    /**
     * Nests the type under the category's folder: category "clock" and type "digital" give
     * res/widget/clock/digital.
     */
    public static File getCategoryWidgetDir(Context context, String category, String widgetType) {
        return new File(getWidgetDir(context, category), widgetType);
    }

    /**
     * Resolves to res/widget/weather_widget/<name>.
     */
    public static File getWeatherWidgetDir(Context context, String name) {
        return getWidgetDir(context, "weather_widget", name);
    }

    /** The archive of a widget, beside the folder it unpacks into. */
    public static File widgetFile(Context context, String widgetType, String name) {
        // For widget type "clock" and name "a" this is res/widget/clock/a.zip, which unzip(File)
        // unpacks into res/widget/clock/a.
        return getWidgetDir(context, widgetType, name + ".zip");
    }

    /**
     * Both streams are closed in the finally block even when a read or write throws, so callers
     * hand over ownership of both.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            out.flush();
        } finally {
            in.close();
            out.close();
        }
    }

    /** Unpacks "x.zip" into the folder "x" beside it; entries that would land outside it are skipped. */
    public static File unzip(File zip) throws IOException {
        String name = zip.getName();
        // Strips a trailing ".zip" to name the folder, so "a.zip" unpacks into "a" beside it.
        File dir = new File(zip.getParentFile(), name.endsWith(".zip") ? name.substring(0, name.length() - 4) : name);
        unzip(zip, dir);
        return dir;
    }

    public static void unzip(File zip, File dir) throws IOException {
        // The trailing separator stops a sibling folder from passing the prefix test. With base
        // /x/a/, an entry "../a2/f" resolves to /x/a2/f and is skipped.
        String base = dir.getCanonicalPath() + File.separator;
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(base)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are made here because an archive may list a file without listing
                // its folder first.
                out.getParentFile().mkdirs();
                copyStream(zipFile.getInputStream(entry), new FileOutputStream(out));
            }
        }
    }

    public static String readFileToString(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file's length. The loop stops early at end of stream,
            // and only the bytes actually read are decoded as UTF-8.
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) != -1) {
                off += n;
            }
            return new String(bytes, 0, off, StandardCharsets.UTF_8);
        }
    }

    /**
     * Any read failure, including a missing file, gives "", the same as an empty file.
     */
    public static String readFile(File file) {
        try {
            return readFileToString(file);
        } catch (IOException e) {
            return "";
        }
    }

    public static void deleteDir(File dir) {
        deleteFile(dir);
    }

    /**
     * Deletes depth-first, because File.delete fails on a folder that still has entries. For a
     * plain file listFiles returns null, so only the file is deleted. Results of delete are
     * ignored.
     */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
