/*
 * Fetches the wallpaper config through the shared fetchConfig on Dispatchers.IO, with failures
 * caught in the Result. The config is stored as FileUtils.WALLPAPER_DATA_FILE, and its version is
 * saved under new_wallpaper_version.
 */
package app.repository

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.FileUtils
import java.io.File

/**
 * Wallpaper config: stored as FileUtils.WALLPAPER_DATA_FILE in the wallpaper folder, where
 * FileUtils.readWallpaperData reads it.
 */
object WallpaperRepository {
    const val CONFIG_URL = "https://storage.example/store/wallpaper_config.json"

    suspend fun fetchWallpaperConfig(context: Context, version: Int): Result<Pair<String, Boolean>> = withContext(Dispatchers.IO) {
        runCatching {
            // When no wallpaper folder is set, the config goes to the app's files folder.
            val dir = FileUtils.wallpaperPath ?: context.filesDir.path
            fetchConfig(context, CONFIG_URL, version, File(dir, FileUtils.WALLPAPER_DATA_FILE), "new_wallpaper_version")
        }
    }
}
