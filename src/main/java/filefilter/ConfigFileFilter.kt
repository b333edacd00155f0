package filefilter

import java.io.File
import java.io.FileFilter

/** The folders of icon_studio/configs that hold a saved config. */
class ConfigFileFilter : FileFilter {
    override fun accept(file: File): Boolean = file.isDirectory && File(file, "configs.json").exists()
}
