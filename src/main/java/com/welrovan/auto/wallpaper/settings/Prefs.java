package com.welrovan.auto.wallpaper.settings;

import android.content.Context;
import android.content.SharedPreferences;

/** The auto-wallpaper settings (change every ..., lock screen too, source form). */
public final class Prefs {
    private Prefs() {
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("auto_wallpaper", Context.MODE_PRIVATE);
    }
}
