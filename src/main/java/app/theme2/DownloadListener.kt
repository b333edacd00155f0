package app.theme2

import java.io.File

/** Progress of one theme download (ThemeRepository.downloadTheme). */
interface DownloadListener {
    fun onDownloadStart(file: File)
    fun onInfoGot(info: String)
    fun onRetryHappen()
    /** Percent downloaded, 0..100. */
    fun onProgress(progress: Int)
}
