/*
 * Holds observable state for online theme work: configLiveData for config fetches and
 * themeLiveData for downloads, filled by this package's extension functions and by
 * fetchUrlAndStartDownload. That method runs in viewModelScope, so its coroutine is cancelled when
 * the ViewModel is cleared. It reuses the logging callbacks but swaps in progress reporting.
 */
package app.theme2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.download.CompleteState
import app.download.DownloadState
import app.download.DownloadingState
import app.download.ExtractingState
import app.download.FailedState
import app.repository.ThemeRepository
import app.store.ThemeStoreData
import com.welrovan.theme.store.data.model.ThemeEvent
import kotlinx.coroutines.launch
import themedata.ThemeItem
import util.ThemeUtils

/**
 * 在线主题管理 ViewModel
 * 负责配置拉取和主题下载管理
 */
class ThemeOnlineViewModel : ViewModel() {

    /**
     * Shared log tag for the extension functions, which reach it through their receiver.
     */
    val TAG = "ThemeOnlineViewModel"

    // 配置拉取状态 LiveData
    val configLiveData = MutableLiveData<DownloadState>()

    // 主题下载状态 LiveData
    @JvmField
    val themeLiveData = MutableLiveData<DownloadState>()

    /**
     * An alias of themeLiveData, not a copy, so observing either sees the same states.
     */
    val themeState: MutableLiveData<DownloadState> = themeLiveData

    /**
     * Downloads the theme zip at [url] and extracts it into "<path><theme name>/" (path defaults to
     * the theme folder), posting Downloading/Extracting progress, then Complete or Failed. All
     * states after the first are posted, so the last one stays last.
     */
    fun fetchUrlAndStartDownload(url: String, path: String?, item: ThemeItem) {
        // Set synchronously so observers see 0 of 100 before the coroutine starts.
        themeLiveData.value = DownloadingState(0, 100)
        viewModelScope.launch {
            // Delegation keeps the logging callbacks and overrides only onProgress, which
            // therefore no longer logs.
            val listener = object : DownloadListener by downloadProgressCallback() {
                override fun onProgress(progress: Int) {
                    themeLiveData.postValue(DownloadingState(progress, 100))
                }
            }
            // The item name doubles as the theme id.
            ThemeRepository.downloadTheme(item.name, url, listener).onSuccess { file ->
                val extract = object : ExtractListener by extractProgressCallback() {
                    override fun onProgress(percentage: Int) {
                        themeLiveData.postValue(ExtractingState(percentage, 100))
                    }
                }
                ThemeRepository.extractTheme(file, buildExtractDir(file, path ?: ThemeUtils.themePath), extract).onSuccess {
                    themeLiveData.postValue(CompleteState.INSTANCE)
                    ThemeStoreData.themeEvent.postValue(ThemeEvent.Downloaded(item))
                    ThemeStoreData.downloadedTheme.postValue(item)
                }.onFailure { themeLiveData.postValue(FailedState(it.message ?: "Extract failed")) }
            }.onFailure { themeLiveData.postValue(FailedState(it.message ?: "Download failed")) }
        }
    }
}
