/*
 * Dialog that lists selectable icon packs: a fixed "Default" entry, followed by the .zip files in
 * an "iconpack" folder of a document tree whose URI was saved in shared preferences.
 * onCreateDialog gives the window a rounded, surface-tinted card background. onCreateView builds
 * the adapter, resolves the saved tree, probes it with a query, and only then lists its files.
 * With no saved URI, an unreadable tree or no matching folder, the list holds just the default
 * entry.
 */
package app.jalrovik.ui

import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import app.databinding.PromptBindingBase
import app.iter.ActionHandler as ItemSelectCallback
import util.ThemeUtils
import com.welrovan.oreo.R
import java.io.File

class IconPackSelectFragment : DialogFragment() {
    lateinit var binding: PromptBindingBase
    lateinit var adapter: IconPackAdapter
    var onPackSelected: ActionHandler? = null

    val iconPackDir = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
        "icon_studio"
    ).absolutePath

    /**
     * This entry's name is "Default", and it is always placed first, ahead of any scanned pack.
     */
    val defaultPack = DocumentFile.fromFile(File("Default"))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The corner radius is 24dp converted to whole pixels with the system density, so a
        // density of 2.75 gives 66px.
        MaterialShapeDrawable().apply {
            // ✅ 关键：让它变成一个“圆角卡片”
            setCornerSize(
                AbsoluteCornerSize((24 * Resources.getSystem().displayMetrics.density).toInt().toFloat())
            )

            // ✅ 填充颜色（卡片本体）
            paintStyle = Paint.Style.FILL

            // ✅ 用你 App 的 surface 色（M3）
            val ta = requireContext().obtainStyledAttributes(
                intArrayOf(R.attr.colorSurfaceBright)
            )
            // If the theme does not resolve colorSurfaceBright, the tint falls back to 0; recycle
            // must follow the read because the TypedArray returns to a shared pool.
            val surfaceColor = ta.getColor(0, 0)
            ta.recycle()

            setTint(surfaceColor)
        }.also { dialog.window!!.setBackgroundDrawable(it) }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<PromptBindingBase>(
            inflater,
            R.layout.lib_iconpack_select_layout,
            container,
            false
        )
        val listener = ItemSelectCallback(this, 3)
        adapter = IconPackAdapter(listener)

        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        val dir = "$iconPackDir/iconpack/"
        val targetDir = File(dir)
        var canScan = false
        val context = requireContext()
        val pickedUriStr = context
            .getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            .getString("icon_studio_dir_uri", "")!!
        // When no value was saved, the default has length 0 and pickedUri is null, so the scan is
        // skipped; otherwise the tree URI becomes a document URI for the tree's root.
        val pickedUri = when (pickedUriStr.length > 0) {
            true -> {
                val uri = Uri.parse(pickedUriStr)
                DocumentsContract.buildDocumentUriUsingTree(
                    uri,
                    DocumentsContract.getTreeDocumentId(uri)
                )
            }

            false -> null
        }

        val pickedDir = pickedUri?.let { DocumentFile.fromTreeUri(context, it) }
        if (pickedDir != null) {
            val resolver: ContentResolver = context.contentResolver

            var c: Cursor? = null
            try {
                // The query only probes access: canScan is true only for a cursor with at least
                // one row, and a null cursor or any exception leaves it false.
                c = resolver.query(
                    pickedDir.uri,
                    arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID),
                    null,
                    null,
                    null
                )
                canScan = c?.count?.let { it > 0 } ?: false
            } catch (e: Exception) {
                e.toString()
            } finally {
                ThemeUtils.closeQuietly(c)
            }
        }

        var list: List<DocumentFile> = arrayListOf(defaultPack)
        if (canScan) {
            // The !! holds because canScan can only become true when pickedDir was non-null.
            val sub = pickedDir!!.listFiles()

            // Only the first child named exactly "iconpack" is searched; the suffix test is
            // case-sensitive and treats a null name as empty, so "Pack.ZIP" is left out.
            sub.firstOrNull {
                it.name == "iconpack"
            }?.listFiles()?.filter {
                it.name.orEmpty().endsWith(".zip")
            }?.also { list = list + it }
        }

        adapter.submitList(list)
        return binding.root
    }

}
