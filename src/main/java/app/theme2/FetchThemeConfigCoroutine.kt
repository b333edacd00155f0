/*
 * Loads the theme config through ThemeRepository, moving configLiveData from Idle to Loaded with
 * the config path, or to Error with a message.
 */
package app.theme2

import android.content.Context
import android.util.Log
import app.download.ConfigErrorState
import app.download.ConfigLoadedState
import app.download.IdleState
import app.repository.ThemeRepository
import app.store.ThemeStoreData

/**
 * 拉取主题配置（协程实现）
 */
suspend fun ThemeOnlineViewModel.fetchThemeConfigCoroutine(context: Context, environment: Int) {
    try {
        configLiveData.setValue(IdleState.INSTANCE)

        val result = ThemeRepository.fetchThemeConfig(context, environment)
        result.onSuccess { (configPath, diff) ->
            configLiveData.setValue(ConfigLoadedState(configPath))
            // The diff flag from the result pair fires themeListChanged, so list observers reload
            // only when it is true.
            if (diff) {
                ThemeStoreData.themeListChanged.postValue(Unit)
            }
        }.onFailure { exception ->
            configLiveData.setValue(ConfigErrorState(exception.message ?: "Unknown error"))
            Log.e(TAG, "Failed to fetch theme config", exception)
        }
    } catch (e: Exception) {
        configLiveData.setValue(ConfigErrorState(e.message ?: "Unknown error"))
        Log.e(TAG, "fetchThemeConfig exception", e)
    }
}
