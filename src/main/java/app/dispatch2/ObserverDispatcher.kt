package app.dispatch2

import android.app.Activity
import android.os.Build
import androidx.lifecycle.Observer
import app.download.CompleteState
import app.download.DownloadingState
import app.download.ExtractingState
import app.download.FailedState
import app.download.ProgressState
import app.holder.TaskRunner
import app.theme.ThemeTabsFragment
import app.theme.options.PermissionHelper
import com.android.wallpaper.util.IconColorOptionBean
import com.google.gson.Gson
import com.welrovan.auto.wallpaper.gallery.GallerySetupActivity
import com.welrovan.auto.wallpaper.room.Artwork
import com.welrovan.auto.wallpaper.shortcuts.ArtworkInfoShortcutController
import com.welrovan.theme.store.ThemeDownloadActivity
import com.lib.request.PrefUtils
import com.lib.request.Request
import com.midelor.freestyle.util.ShapeView
import style.ActivityStyleHelper
import iconpack.widget.IconPackDownloadCallback
import shapes.AppItem
import util.ThemeUtils
import toast.ToastUtils
import java.io.File

/** LiveData observer that handles each value according to [kind] for [target]. */
class ObserverDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : Observer<Any?> {

    /**
     * kind decides how value and target are cast; a mismatched pair throws ClassCastException.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val progress = value as ProgressState?
                val activity = target as ThemeDownloadActivity
                // Sets the download button state: 1 while downloading or extracting, 0 after a
                // failure so a tap retries, 2 when finished so a tap applies.
                when (progress) {
                    is DownloadingState -> {
                        val binder = activity.downloadButton
                        if (binder != null) {
                            binder.state = 1
                            binder.postInvalidate()
                            val button = activity.downloadButton
                            // With 300 of 1200 downloaded, the percent is 25 (integer division). A
                            // total of 0 gives 0 rather than dividing by zero.
                            button.level = if (progress.total > 0) progress.progress * 100 / progress.total else 0
                            button.postInvalidate()
                        }
                    }
                    is ExtractingState -> {
                        val binder = activity.downloadButton
                        if (binder != null) {
                            binder.state = 1
                            binder.postInvalidate()
                        }
                    }
                    is FailedState -> {
                        val binder = activity.downloadButton
                        if (binder != null) {
                            binder.state = 0
                            binder.postInvalidate()
                        }
                        val toast = ToastUtils.makeTextMessage(activity, 0, progress.message)
                        toast.show()
                    }
                    is CompleteState -> {
                        val binder = activity.downloadButton
                        if (binder != null) {
                            binder.state = 2
                            binder.postInvalidate()
                        }
                        val safeName = activity.themeData.name
                        // Unlike the click handler, a "/" is inserted after themePath here.
                        val themeData = "${ThemeUtils.themePath}/$safeName"
                        val themeDir = File(themeData)
                        val file = themeDir.absolutePath
                        val iconDir = File(themeDir, "icon_color_adapter.json")
                        // The icon pack download happens only when the theme ships this JSON and
                        // it names a non-empty URL.
                        if (iconDir.exists()) {
                            val value = Gson().fromJson(iconDir.readText(Charsets.UTF_8), IconColorOptionBean::class.java)
                            val iconpackString = value?.iconpack_url.orEmpty()
                            if (iconpackString.isNotEmpty()) {
                                // The pack name is the last URL segment up to its first dot:
                                // ".../packs/blue.v2.zip" gives "blue".
                                val name = iconpackString.split("/").last().split(".")[0]
                                val file = PrefUtils.getDownloadDir(activity, "icon_color_adapter_pack")
                                val target = File(file, name)
                                Request.downloadResource(activity, iconpackString, target, IconPackDownloadCallback(file, target))
                            }
                        }
                    }
                }
            }
            1 -> {
                val list = value as List<*>?
                val b = GallerySetupActivity.requestCode
                val activity = target as GallerySetupActivity
                // A null list counts as empty. The screen finishes with RESULT_OK if permission is
                // held or any items exist.
                if (ActivityStyleHelper.hasStoragePermission(activity) || (list?.size ?: 0) > 0) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    !ActivityStyleHelper.hasStoragePermission(activity) &&
                    !ActivityStyleHelper.isPermissionRequested(activity)
                ) {
                    // Permission is requested only on API 23+ and only if it has not been
                    // requested before; otherwise nothing happens.
                    PermissionHelper.requestPermissions(1, activity, arrayOf("android.permission.READ_EXTERNAL_STORAGE"))
                }
            }
            2 -> {
                val artwork = value as Artwork?
                val controller = target as ArtworkInfoShortcutController
                // The work is posted to the controller's handler and runs on that handler's
                // thread.
                controller.handler.post(TaskRunner(17, controller, artwork))
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as ArrayList<AppItem>
                val k = ShapeView.shapeCount
                val view = target as ShapeView
                // Copies the list, so later changes to the observed list do not reach the view.
                view.items = ArrayList(list)
                if (view.items.size > 0) {
                    (view.items[0] as AppItem).icon.width
                    (view.items[0] as AppItem).icon.width
                }
                view.updateShapes()
            }
            else -> {
                val ignored = value as Unit?
                val fragment = target as ThemeTabsFragment
                // mNeedRefresh is true only while update() runs. If themeView is null, the flag is
                // set and cleared with nothing in between.
                fragment.mNeedRefresh = true
                fragment.themeView?.update()
                fragment.mNeedRefresh = false
            }
        }
    }

}
