/*
 * Callable, run on a background runner, that places a widget archive bundled with a theme, unpacks
 * it and then fires the apply callback. All of its state is fixed in init from the constructor
 * arguments.
 */
package iconpack.widget

import androidx.appcompat.app.AppCompatActivity
import app.util.AssetUtils
import com.lib.request.PrefUtils
import java.io.File
import java.util.concurrent.Callable

internal class CopyWidgetTask(activity: AppCompatActivity, type: String, widgetFileName: String, tempDir: File, targetFile: File, callback: WidgetApplyCallback) : Callable<Unit> {
        private val activity: AppCompatActivity
        private val widgetDir: File
        private val targetFile: File
        private val callback: WidgetApplyCallback
        private val widgetType: String
        private val widgetFileName: String
        // Copies the archive bundled in the theme folder, then unpacks it into the target
        override fun call() {
            val copyZip = PrefUtils.widgetFile(activity, widgetType, widgetFileName)
            // widgetFileName is a path relative to widgetDir. The caller passes the theme entry's
            // url here, so this resolves to the bundled archive.
            val target: File = File(widgetDir, widgetFileName)
            AssetUtils.copy(target, copyZip)
            AssetUtils.unzip(copyZip, targetFile.absolutePath)
            // The callback runs only if copy and unzip return normally; an exception from either
            // leaves it uncalled.
            callback.invoke()
        }

        init {
            this.activity = activity
            widgetType = type
            this.widgetFileName = widgetFileName
            widgetDir = tempDir
            this.targetFile = targetFile
            this.callback = callback
        }
    }
