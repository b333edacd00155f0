package paths

import android.content.Context

/** Folders of the icon studio under the app's external files. */
object IconStudioPaths {
    /** Where an extracted icon pack (zip name without ".zip") lives. */
    @JvmStatic
    fun iconPackPath(context: Context, name: String): String =
        "${context.getExternalFilesDir(null)?.absolutePath}/icon_studio/$name"

    /** The folder a config is saved in: configs.json, preview.png, images and the pack's files. */
    @JvmStatic
    fun configPath(context: Context, title: String): String =
        "${context.getExternalFilesDir(null)?.absolutePath}/icon_studio/configs/$title"
}
