package com.torrovex.launcher.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.palette.graphics.Palette;

import com.torrovex.launcher.locker.ChooseLockPattern;
import com.torrovex.launcher.setting.LauncherPrefs;
import com.welrovan.oreo.R;

/** System helpers of the launcher: process, theme attributes, prime state, desktop lock. */
public final class OsUtil {
    /** How long one unlock of a locked desktop lasts. */
    static final long UNLOCK_DURATION_MS = 5 * 60 * 1000L;
    static long sLastUnlockTime = 0;

    private OsUtil() {
    }

    /** Ends the app's process, so the next start reads all settings afresh. */
    public static void killSelf() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * True once the billing listener has stored a lifetime purchase or a live subscription
     * (LauncherBillingListener writes both flags); false for an unpaid user.
     */
    public static boolean isPrimeUser(Context context) {
        if (context == null) {
            return false;
        }
        return LauncherPrefs.getBooleanCustomDefault(context, "is_purchased", false)
                || LauncherPrefs.getBooleanCustomDefault(context, "is_sub_user", false);
    }

    public static int getAttrColor(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    /** The colours of the current wallpaper (sampled from a small copy), or null when it can't be read. */
    public static Palette getWallpaperPalette(Context context) {
        try {
            Drawable wallpaper = WallpaperManager.getInstance(context).getDrawable();
            if (wallpaper == null) {
                return null;
            }
            Bitmap bitmap = Bitmap.createBitmap(112, 112, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            wallpaper.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            wallpaper.draw(canvas);
            return Palette.from(bitmap).generate();
        } catch (Exception e) {
            return null;
        }
    }

    /** The MIUI version number (ro.miui.ui.version.code), or -1 off MIUI. */
    public static int getMiuiVersion() {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            String v = (String) c.getMethod("get", String.class, String.class).invoke(null, "ro.miui.ui.version.code", "");
            return v == null || v.isEmpty() ? -1 : Integer.parseInt(v.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    /** True when the last unlock of the locked desktop is more than five minutes old. */
    public static boolean isUnlockOver5Minute() {
        return System.currentTimeMillis() - sLastUnlockTime > UNLOCK_DURATION_MS;
    }

    /** Starts the five minutes in which a locked desktop can be edited. */
    public static void onUnlocked() {
        sLastUnlockTime = System.currentTimeMillis();
    }

    /**
     * Tells that the desktop is locked; "Unlock" allows editing for five minutes, after the
     * app-lock pattern is drawn when one is set.
     */
    public static void showDesktopLockDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.desktop_locked_title)
                .setMessage(R.string.desktop_locked_message)
                .setPositiveButton(R.string.desktop_unlock, (dialog, which) -> {
                    if (LauncherPrefs.getStringCustomDefault(activity, ChooseLockPattern.PREF_UNLOCK_PATTERN, "").isEmpty()) {
                        onUnlocked();
                    } else {
                        ChooseLockPattern.startConfirmLockActivity(activity);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
