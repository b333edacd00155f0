package com.torrovex.launcher;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/** Flavour flags and small helpers shared by the launcher. */
public final class Utilities {
    /**
     * Which launcher flavour this build is. This app (com.welrovan.oreo) is the "O" launcher; the
     * other flavours' flags stay false.
     */
    public static final boolean IS_O_LAUNCHER = true;
    public static final boolean IS_P_LAUNCHER = false;
    public static final boolean IS_RR_LAUNCHER = false;
    public static final boolean IS_GS8_LAUNCHER = false;
    public static final boolean IS_GN8_LAUNCHER = false;
    public static final boolean IS_PARALLAX_LAUNCHER = false;

    public static final boolean ATLEAST_JB_MR2 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    public static final boolean ATLEAST_LOLLIPOP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    public static final boolean ATLEAST_NOUGAT_MR1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;

    private Utilities() {
    }

    public static int pxFromDp(float size, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, metrics));
    }

    public static int pxFromSp(float size, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, metrics));
    }

    /** Whether the device shows an on-screen navigation bar. */
    public static boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /** A phone whose screen diagonal is about six inches (5.5 in or more, below a tablet's 7 in). */
    public static boolean isSixInChPhone(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        double w = dm.widthPixels / (double) dm.xdpi;
        double h = dm.heightPixels / (double) dm.ydpi;
        double inches = Math.sqrt(w * w + h * h);
        return inches >= 5.5d && inches < 7.0d;
    }

    /** The size the launcher draws icon bitmaps at. */
    public static int getIconBitmapSize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int size = am == null ? 0 : am.getLauncherLargeIconSize();
        return size > 0 ? size : pxFromDp(48, context.getResources().getDisplayMetrics());
    }

    /** Returns the bitmap scaled to the launcher's icon size, or the bitmap itself if it has that size. */
    public static Bitmap resampleIconBitmap(Bitmap bitmap, Context context) {
        int size = getIconBitmapSize(context);
        if (bitmap.getWidth() == size && bitmap.getHeight() == size) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }
}
