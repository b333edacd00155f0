/*
 * Wallpaper counterpart of the theme config fetch: wallpaperConfigLiveData goes from Idle to
 * Loaded or Error, and an exception outside the Result also becomes an error.
 */
package app.theme2

import android.content.Context
import android.util.Log
import app.download.ConfigErrorState
import app.download.ConfigLoadedState
import app.download.IdleState
import app.repository.WallpaperRepository
import app.store.ThemeStoreData

// ===== 协程版本实现 =====
/**
 * 拉取壁纸配置（协程版本）
 */
suspend fun WallpaperViewModel.fetchWallpaperConfigCoroutine(context: Context, environment: Int) {
    try {
        wallpaperConfigLiveData.setValue(IdleState.INSTANCE)
        // The setValue calls here require the main thread.
        val result = WallpaperRepository.fetchWallpaperConfig(context, environment)
        result.onSuccess { (configPath, diff) ->
            wallpaperConfigLiveData.setValue(ConfigLoadedState(configPath))
            // A true diff posts wallpaperListChanged once; a false one leaves wallpaper list
            // observers untouched.
            if (diff) {
                ThemeStoreData.wallpaperListChanged.postValue(Unit)
            }
        }.onFailure { exception ->
            wallpaperConfigLiveData.setValue(ConfigErrorState(exception.message ?: "Unknown error"))
            Log.e(TAG, "Failed to fetch wallpaper config", exception)
        }
    } catch (e: Exception) {
        wallpaperConfigLiveData.setValue(ConfigErrorState(e.message ?: "Unknown error"))
        Log.e(TAG, "fetchWallpaperConfig exception", e)
    }
}
