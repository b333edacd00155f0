/*
 * Drives a theme download and extraction for ThemeOnlineViewModel. downloadThemeCoroutine has
 * ThemeRepository download, then extract into a folder from buildExtractDir, reporting each
 * outcome on themeLiveData as a DownloadState. The two callback factories only log, so callers can
 * wrap them by delegation and replace single methods. On success the store's theme event and
 * downloaded theme are posted.
 */
package app.theme2

import android.util.Log
import app.download.CompleteState
import app.download.DownloadErrorState
import app.download.ExtractedState
import themedata.ThemeItem
import app.repository.ThemeRepository
import app.store.ThemeStoreData
import com.welrovan.theme.store.data.model.ThemeEvent
import java.io.File
import util.ThemeUtils

/**
 * 解压目录：基础目录 + 文件名第一个 "." 之前的部分
 */
suspend fun ThemeOnlineViewModel.buildExtractDir(downloadFile: File, baseExtractDir: String): String {
    // "My%20Theme.v2.zip" under "/themes/" becomes "/themes/My Theme/"; the base is joined without
    // a separator, so it must end with one.
    val extractDir = run {
        val fileName = downloadFile.name.replace("%20", " ")
        val arr = fileName.split(".").toTypedArray()
        if (arr.isNotEmpty()) {
            "${baseExtractDir}${arr[0]}/"
        } else {
            "${baseExtractDir}${fileName.replace(".zip", "")}/"
        }
    }
    return extractDir
}

fun ThemeOnlineViewModel.downloadProgressCallback() = object : DownloadListener {
    override fun onDownloadStart(file: File) {
        Log.i(TAG, "Download started: ${file.name}")
    }

    override fun onInfoGot(info: String) {
        Log.i(TAG, "Download info: $info")
    }

    override fun onRetryHappen() {
        Log.w(TAG, "Download retry happened")
    }

    override fun onProgress(progress: Int) {
        Log.d(TAG, "Download progress: $progress%")
    }
}

fun ThemeOnlineViewModel.extractProgressCallback() = object : ExtractListener {
    override fun onStart(zipFile: File) {
        Log.i(TAG, "Extract started: ${zipFile.name}")
    }

    override fun onProgress(percentage: Int) {
        Log.d(TAG, "Extract progress: $percentage%")
    }

    override fun onComplete(extractedPath: String) {
        Log.i(TAG, "Extract completed: $extractedPath")
    }
}

/**
 * 下载并解压主题（协程实现）
 */
suspend fun ThemeOnlineViewModel.downloadThemeCoroutine(
    themeId: String,
    downloadUrl: String,
    pendingTheme: ThemeItem
) {
    // Because themeLiveData is changed with setValue, this must run on the main thread; the catch
    // reports anything thrown outside the Result chains.
    try {

        themeLiveData.setValue(CompleteState.INSTANCE)

        val downloadResult = ThemeRepository.downloadTheme(
            themeId,
            downloadUrl,
            downloadProgressCallback()
        )

        // Extraction runs only after a successful download, and its own failure is reported
        // separately.
        downloadResult.onSuccess { downloadFile ->
            // 解压并返回路径
            val extractPathResult = ThemeRepository.extractTheme(
                downloadFile,
                buildExtractDir(downloadFile, ThemeUtils.themePath),
                extractProgressCallback()
            )

            extractPathResult.onSuccess { path ->
                themeLiveData.setValue(ExtractedState(path))

                // The shared store uses postValue, which delivers to its observers on the main
                // thread.
                val st = ThemeStoreData.themeEvent
                st.postValue(ThemeEvent.Downloaded(pendingTheme))
                ThemeStoreData.downloadedTheme.postValue(pendingTheme)
            }.onFailure { exception ->
                themeLiveData.setValue(DownloadErrorState(exception.message ?: "Extract failed", exception))
                Log.e(TAG, "Failed to extract theme", exception)
            }
        }.onFailure { exception ->
            themeLiveData.setValue(DownloadErrorState(exception.message ?: "Download failed", exception))
            Log.e(TAG, "Failed to download theme", exception)
        }
    } catch (e: Exception) {
        themeLiveData.setValue(DownloadErrorState(e.message ?: "Unknown error", e))
        Log.e(TAG, "downloadAndExtractTheme exception", e)
    }
}
