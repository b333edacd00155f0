/*
 * Routes click events to one of fourteen fixed actions, chosen by the kind given at construction,
 * on a target object whose type depends on that kind. Each branch casts the target to the type it
 * expects and then acts on it: starting or applying a theme download, toggling a theme like,
 * showing wallpaper size, setting a video wallpaper, returning selected apps as an activity
 * result, or closing a screen or popup. The class keeps no state of its own beyond the two
 * constructor values, so all shared state lives in the target activities and the stores they call.
 */
package app.dispatch2

import android.app.PendingIntent
import android.app.WallpaperManager
import android.content.Intent
import android.os.AsyncTask
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.PopupWindow
import androidx.viewpager.widget.PagerTabStrip
import app.prefs.PrefsRequest
import app.tasks.DispatchRunnable
import c2.q_2
import colorpicker.ColorPickerCallback
import colorpicker.ColorPickerDialog
import com.da.config.activity.AppRecommendActivity
import com.extra.iconshape.activity.IconShapeSettingActivity
import com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerPalette
import com.welrovan.oreo.R
import com.welrovan.select.activities.ChoseAppsActivity
import com.welrovan.select.activities.SelectAppsActivity
import com.welrovan.theme.ThemeLikeStore
import com.welrovan.theme.store.DownLoadButton
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.welrovan.theme.store.ThemeApplyActivity
import com.welrovan.theme.store.ThemeDownloadActivity
import com.welrovan.theme.store.WallpaperCropperActivity
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoWallpaperService
import com.torrovex.ad.billing.UpgradePrimeDialogActivity
import download.DownloadTask
import download.FileDownloadTask
import drawer.DrawerStyleUtil
import style.ActivityStyleHelper
import iconpack.widget.IconPackComposeUtils
import java.io.File
import java.lang.ref.WeakReference
import uiutil.LoadingDialog
import network.NetworkUtils
import app.store.ThemeStoreData
import util.ThemeUtils
import app.dialog.RateDialog
import toast.ToastUtils

/** Click listener that runs the action selected by [kind] on [target]. */
class ClickDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {

    /**
     * Fixes kind at 4, the branch that expects a q_2 target.
     */
    constructor(target: q_2, button: Button) : this(target, 4)

