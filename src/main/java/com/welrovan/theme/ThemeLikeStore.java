package com.welrovan.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import themedata.ThemeItem;

/**
 * Theme likes (count and own like per theme key, in the "theme_like" prefs) and the applied
 * theme (package and file name in the default prefs).
 */
public final class ThemeLikeStore {
    public static final String PREFS = "theme_like";
    public static final String KEY_THEME_PACKAGE = "theme_package_name";
    public static final String KEY_THEME_FILE = "theme_file_name";
    public static final String KEY_HAD_CHANGE_THEME = "pref_had_change_theme";

    private ThemeLikeStore() {
    }

    private static SharedPreferences likes(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Opens the like prefs once so later reads on the UI thread find them loaded. */
    public static void init(Context context) {
        likes(context);
    }

    public static int getThemeLikeNum(Context context, int defaultNum, String key) {
        return likes(context).getInt("like_num_" + key, defaultNum);
    }

    public static void setThemeLikeNum(Context context, int num, String key) {
        likes(context).edit().putInt("like_num_" + key, num).apply();
    }

    public static boolean getThemeIsLike(Context context, String key) {
        return likes(context).getBoolean("is_like_" + key, false);
    }

    public static void setThemeIsLike(Context context, String key, boolean like) {
        likes(context).edit().putBoolean("is_like_" + key, like).apply();
    }

    /** The like counter lives on this device only (no counter server), so the item keeps its own. */
    public static void setLikeNumAdd(ThemeItem item) {
    }

    public static void setLikeNumMin(ThemeItem item) {
    }

    public static void setThemePackageName(Context context, String packageName) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_THEME_PACKAGE, packageName).apply();
    }

    public static void setThemeFileName(Context context, String fileName) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_THEME_FILE, fileName).apply();
    }

    public static void setPrefHadChangeTheme(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_HAD_CHANGE_THEME, true).apply();
    }

    /** Package name of the applied theme, or null. */
    public static String getApplied(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_THEME_PACKAGE, null);
    }
}
