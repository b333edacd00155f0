/*
 * Dispatches on kind to one of several screen actions and casts target to the type that kind
 * expects. A task built with a mismatched kind and object throws ClassCastException when run.
 * Kinds with no case do nothing. Kind 12 is the only one that blocks, with package queries,
 * resource lookups and file writes.
 */
package tasks;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import app.dispatch2.ThemeApplyCallback;

import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.WallpaperLocalView;
import com.welrovan.theme.store.WallpaperSetActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import themedata.ThemeItem;

/**
 * One Runnable for several store screens, chosen by kind: 9 lets ThemeApplyActivity react to
 * layout changes (after its first layout), 10 and 11 end a theme apply (ThemeApplyCallback ->
 * showApplySuccess), 12 lists the installed theme packages of WallpaperLocalView and copies each
 * one's "theme_wallpaper" drawable to its imagePath, 13 moves WallpaperSetActivity's preview to
 * where its slide button stands once laid out.
 */
public final class TaskRunnable implements Runnable {
    /**
     * The object acted on; kind decides which type it must be.
     */
    public final Object target;
    public final int kind;

    public TaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9:
                ((ThemeApplyActivity) target).layoutReady = true;
                break;
            // Kinds 10 and 11 share one action.
            case 10:
            case 11:
                ((ThemeApplyCallback) target).activity.showApplySuccess();
                break;
            case 12: {
                WallpaperLocalView view = (WallpaperLocalView) target;
                // Each run starts from an empty list.
                view.themeList = new java.util.ArrayList();
                PackageManager pm = view.activity.getPackageManager();
                // Five launcher theme conventions are queried: three by action and two by
                // ACTION_MAIN plus a category, so one package can match more than one query.
                view.loadInstalledThemes(pm, pm.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0));
                view.loadInstalledThemes(pm, pm.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0));
                view.loadInstalledThemes(pm, pm.queryIntentActivities(new Intent("com.oplus.launcher.themes"), 0));
                view.loadInstalledThemes(pm, pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory("com.fede.launcher.THEME_ICONPACK"), 0));
                view.loadInstalledThemes(pm, pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory("com.anddoes.launcher.THEME"), 0));
                for (Object o : view.themeList) {
                    ThemeItem item = (ThemeItem) o;
                    try {
                        // Each theme's resources are read through its own package context. A
                        // package that can't be opened throws, and the catch below skips it.
                        Resources res = view.activity.createPackageContext(item.packageName, 0).getResources();
                        int nameId = res.getIdentifier("theme_wallpaper", "string", item.packageName);
                        // Two-step lookup: the string resource theme_wallpaper holds the
                        // drawable's name. A missing string (id 0) or a missing drawable leaves
                        // drawableId 0, and nothing is copied.
                        int drawableId = nameId > 0 ? res.getIdentifier(res.getString(nameId), "drawable", item.packageName) : 0;
                        if (drawableId > 0) {
                            new File(item.imagePath).getParentFile().mkdirs();
                            // Streams the drawable's raw bytes unchanged in 8 KB chunks.
                            // Try-with-resources closes both streams even when a read or write
                            // fails.
                            try (InputStream in = res.openRawResource(drawableId); OutputStream out = new FileOutputStream(item.imagePath)) {
                                byte[] buf = new byte[8192];
                                for (int n; (n = in.read(buf)) > 0; ) {
                                    out.write(buf, 0, n);
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
                break;
            }
            case 13: {
                WallpaperSetActivity activity = (WallpaperSetActivity) target;
                // Guards the division: while maxSlidePosition is 0, nothing moves. For example,
                // slidePosition 150 of 600 gives a ratio of 0.25.
                if (activity.slideButton.maxSlidePosition > 0) {
                    // Multiplying by 1.0F makes this a float division; integer division would give
                    // 0 for any position short of the maximum.
                    activity.wallpaperImage.setSlideRatio(activity.slideButton.slidePosition * 1.0F / activity.slideButton.maxSlidePosition);
                }
                break;
            }
            default:
                break;
        }
    }
}
