/*
 * Applies a newly chosen theme item by rewriting launcher settings to match it. onChanged first
 * sets the icon shape preference. For four adapter keys it also sets the dock shape, retypes each
 * custom clock-weather widget in the shared background model and applies one bundled icon adapter
 * asset. It then saves the theme package name, file-name suffix and app name and sets
 * Launcher.mNeedRestart. For one key it also schedules ActivityResourceTask on a background runner
 * with a drawable id.
 */
package com.torrovex.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.welrovan.oreo.R;
import com.welrovan.theme.ThemeLikeStore;
import com.torrovex.launcher.setting.LauncherPrefs;
import com.torrovex.launcher.util.FileUtil;
import com.torrovex.launcher.widget.custom.ColorWidgetBean;
import com.torrovex.launcher.widget.custom.ComposeClockWeatherWidget;

import java.util.ArrayList;

import background.BackgroundRunner;
import iconpack.IconPackLoader;
import themedata.ThemeItem;
import util.FileUtils;

final class AppliedThemeObserver implements Observer {
    /**
     * Target activity and context for the preference, dock, widget and icon-adapter writes in
     * onChanged.
     */
    final Launcher launcher;

    public AppliedThemeObserver(Launcher launcher) {
        this.launcher = launcher;
    }

    public final void onChanged(Object obj) {
        ThemeItem themeItem = (ThemeItem) obj;
        String key = themeItem.key;
        String appName = themeItem.appName;
        // File-name suffix is everything after the first 19 characters of the key, or empty when
        // the key has 19 characters or fewer; for example, a 25-character key yields its last 6
        // characters. The key must be non-null.
        String substring = (key.isEmpty() || key.length() <= 19) ? "" : key.substring(19);
        // Only the exact round key selects a circular icon shape; any other theme resets the
        // override to the system default.
        if (TextUtils.equals(key, "com.oro.launcher.o.round")) {
            Context mInstance = LauncherApplication.mInstance;
            String value = "Circle";
            LauncherPrefs.putString(mInstance, "pref_override_icon_shape", value);
        } else {
            Context mInstance = LauncherApplication.mInstance;
            String value = "Use system default";
            LauncherPrefs.putString(mInstance, "pref_override_icon_shape", value);
        }
        // Single-element holder for the package name saved below; it stays the raw key unless a
        // gradient branch replaces it with the shared gradient base name.
        String[] strArr = {key};
        // Drawable id for the background task; it stays 0, so no task runs, unless the plain
        // wallpaper-adapter branch sets it.
        int i = 0;
        // Bundled icon adapter assets: the wallpaper adapter uses index 3, and gradient variants
        // 1, 2 and 3 use indexes 0, 1 and 2.
        String[] strArr2 = {"icon_adapter1.json", "icon_adapter2.json", "icon_adapter3.json", "icon_adapter4.json"};
        if (TextUtils.equals(key, "com.oro.launcher.wallpaper_adapter_samsung")) {
            // Dock shape -1 here; gradient variants 1, 2 and 3 use 0, 1 and -1.
            LauncherPrefs.setDockShape(launcher, -1);
            // Iterates a copy of the model's widget list, so changes to that shared list during
            // the loop cannot disturb iteration; only custom widgets whose provider class is
            // ComposeClockWeatherWidget are retyped.
            for (LauncherAppWidgetInfo info : new ArrayList<>(LauncherModel.sBgDataModel.appWidgets)) {
                if (info.isCustomWidget()) {
                    ComponentName providerName = info.providerName;
                    if (providerName != null
                            && TextUtils.equals(providerName.getClassName(), ComposeClockWeatherWidget.class.getName())) {
                        ColorWidgetBean.Companion.setWidgetType(launcher, info.appWidgetId, "compose_clock_1");
                    }
                }
            }
            IconPackLoader.applyIconAdapter(launcher, FileUtil.readAssetFile(launcher, strArr2[3]));
            i = R.drawable.ic_wallpaper_lan;
        } else if (TextUtils.equals(key, "com.oro.launcher.wallpaper_adapter_gradient_samsung_1")) {
            LauncherPrefs.setDockShape(launcher, 0);
            // All three gradient variants save the same base package name, so they differ only in
            // dock shape, clock type and icon adapter.
            strArr[0] = "com.oro.launcher.wallpaper_adapter_gradient_samsung";
            for (LauncherAppWidgetInfo info : new ArrayList<>(LauncherModel.sBgDataModel.appWidgets)) {
                if (info.isCustomWidget()) {
                    ComponentName providerName = info.providerName;
                    if (providerName != null
                            && TextUtils.equals(providerName.getClassName(), ComposeClockWeatherWidget.class.getName())) {
                        ColorWidgetBean.Companion.setWidgetType(launcher, info.appWidgetId, "compose_clock_2");
                    }
                }
            }
            IconPackLoader.applyIconAdapter(launcher, FileUtil.readAssetFile(launcher, strArr2[0]));
        } else if (TextUtils.equals(key, "com.oro.launcher.wallpaper_adapter_gradient_samsung_2")) {
            LauncherPrefs.setDockShape(launcher, 1);
            strArr[0] = "com.oro.launcher.wallpaper_adapter_gradient_samsung";
            for (LauncherAppWidgetInfo info : new ArrayList<>(LauncherModel.sBgDataModel.appWidgets)) {
                if (info.isCustomWidget()) {
                    ComponentName providerName = info.providerName;
                    if (providerName != null
                            && TextUtils.equals(providerName.getClassName(), ComposeClockWeatherWidget.class.getName())) {
                        ColorWidgetBean.Companion.setWidgetType(launcher, info.appWidgetId, "compose_clock_4");
                    }
                }
            }
            IconPackLoader.applyIconAdapter(launcher, FileUtil.readAssetFile(launcher, strArr2[1]));
        } else if (TextUtils.equals(key, "com.oro.launcher.wallpaper_adapter_gradient_samsung_3")) {
            LauncherPrefs.setDockShape(launcher, -1);
            strArr[0] = "com.oro.launcher.wallpaper_adapter_gradient_samsung";
            for (LauncherAppWidgetInfo info : new ArrayList<>(LauncherModel.sBgDataModel.appWidgets)) {
                if (info.isCustomWidget()) {
                    ComponentName providerName = info.providerName;
                    if (providerName != null
                            && TextUtils.equals(providerName.getClassName(), ComposeClockWeatherWidget.class.getName())) {
                        ColorWidgetBean.Companion.setWidgetType(launcher, info.appWidgetId, "compose_clock_3");
                    }
                }
            }
            IconPackLoader.applyIconAdapter(launcher, FileUtil.readAssetFile(launcher, strArr2[2]));
        }
        String str = strArr[0];
        // Package name and suffix are written after the branches, so keys that match no branch
        // still record themselves.
        ThemeLikeStore.setThemePackageName(launcher, str);
        ThemeLikeStore.setThemeFileName(launcher, substring);
        String key2 = "pref_theme_app_name";
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(launcher);
        // commit writes synchronously; if a ClassCastException surfaces, the retry removes the key
        // in the same edit before putting the string.
        try {
            prefs.edit().putString(key2, appName).commit();
        } catch (ClassCastException e) {
            prefs.edit().remove(key2).putString(key2, appName).commit();
        }
        Launcher.mNeedRestart = true;
        // Only in this launcher variant, records whether the saved package name equals one fixed
        // theme name.
        if (Utilities.IS_O_LAUNCHER) {
            FileUtils.setOppoThemeApplied(launcher, TextUtils.equals(str, "Oppo Theme"));
        }
        // Only the plain wallpaper-adapter key sets a non-zero drawable id, so only that key
        // schedules the background resource task.
        if (i > 0) {
            BackgroundRunner.execute(new ActivityResourceTask(this, i));
        }
    }
}
