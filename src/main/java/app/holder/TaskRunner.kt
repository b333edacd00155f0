/*
 * Runs one of many small, unrelated jobs chosen by an integer code, so a single Runnable type can
 * be posted to executors, handlers or the main thread. run() casts the untyped target and argument
 * to the types the chosen branch expects and performs that branch's action. The actions include
 * recoloring a clock, tagging views, forwarding callbacks, keeping a favorites table, caching a
 * wallpaper stream and building rows for an icon grid. The caller must pair each code with
 * payloads of the matching types, or the cast throws ClassCastException when run() executes. Some
 * branches hand follow-up work to another thread or handler rather than finishing it here.
 */
package app.holder

import android.app.job.JobParameters
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ShortcutManager
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.v2
import androidx.core.view.d0_2
import androidx.recyclerview.widget.RecyclerView
import app.image.BitmapCallback
import callbacks.PointCallback
import app.iter.CollectionExtensions
import com.android.wallpaper.model.NetworkWallpaperInfo
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.imageview.ShapeableImageView
import com.google.common.base.Supplier
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalListeners
import com.google.common.cache.RemovalNotification
import com.google.common.util.concurrent.Callables
import com.galnerel.edit.studio.MainActivity
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.sdk.controller.v_2
import com.welrovan.auto.wallpaper.room.Artwork
import com.welrovan.auto.wallpaper.shortcuts.ArtworkInfoShortcutController
import com.welrovan.cmnwidgetsdk.ComposeWidgetView
import com.welrovan.editlib.ChangeIconSelectActivity
import com.welrovan.oreo.R
import com.midelor.freestyle.FreeStyleSettingActivity
import com.torrovex.launcher.BubbleTextView
import com.torrovex.launcher.IconCache
import com.torrovex.launcher.LauncherModel
import com.torrovex.launcher.LauncherProvider
import com.torrovex.launcher.ShortcutInfo
import com.torrovex.launcher.SystemServiceHelper
import com.torrovex.launcher.allapps.AllAppsContainerView
import com.torrovex.launcher.compat.ShortcutCompat
import com.torrovex.launcher.flip.FlipWidgetConfigBottomSheet
import com.torrovex.launcher.widget.custom.ParallaxWeatherSpacingDecoration
import com.torrovex.launcher.widget.custom.ParallaxWeatherWidgetBottomDialogFragment
import com.weather.widget.LiuDigtalClock
import com.weather.widget.WidgetWeatherActivity
import app.dispatch2.SortComparator
import favorites.FavoriteEntry
import favorites.FavoritesStore
import app.media.ProxyHolder
import style.ActivityStyleHelper
import app.iconedit.IconListUpdater
import app.iconpicker.IconCustomizationFragment
import itemlists.ItemListHandler
import app.util.ListUtils
import options.ImageOptions
import app.prefs.PrefsRequest
import app.tasks.DispatchRunnable2
import viewtags.ViewTagHolder
import androidx.palette.graphics.Palette as WallpaperItem2
import wallpapersave.MemoryErrorListener
import wallpapersave.WallpaperSaveTask
import live.WidgetApply
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.CountDownLatch

/**
 * The three fields are read-only, so run() dispatches on taskType alone. The same instance can be
 * run again and will repeat the same action on the same payloads.
 */
