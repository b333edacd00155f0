/*
 * Publishes the image files in an app-specific icon_studio subfolder as OptionsItem entries
 * through LiveData. The list is loaded once at construction. A FolderObserver reloads it on folder
 * changes, but only if the folder already existed when the model was built, and onCleared stops
 * that observer.
 */
package app.jalrovik.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.files.FolderObserver
import app.files.ImageFileFilter
import app.profile.install.AdapterHolder
import java.io.File

// ViewModel
class IconFileViewModel(
    application: Application,
    dirName: String,
) : AndroidViewModel(application) {
    private val repository = AdapterHolder(application)

    /**
     * Each entry uses the file name and a resId of 0.
     */
    val iconFiles = MutableLiveData<List<OptionsItem>>()

    init {
        // Runs before the watcher below is created, since Kotlin runs initializers in declaration
        // order.
        loadFiles("${application.getExternalFilesDir(null)}/icon_studio/$dirName")
    }

    /**
     * Stays null when the folder is missing at construction, so a folder created later is never
     * watched.
     */
    private val watcher: FolderObserver? = run {
        val folderPath =
            "${getApplication<Application>().getExternalFilesDir(null)}/icon_studio/$dirName"
        val dir = File(folderPath)
        if (dir.exists()) {
            FolderObserver(
                { loadFiles(folderPath) }, dir.absolutePath
            ).also {
                it.startWatching()
            }
        } else {
            null
        }
    }

    /**
     * Posts an empty list when the path is missing, is not a directory, or listFiles returns null.
     */
    fun loadFiles(filePath: String) {
        val folder = File(filePath)
        var items: List<OptionsItem> = emptyList()
        if (folder.exists() && folder.isDirectory) {
            val files = folder.listFiles(ImageFileFilter(0))
            if (files != null) {
                items = files.map { OptionsItem(it.name, 0) }
            }
        }
        // postValue may be called from any thread, which suits reloads triggered by the folder
        // observer.
        iconFiles.postValue(items)
    }

    override fun onCleared() {
        super.onCleared()
        watcher?.stopWatching()
    }
}
