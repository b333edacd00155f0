package app.files

import android.os.FileObserver
import java.io.File

/** Watches a folder and runs onChange when a file in it is created, written, moved or deleted. */
class FolderObserver(private val onChange: () -> Unit, path: String) :
    FileObserver(File(path), CREATE or CLOSE_WRITE or DELETE or MOVED_FROM or MOVED_TO) {
    override fun onEvent(event: Int, path: String?) {
        onChange()
    }
}
