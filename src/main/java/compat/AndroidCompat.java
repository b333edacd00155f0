package compat;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * ROM and platform checks for the sidebar's overlays: the MIUI version, whether overlays need a
 * runtime grant, and whether that grant is held.
 */
public final class AndroidCompat {
    /** Overlays need the draw-over-apps grant (API 23). */
    public static final boolean miuiPermissionsRequired = Build.VERSION.SDK_INT >= 23;
    public static final boolean isLegacy = miuiPermissionsRequired;
    /** StorageStatsManager and storage volumes queries (API 26). */
    public static final boolean enabled = Build.VERSION.SDK_INT >= 26;

    private static int miuiVersion = -2;

    private AndroidCompat() {
    }

    /** MIUI major version from "ro.miui.ui.version.name" (e.g. "V12" gives 12), -1 elsewhere. */
    public static int getMiuiVersion() {
        if (miuiVersion != -2) return miuiVersion;
        int version = -1;
        String name = systemProperty("ro.miui.ui.version.name");
        if (!TextUtils.isEmpty(name)) {
            try {
                version = Integer.parseInt(name.replaceAll("[^0-9]", ""));
            } catch (NumberFormatException ignored) {
            }
        }
        miuiVersion = version;
        return version;
    }

    public static int miuiVersion() {
        return getMiuiVersion();
    }

    /** The system-alert-window app op; falls back to the platform check where it is not known. */
    public static boolean hasOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT < 19) return true;
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (ops != null) {
            try {
                int mode = Build.VERSION.SDK_INT >= 29
                        ? ops.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                                android.os.Process.myUid(), context.getPackageName())
                        : ops.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                                android.os.Process.myUid(), context.getPackageName());
                if (mode != AppOpsManager.MODE_DEFAULT) return mode == AppOpsManager.MODE_ALLOWED;
            } catch (RuntimeException ignored) {
            }
        }
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    public static boolean hasXiaomiPermission(Context context) {
        return hasOverlayPermission(context);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static String systemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
