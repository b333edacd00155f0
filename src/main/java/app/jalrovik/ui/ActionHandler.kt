/*
 * Routes a selection callback to one of three owner sheets, with the branch fixed by kind at
 * construction. Kind 0 takes a chosen icon pack file, updates the label, and then either resets
 * the config name or loads the pack in the background. Kind 1 writes an option's name into a
 * texture config, and any other kind submits a list to an icon pack fragment's adapter. Each
 * branch casts both the argument and the owner, so a mismatched pairing throws a
 * ClassCastException.
 */
package app.jalrovik.ui

import android.app.ProgressDialog
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.lifecycleScope
import app.imageselect.IconPackFragment
import com.galnerel.edit.studio.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class ActionHandler(val owner: BaseBottomSheetFragment, val kind: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val asset = p1 as DocumentFile
                owner as LogoEditBottomSheet

                val item = asset
                // Only the last extension is dropped, so "neon.v2.zip" shows as "neon.v2"; a file
                // with no name throws here.
                owner.binding.iconpackLabel.text = "当前IconPack: ${item.name!!.substringBeforeLast('.')}"

                // The full name is compared, so only an entry named exactly "Default" takes this
                // branch, which empties the config name instead of loading a pack.
                if (asset.name == "Default") {
                    (owner.context as MainActivity).currentConfigState.value =
                        (owner.context as MainActivity).currentConfigState.value!!.copy(name = "")
                } else {
                    val item = item.name!!.substringBeforeLast('.')

                    // 目标压缩包文件
                    val zipFile = File(paths.IconStudioPaths.iconPackPath(owner.requireContext(), item) + ".zip")

                    // 图标包存放的文件夹
                    val iconPackFolder = File(paths.IconStudioPaths.iconPackPath(owner.requireContext(), item))

                    // 显示进度条
                    val progressDialog = ProgressDialog.show(
                        owner.requireContext(), "请稍候", "正在加载图标包...", true, false
                    )

                    // The dialog cannot be cancelled by the user and is handed to the job, which
                    // runs on the IO dispatcher within the owner's lifecycle scope.
                    owner.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = { extractAssetJob(iconPackFolder, owner, asset, zipFile, progressDialog, item) }
                    )
                }
            }

            1 -> {
                p1 as OptionsItem
                owner as TextureConfigFragment

                owner.texture.type = p1.name
                MainActivity.notifyConfigChanged(owner.requireContext())
            }

            else -> {
                val p1 = p1 as List<Nothing>
                owner as IconPackFragment

                owner.adapter.submitList(p1)
            }
        }
    }
}
