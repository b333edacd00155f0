package com.torrovex.launcher.compat;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;

import java.util.List;

/** The dynamic launcher shortcuts (API 25+) that the app publishes. */
public final class ShortcutCompat {
    private ShortcutCompat() {
    }

    /** Dynamic shortcuts need API 25; below that there is no ShortcutManager to call. */
    public static void ensureShortcutApi() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            throw new UnsupportedOperationException("Dynamic shortcuts need API 25");
        }
    }

    /** A builder for the "artwork_info" shortcut, which opens the current artwork's details. */
    public static ShortcutInfo.Builder newArtworkInfoBuilder(Context context) {
        return new ShortcutInfo.Builder(context, "artwork_info");
    }

    /** Publishes the shortcuts: each one is added, or updated when its id is already there. */
    public static void updateDynamicShortcuts(ShortcutManager manager, List<ShortcutInfo> shortcuts) {
        manager.addDynamicShortcuts(shortcuts);
    }
}
