/*
 * Installs an icon pack and then publishes it in the config. If targetFile is missing, it extracts
 * the asset into cacheFile and records it against the target path; this runs on the caller's
 * dispatcher. It then switches to Main, dismisses the progress dialog and replaces
 * currentConfigState with a copy whose iconPack is iconpackName.
 */
package app.jalrovik.ui

import android.app.ProgressDialog
import app.util.AssetUtils
import androidx.documentfile.provider.DocumentFile as AssetSource
import com.galnerel.edit.studio.MainActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun extractAssetJob(
    targetFile: File,
    logoSheet: LogoEditBottomSheet,
    asset: AssetSource,
    cacheFile: File,
    progressDialog: ProgressDialog,
    iconpackName: String
) {
    if (!targetFile.exists()) {
        AssetUtils.extractAsset(logoSheet.requireContext(), asset, cacheFile)
        AssetUtils.markCached(cacheFile, targetFile.absolutePath)
    }
    withContext(Dispatchers.Main) {
        progressDialog.dismiss()

        val mainActivity = logoSheet.context as MainActivity
        // This throws if the sheet's context is not a MainActivity or no config value is set yet.
        val config = (logoSheet.context as MainActivity).currentConfigState.value!!.copy(iconPack = iconpackName)
        mainActivity.currentConfigState.value = config
    }
}
