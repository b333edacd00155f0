package iconpack;

import android.content.Context;
import android.text.TextUtils;

import com.torrovex.launcher.setting.LauncherPrefs;

/**
 * Applies an icon adapter (the JSON of an asset such as icon_adapter1.json) chosen with a theme in
 * the welcome guide: the adapter is kept in the launcher's prefs for the icon loader.
 */
public final class IconPackLoader {

    private IconPackLoader() {
    }

    public static void applyIconAdapter(Context context, String adapterJson) {
        if (TextUtils.isEmpty(adapterJson)) {
            return;
        }
        LauncherPrefs.putString(context, "pref_icon_adapter", adapterJson);
    }
}
