package storage;

import android.content.Context;
import android.content.SharedPreferences;

/** The preferences of the theme picker (themed-icon preview flag and the like). */
public final class PreferenceStore {
    public final SharedPreferences prefs;

    public PreferenceStore(Context context) {
        this.prefs = context.getSharedPreferences("themepicker_prefs", Context.MODE_PRIVATE);
    }
}
