/*
 * Runs one of many small jobs on a target object, picked by an integer kind and cast to the type
 * that job expects, so one Runnable class serves many posted callbacks. The largest job, kind 0,
 * builds a screen-sized, blurred copy of the wallpaper for a BackgroundHelper. It publishes
 * intermediate and final results through the helper's blurredBitmap field and posts its
 * updateRunnable after each. Other kinds collapse or hide views, refresh screens, store theme
 * wallpaper paths in preferences, report image download progress, finish an activity or hand the
 * target to other classes. A target whose type does not match its kind throws ClassCastException
 * when run.
 */
package app.tasks

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.q3_2
import androidx.lifecycle.ProcessLifecycleOwner

import app.action.ActionHandler

import clock.TimeChangeListener
import app.common.WallpaperChangeListener
import window.WindowUtils

import app.dispatch2.ActivityHolder
import app.dispatch2.ProgressUpdater

import app.image.ImageRegistry
import app.image.ProgressSource

import util.ThemeUtils
import app.theme.options.LifecycleWallpaperObserver

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.ironsource.bw
import com.ironsource.ck
import com.ironsource.ct
import com.ironsource.cw
import com.ironsource.hm
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.od_2
import com.ironsource.p6_2
import com.ironsource.t3_2
import com.ironsource.uk
import com.ironsource.wv
import com.welrovan.auto.wallpaper.featuredart.FeaturedArtSource
import com.welrovan.oreo.R
import com.welrovan.sidebar.SidebarContainerView
import com.welrovan.theme.store.MineThemeView
import com.welrovan.theme.store.ThemeDownloadActivity
import com.torrovex.launcher.LauncherAppWidgetHost
import com.torrovex.launcher.graphics.LauncherPreviewRenderer
import com.torrovex.launcher.graphics.PreviewSurfaceRenderer
import com.torrovex.launcher.welcomeguide.WallpaperSelectFragment
import com.unity3d.ironsourceads.InitListener
import com.weather.widget.WidgetWeatherActivity

import java.io.File

import kotlin.math.max
import kotlin.math.min

