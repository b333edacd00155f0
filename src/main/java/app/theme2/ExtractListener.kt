package app.theme2

import java.io.File

/** Progress of one theme extraction (ThemeRepository.extractTheme). */
interface ExtractListener {
    fun onStart(zipFile: File)
    /** Percent of the entries extracted, 0..100. */
    fun onProgress(percentage: Int)
    fun onComplete(extractedPath: String)
}