class TaskRunner(
    val taskType: Int,
    val target: Any?,
    val argument: Any?,
    ) : Runnable {

    /*从常用应用表中删除指定包名的记录，并通知监听者*/
    private fun removeFavoritePackages() {
        // Requires target to be a FavoritesStore and argument an ArrayList of package names; null
        // names pass the String? cast and match entries whose packageName is also null.
        val store = target as FavoritesStore
        for (name in argument as ArrayList<*>) {
            val packageName = name as String?
            val whereArgs = arrayOf<String?>(packageName)
            // A database failure is swallowed, so the in-memory list below is still pruned even
            // when the row delete throws.
            try {
                store.helper.writableDatabase.delete("favorite", "package=?", whereArgs)
            } catch (e: Exception) {
            }
            synchronized(store.favorites) {
                // Walks from the end so that removing an entry never shifts an index not yet
                // visited; with size 3 and a match at index 1, index 0 is still checked
                // afterwards.
                for (i in store.favorites.size - 1 downTo 0) {
                    val entry = store.favorites.get(i) as FavoriteEntry
                    if (TextUtils.equals(packageName, entry.packageName)) {
                        store.favorites.remove(entry)
                    }
                }
            }
        }
        // Listeners are notified once, after every package is processed, and each must be an
        // AllAppsContainerView or the cast throws.
        for (listener in store.listeners) {
            val view = listener as AllAppsContainerView
            view.onRecentChange()
            view.onAppInstallChange()
        }
    }

    override fun run() {
        when (taskType) {
            0 -> LiuDigtalClock.applyColors(
                target as LiuDigtalClock?,
                argument as Array<WallpaperItem2?>?
            )

            1 -> {
                // Text color precedence: the wallpaper-derived choice applies only when that mode
                // is on and a palette was supplied; otherwise a forced dark or light mode applies.
                // With none of these, the color is left unchanged.
                val clock = (target as ToolbarInsetsListener).clockView as LiuDigtalClock
                val colors = argument as WallpaperItem2?
                if (LiuDigtalClock.useWallpaperColors(clock) && colors != null) {
                    if (ToolbarInsetsListener.getInstance().isDark(colors)) {
                        clock.updateTextColor(clock.mDarkColor)
                    } else {
                        clock.updateTextColor(clock.mLightColor)
                    }
                } else if (LiuDigtalClock.useDarkText(clock) || LiuDigtalClock.useLightText(clock)) {
                    // If both forced modes report true, the dark color wins.
                    clock.updateTextColor(if (LiuDigtalClock.useDarkText(clock)) clock.mDarkColor else clock.mLightColor)
                }
                val iconRes: Int
                // Icon source order: the clock's cached weather info, then freshly loaded weather
                // data, then the weather_unknow drawable as the last fallback.
                if (LiuDigtalClock.getWeatherInfo(clock) != null) {
                    iconRes = LiuDigtalClock.getWeatherInfo(clock).getIconRes()
                } else {
                    val icon = WidgetWeatherActivity.findWeatherIcon(
                        WidgetWeatherActivity.loadWeatherData(LiuDigtalClock.getClockContext(clock)),
                        null
                    )
                    iconRes = if (icon != null) icon.getIconRes() else R.drawable.weather_unknow
                }
                // The live icon table is indexed by iconIndex only when live icons are enabled and
                // weather info exists; in every other case the static resource chosen above is
                // used.
                clock.updateImageColor(
                    if (clock.userLiveWeatherIcon && LiuDigtalClock.getWeatherInfo(clock) != null)
                        WeatherIcons.getLiveIcons()[LiuDigtalClock.getWeatherInfo(clock).iconIndex]
                    else iconRes
                )
            }

            2 -> {
                // The argument array is an out-parameter: the extracted colors go into slot 0, so
                // the caller must pass an array of length at least 1 and read the result back
                // after run().
                val binder = target as ClockBinder
                val colors = ToolbarInsetsListener.getInstance()
                    .extractColors(LiuDigtalClock.getClockContext(binder.clock))
                (argument as Array<WallpaperItem2?>)[0] = colors
            }

            3 -> {
                // A tag key of -1 disables that step. If both keys are the same, the timestamp
                // written first is immediately overwritten with null.
                val holder = target as ViewTagHolder
                val timestampTagKey = holder.timestampTagKey
                val views = argument as Array<View>
                if (timestampTagKey != -1) {
                    for (view in views) {
                        view.setTag(holder.timestampTagKey, System.nanoTime())
                    }
                }
                if (holder.clearTagKey != -1) {
                    for (view in views) {
                        view.setTag(holder.clearTagKey, null)
                    }
                }
            }

            // Passing false to jobFinished tells the scheduler the job needs no reschedule.
            4 -> (target as JobInfoSchedulerService).jobFinished(argument as JobParameters?, false)
            5 -> (target as RemovalListener<Any?, Any?>).onRemoval(argument as RemovalNotification<Any?, Any?>)
            6 -> {
                // Runs the task under the thread name the supplier gives, then restores the name.
                val thread = Thread.currentThread()
                val oldName = thread.name
                // The supplier's result is cast before the try, so a null or non-String name
                // throws without the thread ever being renamed.
                thread.name = (target as Supplier<*>).get() as String
                try {
                    (argument as Runnable).run()
                } finally {
                    // The finally block restores the original name even when the wrapped task
                    // throws, so a pooled thread does not keep the borrowed name.
                    thread.name = oldName
                }
            }
            7 -> IronSourceThreadManager.b(target as Runnable?, argument as CountDownLatch?)
            8 -> v_2.i(target as v_2?, argument as String?)
            9 -> v_2.r_2.a(target as v_2.r_2?, argument as String?)
            10 -> BubbleTextView.reapplyIcon(target as BubbleTextView?, argument as IconCache?)
            // Payload roles are swapped relative to code 10: here target is the IconCache and
            // argument is the Context.
            11 -> IconCache.updateIcons(argument as Context?, target as IconCache?)
            12 -> (target as BubbleTextView).applyFromShortcutInfo(
                argument as ShortcutInfo?,
                true
            )

            13 -> LauncherProvider.loadFromAssets(target as Context?, argument as AssetManager?)
            14 -> FlipWidgetConfigBottomSheet.bindModel(
                target as FlipWidgetConfigBottomSheet?,
                argument as LauncherModel?
            )
            // Each run adds a new decoration instance, so running this task twice on the same
            // RecyclerView stacks two decorations.
            15 -> (target as RecyclerView).addItemDecoration(
                ParallaxWeatherSpacingDecoration(
                    argument as ArrayList<ParallaxWeatherWidgetBottomDialogFragment.WidgetCfgBean>
                )
            )

            16 -> {
                // Target is a ProxyHolder whose own target must be a FreeStyleSettingActivity;
                // argument holds the replacement list.
                val holder = target as ProxyHolder
                val items = argument as ArrayList<*>?
                val activity = holder.target as FreeStyleSettingActivity
                synchronized(activity.styleItems) {
                    // The list is cleared before the !! check, so a null argument throws after the
                    // old items are already gone. Adapter notification happens under the same lock
                    // and only when both the RecyclerView and its adapter exist.
                    activity.styleItems.clear()
                    (activity.styleItems as MutableList<Any?>).addAll(items!!)
                    val recyclerView = activity.recyclerView
                    if (recyclerView != null && recyclerView.adapter != null) {
                        activity.recyclerView.adapter!!.notifyDataSetChanged()
                    }
                }
                // Hiding the progress view and calling onItemsLoaded happen outside the lock,
                // after the list swap is complete.
                activity.progressView.visibility = View.GONE
                activity.onItemsLoaded()
            }

            // A null artwork does nothing. Otherwise the loop keeps the last dynamic shortcut with
            // id artwork_info. With an intent, that shortcut is re-enabled if disabled and then
            // republished. Without one, an enabled shortcut is disabled with a message.
            17 -> {
                /*更新作品信息快捷方式*/
                val obj = target as ArtworkInfoShortcutController
                val artwork = argument as Artwork?
                if (artwork != null) {
                    val systemService = obj.context.getSystemService(ShortcutManager::class.java)!!
                    var artworkInfoShortcut: android.content.pm.ShortcutInfo? = null
                    for (shortcutInfo in systemService.dynamicShortcuts) {
                        if (shortcutInfo.id == "artwork_info") {
                            artworkInfoShortcut = shortcutInfo
                        }
                    }
                    val intent = artwork.intent
                    if (intent != null) {
                        if (artworkInfoShortcut != null && !artworkInfoShortcut.isEnabled) {
                            systemService.enableShortcuts(Collections.singletonList("artwork_info"))
                        }
                        ShortcutCompat.ensureShortcutApi()
                        // The icon helper needs obj.context to be a ContextWrapper or the cast
                        // throws. Intent.addFlags returns the same Intent, so the artwork's own
                        // intent gains the read-URI grant flag.
                        ShortcutCompat.updateDynamicShortcuts(
                            systemService,
                            Collections.singletonList(
                                ShortcutCompat.newArtworkInfoBuilder(
                                    obj.context
                                ).setIcon(
                                    SystemServiceHelper.createArtworkInfoIcon(obj.context as ContextWrapper)
                                )
                                    .setShortLabel(
                                        obj.context.getString(
                                            R.string.action_artwork_info
                                        )
                                    )
                                    .setIntent(
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    )
                                    .build()
                            )
                        )
                    } else if (artworkInfoShortcut != null && artworkInfoShortcut.isEnabled) {
                        systemService.disableShortcuts(
                            Collections.singletonList("artwork_info"),
                            obj.context.getString(R.string.action_artwork_info_disabled)
                        )
                    }
                }
            }

            // The widget's name and type are written under its widgetId before loadWidgetConfig
            // runs with the new name.
            18 -> {
                val widgetView = target as ComposeWidgetView
                val event = argument as WidgetApply
                ActivityStyleHelper.saveWidgetName(widgetView.context, widgetView.widgetId, event.widgetInfo.widgetName)
                val applyInfo = event.widgetInfo
                ActivityStyleHelper.saveWidgetType(widgetView.context, widgetView.widgetId, applyInfo.widgetType)
                widgetView.loadWidgetConfig(applyInfo.widgetName)
            }

            // Takes the first background bitmap that passes ImageOptions.predicate. A
            // ShapeableImageView receives it as its background and any other ImageView as its
            // image. If no bitmap matches, the view is left untouched.
            19 -> {
                /*widget：设置widget背景图*/
                val foundItem = CollectionExtensions.findFirst(
                    (target as ComposeWidgetView).backgroundBitmaps,
                    ImageOptions.predicate
                        ) as Bitmap?
                if (foundItem != null) {
                    val imV = argument as ImageView
                    if (imV is ShapeableImageView) {
                        imV.background = BitmapDrawable(foundItem)
                    } else {
                        imV.setImageBitmap(foundItem)
                    }
                }
            }

            // Upserts the launch record for argument's component: a new row starts at count 1, and
            // an existing row has its count raised and its timestamp refreshed.
            20 -> {
                /*记录组件启动：新增或更新常用应用表中的记录*/
                val cn = argument as ComponentName?
                val store = target as FavoritesStore
                try {
                    val entry: FavoriteEntry? = store.findEntry(cn)
                    val values = ContentValues()
                    val handler = store.helper
                    if (entry == null) {
                        val now: Long = System.currentTimeMillis()
                        // A null component passes findEntry but throws here on !!; the catch below
                        // only logs that.
                        values.put("componentname", cn!!.flattenToString())
                        values.put("package", cn.packageName)
                        values.put("installed", 1)
                        values.put("count", 1)
                        values.put("lastAccess", now)
                        val insertId =
                            handler.writableDatabase.insert("favorite", null, values)
                        val newEntry = FavoriteEntry(cn)
                        // SQLiteDatabase.insert returns a long row id, or -1 on failure, and that
                        // value is narrowed to Int for the in-memory entry.
                        newEntry.rowId = insertId.toInt()
                        newEntry.packageName = cn.packageName
                        newEntry.count = 1
                        newEntry.installed = 1L
                        newEntry.lastAccess = now
                        store.favorites.add(newEntry)
                    } else {
                        entry.installed = 1L
                        // Prefix increment raises the in-memory count before it is written, so an
                        // entry at 4 stores 5 both in memory and in the row.
                        val newCount: Int = ++entry.count
                        values.put("installed", 1)
                        values.put("count", newCount)
                        values.put("lastAccess", System.currentTimeMillis())
                        handler.writableDatabase.update(
                            "favorite",
                            values,
                            "_id=?",
                            arrayOf<String?>(entry.rowId.toString() + "")
                        )
                    }
                } catch (e: Exception) {
                    // Any failure in the upsert is only printed, and the main-thread follow-up
                    // below still runs.
                    e.printStackTrace()
                }
              // Posts d0_2(store, 16) through runOnMain whether or not the database work
              // succeeded.
              ActivityStyleHelper.runOnMain(d0_2(store, 16), null)
            }

            21 -> removeFavoritePackages()
            22 -> {
                // Copies the argument InputStream into a file named wallpaper_cache in the app's
                // private image directory, replacing any earlier copy.
                var outputStream: FileOutputStream? = null
                try {
                    // Context.getDir creates the directory if needed, so the mkdirs fallback only
                    // matters when it is still missing.
                    val contextWrapper = ContextWrapper(target as Context?)
                    // 获取应用私有目录
                    val cacheDir : File = contextWrapper.getDir("image", Context.MODE_PRIVATE)
                    val file = File(cacheDir, "wallpaper_cache")
                    try {
                        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                            Log.e(
                                "xd.d",
                                "创建缓存目录失败：" + cacheDir.absolutePath
                            )
                            // This early return skips the stream reset that every later path
                            // attempts.
                            return
                        }
                        if (file.exists()) {
                            try {
                                // File.delete reports failure by returning false; the catch only
                                // covers thrown errors.
                                file.delete()
                            } catch (t : Throwable) {
                                ActivityStyleHelper.logError(t)
                            }
                        }
                        file.createNewFile()
                    } catch (e: IOException) {
                        Log.e(
                            "xd.d",
                            "保存壁纸缓存失败",
                            e
                        )
                        // After a failure to prepare the file, reset is still tried so the caller
                        // may reread the stream if it was marked.
                        try {
                            (argument as InputStream).reset()
                        } catch (t : Throwable) { }
                        return
                    }

                    try {
                        outputStream = FileOutputStream(file)
                    } catch (e: Exception) { }
                    if (outputStream != null) {
                        try {
                            var read = -1
                            // Writes exactly the bytes read on each pass; a 10000-byte stream is
                            // copied as 4096, 4096 and 1808.
                            val buffer = ByteArray(4096)
                            while (((argument as InputStream).read(buffer)
                                    .also { read = it }) != -1
                            ) {
                                outputStream.write(buffer, 0, read)
                            }
                            outputStream.flush()
                            file.absolutePath
                        } catch (e: Exception) {
                            Log.e(
                                "xd.d",
                                "保存壁纸缓存失败",
                                e
                            )
                            // A failed copy deletes the partial file so no truncated cache is left
                            // behind.
                            file.delete()
                        }
                        // Reset is attempted after a successful or failed copy alike, and its own
                        // failure is ignored.
                        try {
                            (argument as InputStream).reset()
                        } catch (t : Throwable) { }
                    } else {
                        try {
                            (argument as InputStream).reset()
                        } catch (t : Throwable) { }
                    }
                } catch (e: Throwable) { }
                // Closes the output stream on every path that reaches this point.
                if (outputStream != null) {
                    try {
                        outputStream.close()
                    } catch (e: Exception) {
                    }
                }

            }

            23 -> {
                /*更换图标：弹窗更换图标加载图标*/
                var hasIconPack = false
                // hasIconPack becomes true only if loading and preparing the pack raise no
                // exception.
                val anh = target as ChangeIconSelectActivity
                try {
                    anh.iconPack.load(anh, anh.iconPackPackage)
                    anh.iconPack.prepare()
                    anh.iconNames = anh.iconPack.iconNames
                    // When the pack provides no name list, the keys of its icon map are used
                    // instead and sorted in place with SortComparator(4).
                    if (ListUtils.isEmpty(anh.iconNames)) {
                        val map = anh.iconPack.iconMap
                        if (map != null) {
                            val names = ArrayList(map.keys)
                            anh.iconNames = names
                            Collections.sort(names, SortComparator(4))
                        }
                    }
                    hasIconPack = true
                } catch (ignored: Exception) {
                }

                // Argument is the caller's output list, filled only when a pack loaded; the !!
                // below means it must be non-null in that case.
                val result = argument as ArrayList<ArrayList<String?>?>?
                if (hasIconPack) {
                    // 预处理图标数据：每行最多5个图标，"<>"开头的为分组标题
                    val idxDrawableIds: ArrayList<ArrayList<String?>?> = ArrayList<ArrayList<String?>?>()
                    // Rows are built in rowItems and copied into idxDrawableIds; the copy is
                    // needed because rowItems is cleared and reused.
                    val rowItems = ArrayList<String?>()
                    // Pack, names, map and selected component are all read from the adapter's
                    // activity, not directly from anh.
                    val activity = anh.adapter.activity as ChangeIconSelectActivity
                    val iconPack = activity.iconPack
                    val iconNames = iconPack.iconNames
                    val iconMap = iconPack.iconMap
                    val cn = activity.selectedComponent
                    // When the selected component has an entry in the icon map, the grid starts
                    // with a one-item row holding "image".
                    if (cn != null && iconMap != null && iconMap.get(cn.toString()) != null) {
                        rowItems.add("image")
                        idxDrawableIds.add(ArrayList<String?>(rowItems))
                        rowItems.clear()
                    }
                    val usedNames = HashSet<String?>()
                    for (i in activity.iconNames.indices) {
                        var item = activity.iconNames.get(i) as String?
                        if (item != null && item.startsWith("<>")) {
                            if (rowItems.size > 0) {
                                idxDrawableIds.add(ArrayList<String?>(rowItems))
                                rowItems.clear()
                            }
                            rowItems.add(item)
                            idxDrawableIds.add(ArrayList<String?>(rowItems))
                            rowItems.clear()
                            continue
                        }

                        if (rowItems.size >= 5) {
                            continue
                        }

                        // With no name list from the pack, each name is mapped through the icon
                        // map to a drawable name before lookup.
                        if (!ListUtils.isNotEmpty(iconNames)) {
                            item = if (iconMap != null) iconMap.get(item) as String? else null
                        }

                        // usedNames drops repeats, so two names that resolve to the same drawable
                        // produce a single cell.
                        if (item == null || usedNames.contains(item)) {
                            continue
                        }

                        // getIdentifier returns 0 when no drawable exists, and only positive ids
                        // are kept, stored as decimal strings. For example, 12 valid names with no
                        // headers yield rows of 5, 5 and 2.
                        val drawableId =
                            activity.iconPackResources.getIdentifier(item, "drawable", activity.iconPackPackage)
                        if (drawableId > 0) {
                            usedNames.add(item)
                            rowItems.add("" + drawableId)
                            if (rowItems.size == 5) {
                                idxDrawableIds.add(ArrayList<String?>(rowItems))
                                rowItems.clear()
                            }
                        }
                    }
                    // Flushes the last partial row so trailing icons are not lost.
                    if (rowItems.size > 0) {
                        idxDrawableIds.add(ArrayList<String?>(rowItems))
                        rowItems.clear()
                    }
                    // The grid is appended to the caller's list. IconListUpdater is then posted to
                    // the UI thread even when no pack loaded, with hasIconPack telling it which
                    // case occurred.
                    result!!.addAll(idxDrawableIds)
                }

                // 在主线程更新UI
                anh.runOnUiThread(
                    IconListUpdater(anh, result, hasIconPack)
                )
            }

            24 -> (target as BitmapCallback).onBitmap(argument as Bitmap?)

            25 ->
                (target as PointCallback).myPoint(argument as Point?)

            // The exception argument must be non-null, because its message is read through !!.
            26 -> Toast.makeText(
                target as MainActivity?,
                "创建失败：" + (argument as Exception?)!!.message,
                Toast.LENGTH_LONG
            ).show()

            // Builds a new WallpaperSaveTask from the listener's prefs request, wallpaper info,
            // callback and anchor, plus the bitmap argument, and starts it.
            27 -> {
                /*保存壁纸*/
                val saveTask = target as MemoryErrorListener
                val bitmap: Bitmap? = argument as Bitmap?
                val anchor: v2? = saveTask.anchor
                val wallpaperInfo: NetworkWallpaperInfo? = saveTask.wallpaperInfo
                val p: PrefsRequest = saveTask.prefsRequest
                WallpaperSaveTask(p, wallpaperInfo, bitmap, saveTask.saveCallback, anchor).execute()
            }

            28 -> {
                // A null or empty list is ignored, leaving the handler's current items as they
                // are.
                val listHandler = target as ItemListHandler
                val items = argument as List<*>?
                if (items != null && !items.isEmpty()) {
                    listHandler.showItems(items)
                }
            }

            else -> {
                // Any code not matched above lands here, so target must then be an
                // IconCustomizationFragment. A non-null bundle is forwarded as
                // DispatchRunnable2(14, ...) on the fragment's handler.
                val fragment = target as IconCustomizationFragment
                val bundle = argument as Bundle?
                if (bundle != null) {
                    fragment.handler.post(DispatchRunnable2(14, fragment, bundle))
                }
            }
        }
    }
}