    /**
     * Target and kind must be paired at construction: a target of the wrong type for its kind
     * fails with a ClassCastException on the first click.
     */
    override fun onClick(view: View) {
        when (kind) {
            // The button state picks the action: state 0 starts a download, state 2 applies the
            // downloaded theme, and any other state does nothing. A missing network is checked
            // first and only shows a toast.
            0 -> {
                val value = target as DownLoadButton
                // A button not yet attached to a theme activity ignores the click.
                val activity = value.themeActivity ?: return
                val state = value.state
                if (!NetworkUtils.isNetworkAvailable(activity.applicationContext)) {
                    val toast = ToastUtils.makeText(activity, R.string.network_error, 0)
                    toast.show()
                } else if (state == 0) {
                    val item = activity.themeData
                    // Prime-only themes go to the prime screen when the user is not prime, and
                    // also when storageReady is false, so neither case reaches the download.
                    if (item.primeOnly && !DrawerStyleUtil.isPrime) {
                        ThemeDownloadActivity.startPrimeActivity(activity)
                    } else if (item.primeOnly && !KKStoreTabHostActivity.storageReady) {
                        ThemeDownloadActivity.startPrimeActivity(activity)
                    } else if (!NetworkUtils.isNetworkAvailable(activity.applicationContext) || TextUtils.isEmpty(activity.themeData.downloadUrl)) {
                        val toast = ToastUtils.makeText(activity, R.string.network_error, 0)
                        toast.show()
                    } else if (activity.downloadButton.state == 0) {
                        val data = activity.themeData
                        activity.viewModel.fetchUrlAndStartDownload(data.downloadUrl, data.downloadPath, data)
                    }
                } else if (state == 2) {
                    val item = activity.themeData
                    // The applied flag is set before anything else, so repeated clicks in state 2
                    // skip the whole apply sequence after the first.
                    if (!item.applied) {
                        item.applied = true
                        // Both broadcasts are limited to this app's package by setPackage, so only
                        // its own receivers get the theme name and package.
                        val intent = Intent("action_download_and_apply_theme")
                        intent.putExtra("extra_theme_package_name", activity.themeData.packageName)
                        intent.setPackage(activity.packageName)
                        activity.sendBroadcast(intent)
                        val self = activity.selfRef
                        // The loading dialog stays visible while the apply runs and can be
                        // cancelled by back or by touching outside it.
                        activity.loadingDialog = LoadingDialog(self, R.style.ThemeCustomDialog, R.layout.theme_download_dialog)
                            .apply { setProgressStyle(0) }
                        activity.loadingDialog.setCancelable(true)
                        activity.loadingDialog.window?.let { it.attributes.gravity = Gravity.CENTER }
                        activity.loadingDialog.setCanceledOnTouchOutside(true)
                        activity.loadingDialog.show()
                        val intent2 = Intent("${activity.packageName}.ACTION_APPLY_THEME")
                        intent2.putExtra("EXTRA_THEME_FILE_NAME", activity.themeData.name)
                        intent2.putExtra("EXTRA_THEME_PKG", activity.themeData.packageName)
                        intent2.putExtra("EXTRA_THEME_NAME", activity.themeData.name)
                        intent2.setPackage(activity.packageName)
                        activity.sendBroadcast(intent2)
                        // Recorded under its folder name, as the Mine page lists it.
                        ThemeLikeStore.setThemePackageName(self, activity.themeData.name.trim())
                        ThemeStoreData.postTheme(activity.themeData)
                        IconPackComposeUtils.checkWidgetZip(self, ThemeUtils.themePath, activity.themeData.name)
                        // A DispatchRunnable of kind 4 runs on the button 500 ms after the apply
                        // broadcasts.
                        activity.downloadButton.postDelayed(DispatchRunnable(activity, 4), 500L)
                        // Paths are built by plain concatenation, so themePath is expected to end
                        // with a separator; for example themePath /t/ and name " Blue " give
                        // /t/Blue/wallpaper.jpg.
                        val folder = activity.themeData.name.trim()
                        val jpg = "${ThemeUtils.themePath}$folder/wallpaper.jpg"
                        val png = "${ThemeUtils.themePath}$folder/wallpaper.png"
                        // A jpg wallpaper is preferred over a png; with neither, the dialog is
                        // closed and success shown at once. The task holds only a weak reference,
                        // which does not keep the activity from being collected.
                        if (ThemeUtils.fileExists(jpg)) {
                            LoadTask(0).also { it.activityRef = WeakReference(activity) }
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, *arrayOf(jpg))
                        } else if (ThemeUtils.fileExists(png)) {
                            LoadTask(0).also { it.activityRef = WeakReference(activity) }
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, *arrayOf(png))
                        } else {
                            activity.dismissDialogAndShowSuccess()
                        }
                    }
                }
            }
            1 -> (target as PopupWindow).dismiss()
            // Online themes, those with a download URL, keep their like count and flag under the
            // theme name with onlineLikeNum; local themes use the package name with localLikeNum.
            // The current count and flag are read from the store before being flipped.
            2 -> {
                val activity = target as ThemeApplyActivity
                if (activity.themeData.downloadUrl != null) {
                    activity.likeNum = ThemeLikeStore.getThemeLikeNum(activity, activity.themeData.onlineLikeNum, activity.themeData.name)
                    activity.isLiked = ThemeLikeStore.getThemeIsLike(activity, activity.themeData.name)
                } else {
                    activity.likeNum = ThemeLikeStore.getThemeLikeNum(activity, activity.themeData.localLikeNum, activity.themeData.packageName)
                    activity.isLiked = ThemeLikeStore.getThemeIsLike(activity, activity.themeData.packageName)
                }
                // For example, with a stored count of 5 and not liked, the text, store and theme
                // data all become 6 and the icon turns selected; a second click brings them back
                // to 5.
                if (!activity.isLiked) {
                    // The theme data is passed to setLikeNumAdd as well as being recorded under
                    // its own key.
                    ThemeLikeStore.setLikeNumAdd(activity.themeData)
                    activity.likeNumText.text = (activity.likeNum + 1).toString()
                    if (activity.themeData.downloadUrl != null) {
                        ThemeLikeStore.setThemeLikeNum(activity, activity.likeNum + 1, activity.themeData.name)
                    } else {
                        ThemeLikeStore.setThemeLikeNum(activity, activity.likeNum + 1, activity.themeData.packageName)
                    }
                    if (activity.themeData.downloadUrl != null) activity.themeData.onlineLikeNum = activity.likeNum + 1 else activity.themeData.localLikeNum = activity.likeNum + 1
                    activity.loveIcon.setImageResource(R.drawable.ic_love_selected)
                    if (activity.themeData.downloadUrl != null) {
                        ThemeLikeStore.setThemeIsLike(activity, activity.themeData.name, true)
                    } else {
                        ThemeLikeStore.setThemeIsLike(activity, activity.themeData.packageName, true)
                    }
                    activity.themeData.isLiked = true
                } else {
                    ThemeLikeStore.setLikeNumMin(activity.themeData)
                    activity.likeNumText.text = (activity.likeNum - 1).toString()
                    if (activity.themeData.downloadUrl != null) {
                        ThemeLikeStore.setThemeLikeNum(activity, activity.likeNum - 1, activity.themeData.name)
                    } else {
                        ThemeLikeStore.setThemeLikeNum(activity, activity.likeNum - 1, activity.themeData.packageName)
                    }
                    if (activity.themeData.downloadUrl != null) activity.themeData.onlineLikeNum = activity.likeNum - 1 else activity.themeData.localLikeNum = activity.likeNum - 1
                    activity.loveIcon.setImageResource(R.drawable.ic_love)
                    if (activity.themeData.downloadUrl != null) {
                        ThemeLikeStore.setThemeIsLike(activity, activity.themeData.name, false)
                    } else {
                        ThemeLikeStore.setThemeIsLike(activity, activity.themeData.packageName, false)
                    }
                    activity.themeData.isLiked = false
                }
            }
            // The source bitmap is preferred over the preview; when both are null the click shows
            // nothing.
            3 -> {
                val activity = target as WallpaperCropperActivity
                val bitmap = activity.sourceBitmap
                if (bitmap != null) {
                    val toast = ToastUtils.makeTextMessage(activity, 0, "Wallpaper resolution: ${bitmap.width} x ${bitmap.height}")
                    toast.show()
                } else {
                    val preview = activity.previewBitmap
                    if (preview != null) {
                        val toast = ToastUtils.makeTextMessage(activity, 0, "Wallpaper resolution: ${preview.width} x ${preview.height}")
                        toast.show()
                    }
                }
            }
            // If the call throws CanceledException, C keeps its value and v() is not run; the
            // error is only logged.
            4 -> {
                val row = target as q_2
                try {
                    row.F.a_5.a(row.context, null)
                    row.C = false
                    row.v()
                } catch (e: PendingIntent.CanceledException) {
                    Log.e("RowView", "PendingIntent for slice cannot be sent", e)
                }
            }
            5 -> (target as IconShapeSettingActivity).finish()
            6 -> {
                // The strip sits in its ViewPager, which moves one page back.
                val viewPager = (target as PagerTabStrip).parent as androidx.viewpager.widget.ViewPager
                // On page 0 this asks for page -1.
                viewPager.setCurrentItem(viewPager.currentItem - 1)
            }
            7 -> (target as AppRecommendActivity).finish()
            // Opens a fresh picker with the palette dialog's activity, container and title, and
            // the callback is built around that same dialog.
            8 -> {
                val value = target as ColorPickerPalette
                val dialog = value.dialog
                val activity = dialog.activity
                val container = dialog.container
                val title = dialog.title
                ColorPickerDialog.showPicker(activity, container, title, ColorPickerCallback(dialog))
            }
            // While the preview is playing, the click sets the wallpaper and closes the screen;
            // otherwise it starts downloading the video.
            9 -> {
                val activity = target as VideoPreviewActivity
                if (activity.videoView.isPlaying) {
                    val wallpaperInfo = WallpaperManager.getInstance(activity.applicationContext).wallpaperInfo
                    // wallpaperInfo is null when no live wallpaper is set, so that case, like a
                    // live wallpaper from another package, takes the first-set path.
                    if (wallpaperInfo != null && wallpaperInfo.packageName == activity.packageName) {
                        val intent = Intent("change_video")
                        intent.setPackage(activity.packageName)
                        activity.sendBroadcast(intent)
                        ActivityStyleHelper.saveVideoPath(activity.selfRef, activity.videoPath)
                        ActivityStyleHelper.saveVideoName(activity.selfRef, activity.videoName)
                        // thumbUrl is used as the download source for the thumbnail file.
                        val bitmap = activity.thumbUrl
                        if (bitmap != null) {
                            val name = activity.videoName
                            val separator = File.separator
                            // Drop the cached thumbnail before downloading it again
                            val file = File(
                                KKStoreTabHostActivity.storagePath + separator + ".ThemePlay/wallpaper/thumb" + separator +
                                    "type_video_wallpaper" + name + ".png"
                            )
                            if (file.exists()) {
                                file.delete()
                            }
                            // An exception from starting the task is swallowed, so the toast and
                            // finish still run.
                            try {
                                FileDownloadTask(
                                    bitmap,
                                    KKStoreTabHostActivity.storagePath + separator + ".ThemePlay/wallpaper/thumb",
                                    "type_video_wallpaper" + name + ".png",
                                ).execute(*arrayOfNulls<Void>(0))
                            } catch (e: Exception) {
                            }
                        }
                        val toast = ToastUtils.makeText(activity.selfRef, R.string.second_set, 1)
                        toast.show()
                    } else {
                        ActivityStyleHelper.saveVideoPath(activity.selfRef, activity.videoPath)
                        ActivityStyleHelper.saveVideoName(activity.selfRef, activity.videoName)
                        // The service is set as the wallpaper only here; when this app's live
                        // wallpaper is already active, the change_video broadcast is sent instead.
                        VideoWallpaperService.setToWallpaper(activity.selfRef)
                        val toast = ToastUtils.makeText(activity.selfRef, R.string.first_set, 1)
                        toast.show()
                    }
                    // Reached from both wallpaper paths, so the preview closes after either one.
                    activity.finish()
                } else {
                    // The button is made unclickable before the task starts, so a second click
                    // cannot start another download.
                    activity.progressButton.isClickable = false
                    val task = DownloadTask(1)
                    task.context = activity
                    task.url = activity.videoUrl
                    task.directory = activity.thumbUrl
                    task.fileName = activity.videoName
                    task.owner = activity.progressButton
                    task.target = WeakReference(activity)
                    // The task is stored on the activity so the activity can reach it later.
                    activity.downloadTask = task
                    task.execute()
                    activity.applicationContext
                }
            }
            10 -> {
                val activity = target as ChoseAppsActivity
                val intent = Intent()
                intent.putParcelableArrayListExtra("intent_key_apps", activity.selectedApps)
                // -1 is Activity.RESULT_OK, so the caller gets the selected apps under
                // intent_key_apps.
                activity.setResult(-1, intent)
                activity.finish()
            }
            11 -> {
                val activity = target as SelectAppsActivity
                // 0 is Activity.RESULT_CANCELED, and no data is returned.
                activity.setResult(0)
                activity.finish()
            }
            12 -> (target as RateDialog).dismiss()
            else -> {
                // Every kind not matched above, including 13 and up or negative values, lands here
                // and must have an UpgradePrimeDialogActivity target.
                val activity = target as UpgradePrimeDialogActivity
                // A checked box stores no_show_popup_prime as true before the screen closes.
                if (activity.noShowCheckBox.isChecked) {
                    PrefsRequest.getInstance(activity).putBoolean("launcher_extra_pre_name", "no_show_popup_prime", true)
                }
                val i = UpgradePrimeDialogActivity.showCount
                activity.applicationContext
                activity.finish()
            }
        }
    }

}
