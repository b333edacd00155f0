package com.torrovex.launcher.theme;

import android.content.Context;

import com.welrovan.theme.ThemeLikeStore;

/** Which theme the launcher shows. */
public final class LauncherThemeUtil {
    private LauncherThemeUtil() {
    }

    /**
     * Package name of the applied theme. With none applied: the launcher's own package (its
     * built-in theme) when withDefault, else "".
     */
    public static String getThemePackageName(Context context, boolean withDefault) {
        String applied = ThemeLikeStore.getApplied(context);
        if (applied != null && !applied.isEmpty()) {
            return applied;
        }
        return withDefault ? context.getPackageName() : "";
    }
}