/**
 * Both target and kind are fixed at construction, and run reads them each time it is called; any
 * kind outside 0 to 28 reaches the else branch, which casts target to WallpaperSelectFragment.
 */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                run {
                    // Every step of this job sits inside a catch-all that discards the throwable,
                    // so a failure partway through ends the job with only the updates already
                    // posted.
                    val obj = target as BackgroundHelper
                    try {
                        var currentBitmap: Bitmap?
                        var needSetBg = false
                        val context = obj.context
                        // The activity, when there is one, is used to post updateRunnable on the
                        // UI thread; otherwise the helper's handler is used, and if that is null
                        // the update is skipped.
                        var activity: Activity? =
                            if (context is Activity) context else null

                        // Loading, scaling and blurring all happen while holding the helper's
                        // monitor, so they are serialized with any other code that synchronizes on
                        // the same BackgroundHelper.
                        synchronized(obj) {
                            var originalCopy =
                                obj.sourceBitmap
                            // With no source bitmap supplied, one is obtained here: either a saved
                            // or bundled image that is shown unblurred (early return), or the
                            // system wallpaper drawable, which is then blurred.
                            if (originalCopy == null) {
                                val hasWallpaper =
                                    obj.wallpaperManager != null && obj.wallpaperManager!!.wallpaperInfo != null
                                var defaultBp =
                                    BackgroundHelper.loadSavedBitmap(obj.context)
                                // The unblurred path is taken when a live wallpaper is set
                                // (wallpaperInfo non-null), when blur is disabled, or when a saved
                                // bitmap exists; a saved bitmap is published exactly as loaded.
                                if (hasWallpaper || WindowUtils.blurDisabled || defaultBp != null) {
                                    if (defaultBp == null) {
                                        defaultBp = BitmapFactory.decodeResource(obj.context.resources, R.drawable.wallpaper_default)
                                        val display = (obj.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                                        if (WindowUtils.hasRealMetrics) {
                                            display.getRealMetrics(obj.displayMetrics)
                                        } else {
                                            display.getMetrics(obj.displayMetrics)
                                        }
                                        val metrics = obj.displayMetrics
                                        val dw = metrics.widthPixels
                                        val dh = metrics.heightPixels
                                        // Each ratio is 0 when the image already covers the screen
                                        // in that dimension. Example: a 1080x2340 screen and a
                                        // 720x1280 image give widthRatio 1.5 and heightRatio
                                        // 1.828125, so the image is scaled to 1316x2340.
                                        val widthRatio = if (dw > defaultBp.width) dw / defaultBp.width.toFloat() else 0.0f
                                        val heightRatio = if (dh > defaultBp.height) dh / defaultBp.height.toFloat() else 0.0f
                                        val ratio = Math.max(widthRatio, heightRatio)
                                        if (ratio > 0) {
                                            val scaledWidth = (defaultBp.width * ratio).toInt()
                                            val scaledHeight = (defaultBp.height * ratio).toInt()
                                            val bitmap = Bitmap.createScaledBitmap(defaultBp, scaledWidth, scaledHeight, false)

                                            // Ensure proper config
                                            defaultBp = Bitmap.createBitmap(dw, dh, Bitmap.Config.ARGB_8888)
                                            val c = Canvas()
                                            c.setBitmap(defaultBp)
                                            val p = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                                            // When width needed more scaling, width matches the
                                            // screen and height overflows, so the image is centred
                                            // vertically; otherwise it is centred horizontally, as
                                            // in the example: x = (1080 - 1316) / 2 = -118,
                                            // cropping 118 pixels from each side.
                                            if (widthRatio > heightRatio) {
                                                val y = (dh - scaledHeight) * 0.5f
                                                c.drawBitmap(bitmap, 0f, y, p)
                                            } else {
                                                val x = (dw - scaledWidth) * 0.5f
                                                c.drawBitmap(bitmap, x, 0f, p)
                                            }
                                        }
                                    }
                                    // The unblurred image is published directly and an update is
                                    // posted; returning here skips the blur and leaves
                                    // sourceBitmap untouched.
                                    obj.blurredBitmap = defaultBp
                                    try {
                                        if (activity != null) {
                                            activity.runOnUiThread(obj.updateRunnable)
                                        } else {
                                            val handler = obj.handler
                                            handler?.post(obj.updateRunnable)
                                        }
                                    } catch (throwable: Throwable) {
                                        // Ignore exception
                                    }
                                    return
                                } else {
                                    // The radius is clamped to 3..25 (40 becomes 25, 1 becomes 3),
                                    // but only on this wallpaper path; a caller-supplied
                                    // sourceBitmap is blurred with the radius as it stands.
                                    obj.blurRadius = max(3, min(obj.blurRadius, 25))
                                    try {
                                        // If the drawable is not a BitmapDrawable or cannot be
                                        // read, the bundled default image is used instead and
                                        // needSetBg stays false, so that image's blur is never
                                        // passed on below.
                                        originalCopy = (obj.wallpaperManager!!.drawable as BitmapDrawable).bitmap
                                        needSetBg = true
                                    } catch (e: Exception) {
                                        originalCopy = BitmapFactory.decodeResource(obj.context.resources, R.drawable.wallpaper_default)
                                    }
                                }
                            } else {
                                // A caller-supplied source bitmap always counts as a background to
                                // be set once blurred.
                                needSetBg = true
                            }

                            val display = (obj.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                            if (WindowUtils.hasRealMetrics) {
                                display.getRealMetrics(obj.displayMetrics)
                            } else {
                                display.getMetrics(obj.displayMetrics)
                            }

                            val metrics = obj.displayMetrics
                            val dw = metrics.widthPixels
                            val dh = metrics.heightPixels

                            // The same fill-and-centre scaling as above is applied to the image
                            // about to be blurred; one at least screen-sized in both dimensions is
                            // blurred at its own size without cropping.
                            val widthRatio = if (dw > originalCopy!!.width) dw / originalCopy.width.toFloat() else 0.0f
                            val heightRatio = if (dh > originalCopy.height) dh / originalCopy.height.toFloat() else 0.0f
                            val ratio = Math.max(widthRatio, heightRatio)
                            val scaledBitmap: Bitmap
                            if (ratio > 0) {
                                val scaledWidth = (originalCopy.width * ratio).toInt()
                                val scaledHeight = (originalCopy.height * ratio).toInt()
                                val tempBitmap = Bitmap.createScaledBitmap(originalCopy, scaledWidth, scaledHeight, false)

                                // Ensure proper config for screen size
                                val screenBitmap = Bitmap.createBitmap(dw, dh, Bitmap.Config.ARGB_8888)
                                val c = Canvas()
                                c.setBitmap(screenBitmap)
                                val p = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                                if (widthRatio > heightRatio) {
                                    val y = (dh - scaledHeight) * 0.5f
                                    c.drawBitmap(tempBitmap, 0f, y, p)
                                } else {
                                    val x = (dw - scaledWidth) * 0.5f
                                    c.drawBitmap(tempBitmap, x, 0f, p)
                                }
                                scaledBitmap = screenBitmap
                            } else {
                                scaledBitmap = originalCopy
                            }

                            val scaledWidth = scaledBitmap.width
                            // An update is posted with blurredBitmap null before blurring starts,
                            // so listeners run once before the blurred result exists.
                            obj.blurredBitmap = null
                            if (activity != null) {
                                activity.runOnUiThread(obj.updateRunnable)
                            } else {
                                val handler = obj.handler
                                handler?.post(obj.updateRunnable)
                            }

                            currentBitmap = null
                            try {
                                // A null blurProcessor, a null result or a thrown error all leave
                                // currentBitmap null, which selects the fallback drawn below.
                                currentBitmap = obj.blurProcessor?.blurBitmap(scaledBitmap, obj.blurRadius)
                            } catch (th: Throwable) {
                                Log.e("BlurWallpaperProvider", "Blur failed", th)
                            }
                            obj.blurredBitmap = currentBitmap

                            // The fallback is a single-colour translucent fill in a new ARGB_4444
                            // bitmap of the scaled size, drawn with the helper's shared canvas,
                            // path and paint; clearing needSetBg keeps it from being passed on.
                            if (currentBitmap == null) {
                                currentBitmap = Bitmap.createBitmap(scaledWidth, scaledBitmap.height, Bitmap.Config.ARGB_4444)
                                obj.canvas.setBitmap(currentBitmap)
                                obj.path.moveTo(0f, 0f)
                                obj.path.lineTo(0f, scaledBitmap.height.toFloat())
                                obj.path.lineTo(scaledWidth.toFloat(), scaledBitmap.height.toFloat())
                                obj.path.lineTo(scaledWidth.toFloat(), 0f)
                                obj.paint.setXfermode(null)
                                obj.paint.color = 1174405119
                                obj.canvas.drawPath(obj.path, obj.paint)
                                needSetBg = false
                            }
                            obj.blurredBitmap = currentBitmap
                        }

                        // Only a real blur result from the wallpaper or a supplied source reaches
                        // here; it goes to DispatchRunnable2 with kind 0, on a new thread when
                        // called from the main thread and inline otherwise.
                        if (currentBitmap != null && needSetBg) {
                            // Cast nullable to non-nullable using !!
                            val bmp = currentBitmap!!
                            try {
                                val r = DispatchRunnable2(0, obj.context, bmp)
                                if (Thread.currentThread() === Looper.getMainLooper().thread /* 主线程 */) {
                                    val thread = Thread(r)
                                    thread.start()
                                } else {
                                    r.run()
                                }
                                // Clearing sourceBitmap after the handoff means the next run loads
                                // the wallpaper afresh instead of reusing the old source.
                                obj.sourceBitmap = null
                            } catch (th2: Throwable) {
                                // 静默处理异常
                            } finally {
                                // The update is posted in finally, so it happens whether or not
                                // the handoff threw.
                                if (activity != null) {
                                    activity!!.runOnUiThread(obj.updateRunnable)
                                } else {
                                    val handler2 = obj.handler
                                    handler2?.post(obj.updateRunnable)
                                }
                            }
                        } else if (activity != null) {
                            // With nothing to hand on (the fallback, or a default image blurred
                            // after a failed wallpaper read), only the update is posted.
                            activity.runOnUiThread(obj.updateRunnable)
                        } else {
                            val handler3 = obj.handler
                            handler3?.post(obj.updateRunnable)
                        }
                    } catch (throwable: Throwable) {
                        // Ignore exception from run
                    }
                }
            }
            1 -> (target as Toolbar).collapseActionView()
            2 -> (target as q3_2).c(false)
            3 -> (target as MineThemeView).refresh()
            4 -> {
                val obj3 = target as ThemeDownloadActivity
                val context: Context = obj3.selfRef
                // Looks for the theme's folder under ThemeUtils.themePath, named after the theme;
                // listFiles returns null when it is missing or unreadable, and then nothing is
                // stored.
                val folder = File(ThemeUtils.themePath, obj3.themeData.themeName)
                val listFiles = folder.listFiles()
                if (listFiles != null) {
                    val arrayList = java.util.ArrayList<File>()
                    for (file in listFiles) {
                        // Matching is case-sensitive: names must start with "wallpaper" and end
                        // with "png"; the non-short-circuit and evaluates both tests for every
                        // file.
                        if (file.name.startsWith("wallpaper", false) and
                            file.name.endsWith("png", false)) {
                            arrayList.add(file)
                        }
                    }
                    val arrayList2: MutableList<String> = java.util.ArrayList(arrayList.size)
                    for (file in arrayList) {
                        arrayList2.add(file.absolutePath)
                    }
                    // Paths are stored only when more than one wallpaper matched; with zero or one
                    // match the preferences stay unchanged, and the stored order is whatever
                    // listFiles returned.
                    if (arrayList2.size > 1) {
                        // Mode 4 is Context.MODE_MULTI_PROCESS, used with the package's default
                        // preferences file name.
                        val sharedPreferences: SharedPreferences = context.getSharedPreferences(context.packageName + "_preferences", 4)
                        val edit = sharedPreferences.edit()
                        // Paths are written under picPreURL_0 up to picPreURL_(n-1), and the count
                        // goes to picPreURL_size so readers know how many keys to read.
                        for ((index, item) in arrayList2.withIndex()) {
                            edit.putString("picPreURL_$index", item)
                        }
                        edit.putInt("picPreURL_size", arrayList2.size)
                        // commit writes synchronously on the thread running this job and returns
                        // whether the write succeeded; that result is ignored.
                        edit.commit()
                    }
                }
            }
            5 -> {
                val obj4 = target as WidgetWeatherActivity
                // The loading view is hidden before the weather refresh starts.
                obj4.loadingView.visibility = View.INVISIBLE
                obj4.refreshWeather()
            }
            6 -> (target as WorkInitializer).ensureContextsScheduled()
            // Kinds 7 to 15 only cast the target and pass it to a static or nested member of the
            // named class.
            7 -> bw.k(target as bw)
            8 -> ck.c(target as InitListener)
            9 -> ct.k(target as IronSourceError)
            10 -> cw.h(target as cw)
            11 -> hm.i(target as hm)
            12 -> od_2.d(target as od_2)
            13 -> p6_2.f(target as p6_2)
            14 -> t3_2.e(target as uk)
            15 -> wv.b.b(target as wv.b)
            16 -> (target as View).visibility = View.INVISIBLE
            17 -> (target as ViewGroup).visibility = View.GONE

            18 -> {
                val obj10 = target as SidebarContainerView
                obj10.reloadSidebar()
                // The loading view is removed from its parent and nulled once, so later runs of
                // this kind skip it; its parent must be a ViewGroup or the cast throws.
                if (obj10.loadingView != null) {
                    (obj10.loadingView.parent as ViewGroup).removeView(obj10.loadingView)
                    obj10.loadingView = null
                }
            }

            19 -> LauncherAppWidgetHost.runPostedTask(target as LauncherAppWidgetHost)

            20 -> (target as PreviewSurfaceRenderer).destroy()

            21 -> (target as LauncherPreviewRenderer.PreviewContext).onDestroy()
            22 -> {
                val obj14 = target as ComponentActivity
                try {
                    // The framework's own back handling (the dispatcher's fallback): the activity
                    // closes.
                    obj14.finish()
                } catch (e: IllegalStateException) {
                    // Only these two exact framework messages are swallowed; any other
                    // IllegalStateException or NullPointerException from finish is rethrown out of
                    // run.
                    if (e.message != "Can not perform this action after onSaveInstanceState") {
                        throw e
                    }
                } catch (e2: NullPointerException) {
                    if (e2.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {
                        throw e2
                    }
                }
            }

            23 -> ActionHandler.handle(target as ActionHandler)
            24 -> Toast.makeText(
                target as FeaturedArtSource, R.string.featuredart_source_error_no_artwork_to_share,
                Toast.LENGTH_SHORT
            ).show()

            25 -> {
                val source = target as ProgressSource
                var response: ActivityHolder? = null
                // Progress is reported only when the owner's url is non-empty and has an entry in
                // ImageRegistry.entries; otherwise response stays null and nothing is posted.
                val owner = source.owner
                // 获取下载进度
                val currentProgress: Long = source.bytesRead
                // 获取文件总长度
                val totalLength: Long = owner.delegate.contentLength()
                val url = owner.url
                if (!TextUtils.isEmpty(url)) {
                    val imageRegistry = ImageRegistry.entries
                    if (imageRegistry != null && imageRegistry.size != 0) {
                        response = imageRegistry[url] as ActivityHolder?
                    }
                }
                if (response != null) {
                    // Example: 512000 of 1024000 bytes gives 50. When contentLength is 0, the
                    // float division gives infinity or NaN, which becomes Int.MAX_VALUE or 0, so a
                    // positive count is treated as finished.
                    val percent = (1.0f * currentProgress / totalLength * 100.0f).toInt()
                    // 判断当前进度是否达到100
                    val isFinish = percent >= 100
                    val progressUpdater = ProgressUpdater(response, percent)
                    // The progress value is delivered on the UI thread of the activity held by the
                    // registry entry.
                    response.activity.runOnUiThread(progressUpdater)
                    // At 100 percent or more the url's entry is removed after the final update is
                    // posted, so later progress for that url is ignored.
                    if (isFinish) {
                        if (!TextUtils.isEmpty(url)) {
                            ImageRegistry.entries.remove(url)
                        }
                    }
                }
            }

            // The observer is registered on the process-wide lifecycle, whose registry requires
            // this call to be made on the main thread.
            26 -> ProcessLifecycleOwner.get().lifecycle.addObserver(target as LifecycleWallpaperObserver)

            27 -> {
                (target as TimeChangeListener).onTimeChange()
            }

            28 -> {
                (target as WallpaperChangeListener).onWallpaperChange()
            }

            else -> WallpaperSelectFragment.refreshWallpaper(target as WallpaperSelectFragment)
        }

    }
}
