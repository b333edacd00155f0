package com.torrovex.launcher.setting;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The launcher's settings, all in the app's default preferences file ("<package>_preferences",
 * the same file PrefsRequest writes). The argument order differs per method, as the callers use it.
 */
public final class LauncherPrefs {
    /** Written by setDockShape: 0 and 1 are the two dock shape sets of the themes, -1 the plain dock. */
    public static final String KEY_DOCK_SHAPE = "pref_dock_shape";
    /** Drawer grid, set by the drawer settings' grid dialog (rows x columns). */
    public static final String KEY_DRAWER_GRID_ROW = "ui_drawer_grid_row";
    public static final String KEY_DRAWER_GRID_COLUMN = "ui_drawer_grid_column";
    public static final int DEFAULT_DRAWER_GRID_ROW = 5;
    public static final int DEFAULT_DRAWER_GRID_COLUMN = 4;

    private LauncherPrefs() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static int getIntCustomDefault(Context context, int def, String key) {
        return getPrefs(context).getInt(key, def);
    }

    public static int getIntCustomDefault$1(Context context, int def, String key) {
        return getIntCustomDefault(context, def, key);
    }

    /** The default is a colour resource. */
    public static int getInt(Context context, int defColorRes, String key) {
        return getPrefs(context).getInt(key, context.getResources().getColor(defColorRes));
    }

    /** The default is a string resource. */
    public static String getString(Context context, int defStringRes, String key) {
        return getPrefs(context).getString(key, context.getString(defStringRes));
    }

    public static String getStringCustomDefault(Context context, String key, String def) {
        return getPrefs(context).getString(key, def);
    }

    public static boolean getBooleanCustomDefault(Context context, String key, boolean def) {
        return getPrefs(context).getBoolean(key, def);
    }

    public static boolean getBooleanCustomDefault$1(Context context, String key, boolean def) {
        return getBooleanCustomDefault(context, key, def);
    }

    /** Every float setting is a scale (icon scale, label size scale), so it defaults to 1. */
    public static float getFloatCustomDefault(Context context, String key) {
        return getPrefs(context).getFloat(key, 1.0f);
    }

    public static int getDrawerGridRow(Context context) {
        return getPrefs(context).getInt(KEY_DRAWER_GRID_ROW, DEFAULT_DRAWER_GRID_ROW);
    }

    public static int getDrawerGridColumn(Context context) {
        return getPrefs(context).getInt(KEY_DRAWER_GRID_COLUMN, DEFAULT_DRAWER_GRID_COLUMN);
    }

    public static void putInt(Context context, int value, String key) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putFloat(Context context, String key, float value) {
        getPrefs(context).edit().putFloat(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static void setDockShape(Context context, int shape) {
        putInt(context, shape, KEY_DOCK_SHAPE);
    }
}
