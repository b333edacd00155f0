package oa

import android.app.WallpaperManager
import com.torrovex.launcher.LauncherApplication

/**
 * The colours the launcher's widgets take from the wallpaper: primary, second and surface are the
 * wallpaper's primary, secondary and tertiary colours. Null without wallpaper colours.
 */
class ColorSetRepository {
    companion object {
        /** One repository shared by the widgets. */
        val instance by lazy { ColorSetRepository() }
    }

    fun loadColorSet(): ColorSet? {
        val colors = runCatching {
            WallpaperManager.getInstance(LauncherApplication.getContext()).getWallpaperColors(WallpaperManager.FLAG_SYSTEM)
        }.getOrNull() ?: return null
        val map = HashMap<String, Int>()
        map["primary"] = colors.primaryColor.toArgb()
        colors.secondaryColor?.let { map["second"] = it.toArgb() }
        colors.tertiaryColor?.let { map["surface"] = it.toArgb() }
        return ColorSet(map)
    }
}
