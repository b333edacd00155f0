/*
 * Deletes the saved folder of one icon config, found under icon_studio/configs in the app's
 * external files directory by the config's title.
 */
package app.jalrovik.editor

import android.content.Context
import com.galnerel.edit.studio.bean.IconConfig
import java.io.File

class DeleteIconConfigTask(private val context: Context, private val config: IconConfig) {
    fun run() {
        val configDir = File("${context.getExternalFilesDir(null)?.absolutePath}/icon_studio/configs")
        val targetDir = File(configDir, config.title)
        if (targetDir.exists()) {
            targetDir.deleteRecursively()
        }
    }
}
