/*
 * Handles the positive button of the name dialogs used to export an icon pack. Kind 0 reads the
 * trimmed name from an EditText. When a folder with that name already exists under the target
 * path, it opens an overwrite dialog handled by kind 1. Both kinds end by creating the destination
 * folder and calling MainActivity.exportIconPack on the IO dispatcher, and they send any exception
 * back to the UI thread. The name passes between the two dialogs in a shared Ref.ObjectRef, and
 * kind 0 passes its temp copy of the current config on as target.
 */
package app.jalrovik.editor

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.tasks.DispatchRunnable2
import app.holder.TaskRunner
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galnerel.edit.studio.MainActivity
import com.welrovan.oreo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.io.File

class NameDialogClickListener private constructor(private val kind: Int,
    private val activity: MainActivity,
    private val source: Any?,
    private val owner: MainActivity,
    private val nameRef: Ref.ObjectRef<Any?>,
    private val target: Any?)
    : DialogInterface.OnClickListener {

    /**
     * Overwrite step: source is the existing destination folder, and target is the temp copy,
     * which may be null.
     */
    constructor(activity: MainActivity, source: File, owner: MainActivity, nameRef: Ref.ObjectRef<Any?>, target: File?) :
        this(1, activity, source, owner, nameRef, target)

    /**
     * Naming step: source is the text field, target is the parent path, and nameRef receives the
     * trimmed input.
     */
    constructor(nameRef: Ref.ObjectRef<Any?>, source: EditText, activity: MainActivity, target: String, owner: MainActivity) :
            this(0, activity, source, owner, nameRef, target)

    /**
     * Seeds the shared reference with a name, but onClick for kind 0 overwrites it with the
     * field's text anyway.
     */
    constructor(name: String, source: EditText, activity: MainActivity, target: String, owner: MainActivity) :
            this(Ref.ObjectRef<Any?>().also { it.element = name }, source, activity, target, owner)

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val activity = activity
        val source = source
        val target = target
        when (kind) {
            0 -> {
                nameRef.element = (source as EditText).text.toString().trim()
                 // An entry that is empty after trimming only shows a toast, and nothing is
                 // exported.
                 if ((nameRef.element as String).isEmpty()) {
                     Toast.makeText(activity, "请输入有效的名称", Toast.LENGTH_SHORT).show()
                 } else {
                     val targetDir = File(target as String, nameRef.element as String)
                     var tempDir: File? = null

                     // Keep a copy of the current config in a temp folder for the export
                     if (!owner.customIconBlocked) {
                         tempDir = File(
                             "${activity.getExternalFilesDir(null)?.absolutePath}/icon_studio/configs",
                             "temp"
                         )
                         val sourceDir = File(
                             "${activity.getExternalFilesDir(null)?.absolutePath}/icon_studio/configs",
                             owner.currentConfigFlow.value?.title
                         )
                         // An earlier temp folder is removed first so old files do not mix into
                         // the copy; copyRecursively with overwrite false throws if a target file
                         // already exists.
                         if (tempDir.exists()) {
                             tempDir.deleteRecursively()
                         }
                         tempDir.mkdirs()
                         sourceDir.copyRecursively(tempDir, false)
                     }

                     // The temp copy is made before this check, so it is already in place when the
                     // overwrite dialog passes it on.
                     if (targetDir.exists()) {
                         MaterialAlertDialogBuilder(owner, R.style.Lib_M3_Dark_Dialog)
                             .setTitle("警告")
                             .setMessage("该名称已存在，是否覆盖？")
                             .setPositiveButton(
                                 "覆盖",
                                 NameDialogClickListener(owner, targetDir, activity, nameRef, tempDir)
                             )
                             .setNegativeButton("取消", null)
                             .show()
                     } else {
                         // The export runs off the main thread in the owner's lifecycle scope, so
                         // it is cancelled if that activity is destroyed.
                         owner.lifecycleScope.launch(Dispatchers.IO) {
                             try {
                                 targetDir.mkdirs()
                                 MainActivity.exportIconPack(
                                     owner,
                                     activity,
                                     targetDir,
                                     nameRef.element as String,
                                     tempDir
                                 )
                             } catch (e: Exception) {
                                 owner.runOnUiThread(DispatchRunnable2(12, activity, e))
                             }
                         }
                     }
                 }
            }

            else -> {
                // In this kind, source is the existing destination folder and target is the
                // optional temp copy.
                val targetDir = source as File
                val outputName = nameRef.element as String
                val tempDir = target as File?
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        // The old folder is deleted whole and recreated, so no files of the
                        // replaced pack remain.
                        if (targetDir.exists()) {
                            targetDir.deleteRecursively()
                        }
                        targetDir.mkdirs()
                        // The overwrite listener is built with the two activities swapped, so this
                        // call passes them in the same order as the direct export in kind 0.
                        MainActivity.exportIconPack(
                            activity,
                            owner,
                            targetDir,
                            outputName,
                            tempDir
                        )
                    } catch (e: Exception) {
                        activity.runOnUiThread(TaskRunner(26, owner, e))
                    }
                }
            }
        }
    }
}
