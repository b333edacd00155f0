/*
 * Downloads store configs and theme zips over one OkHttp client and unpacks theme zips into a
 * folder. fetchConfig is shared with the wallpaper config fetch. The suspend functions of
 * ThemeRepository move their work to Dispatchers.IO and wrap any exception in a Result through
 * runCatching, so callers check the Result instead of catching. The File that downloadTheme gives
 * can be passed to extractTheme, which deletes it after unpacking. All listener callbacks run on
 * the IO dispatcher's thread.
 */
package app.repository

import android.content.Context
import android.preference.PreferenceManager
import app.theme2.DownloadListener
import app.theme2.ExtractListener
import com.lib.request.interceptor.ContentHostInterceptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import util.ThemeUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipFile

/** The store's HTTP client; content-host URLs go to the content.server setting. */
internal val storeClient: OkHttpClient = OkHttpClient.Builder().addInterceptor(ContentHostInterceptor()).build()

/**
 * Asks [url] for a config newer than [version] (the server answers "[]" when there is none). A newer
 * config is written to [file] and its version saved under [versionKey] in the default prefs. Gives
 * the file's path and whether it changed.
 */
internal fun fetchConfig(context: Context, url: String, version: Int, file: File, versionKey: String): Pair<String, Boolean> {
    // This is a blocking call, so it must run off the main thread; a non-2xx answer throws with
    // its code, and use closes the response either way.
    val text = storeClient.newCall(Request.Builder().url("$url?version=$version").build()).execute().use {
        if (!it.isSuccessful) throw IOException("HTTP ${it.code} for $url")
        it.body!!.string()
    }
    // Any answer that starts with '[' after trimming counts as no update, so nothing is written
    // and the version preference stays as it was.
    if (text.trim().startsWith("[")) {
        return Pair(file.path, false)
    }
    // Text that neither starts with '[' nor parses as a JSON object throws here, before the file
    // is touched. A config without a version field keeps the asked version: asking with 3 and
    // getting {} stores 3.
    val newVersion = JSONObject(text).optInt("version", version)
    file.parentFile?.mkdirs()
    // The file is written before the version is saved, so a failed write leaves the old version,
    // and the next fetch asks again.
    file.writeText(text)
    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(versionKey, newVersion).apply()
    return Pair(file.path, true)
}

/**
 * Theme config, theme zip download and extraction.
 */
object ThemeRepository {
    const val CONFIG_URL = "https://storage.example/store/theme_config.json"
    const val CONFIG_FILE = "theme_config.json"

    suspend fun fetchThemeConfig(context: Context, version: Int): Result<Pair<String, Boolean>> = withContext(Dispatchers.IO) {
        runCatching { fetchConfig(context, CONFIG_URL, version, File(context.filesDir, CONFIG_FILE), "extra_theme_version") }
    }

    /** Downloads [url] into "<theme path>download/<themeId>.zip". */
    suspend fun downloadTheme(themeId: String, url: String, listener: DownloadListener): Result<File> = withContext(Dispatchers.IO) {
        runCatching {
            // A null theme path fails the Result with an IOException before any network call.
            val dir = File(ThemeUtils.themePath ?: throw IOException("No theme folder"), "download")
            dir.mkdirs()
            val file = File(dir, "$themeId.zip")
            listener.onDownloadStart(file)
            storeClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
                val body = response.body!!
                val total = body.contentLength()
                // Status and length arrive as one string, e.g. "200 52428800"; OkHttp gives -1 as
                // the length when the server sends none.
                listener.onInfoGot("${response.code} $total")
                body.byteStream().use { input ->
                    FileOutputStream(file).use { out ->
                        val buf = ByteArray(8192)
                        var done = 0L
                        while (true) {
                            val n = input.read(buf)
                            if (n < 0) break
                            out.write(buf, 0, n)
                            done += n
                            // The Long arithmetic cannot overflow on large files: 26214400 of
                            // 52428800 bytes gives 50. When the length is unknown (-1), no
                            // progress is reported until the final 100.
                            if (total > 0) listener.onProgress((done * 100 / total).toInt())
                        }
                    }
                }
            }
            listener.onProgress(100)
            file
        }
    }

    /** Unpacks [file] into [dir] and deletes the zip; gives [dir]. */
    suspend fun extractTheme(file: File, dir: String, listener: ExtractListener): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            listener.onStart(file)
            ZipFile(file).use { zip ->
                val entries = zip.entries().toList()
                // Canonical paths resolve ".." and links, so an entry such as "../x" lands outside
                // root and fails the whole extraction. Entries written before it stay on disk.
                val root = File(dir).canonicalPath
                entries.forEachIndexed { i, entry ->
                    val target = File(dir, entry.name)
                    val path = target.canonicalPath
                    if (path != root && !path.startsWith(root + File.separator)) throw IOException("Entry outside theme folder: ${entry.name}")
                    if (entry.isDirectory) {
                        target.mkdirs()
                    } else {
                        target.parentFile?.mkdirs()
                        zip.getInputStream(entry).use { input -> FileOutputStream(target).use { input.copyTo(it) } }
                    }
                    // Progress counts entries, not bytes: entry 3 of 12 gives 25. An empty zip
                    // runs no iterations, so nothing divides by zero.
                    listener.onProgress((i + 1) * 100 / entries.size)
                }
            }
            // Reached only after every entry is written; on any failure the zip is kept. The
            // result of delete is not checked.
            file.delete()
            listener.onComplete(dir)
            dir
        }
    }
}
