/*
 * Bundles many unrelated roles into one class: an integer kind chosen by the constructor tells
 * which role an instance plays, and target holds the single object that role works on, such as a
 * ContentInfo.Builder, a ByteBuffer, a thread pool, a resettable stream, a PlaybackTimer, a
 * WorkDatabase, a map or an activity. Every interface method casts target to the type its role
 * needs and then delegates to it or edits it, so a method called on an instance built for another
 * role fails with ClassCastException. Only onSuccess and applyEffectParam branch on kind after
 * construction; the other methods rely on the caller picking the right instance.
 */
package app.media

import android.content.ClipData
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.e1_2
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ContentInfoCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.transition.a0_2
import androidx.work.impl.WorkDatabase
import com.android.wallpaperpicker.WallpaperPickerActivity
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity
import com.midelor.freestyle.FreeStyleSettingActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments
import androidx.core.view.accessibility.AccessibilityViewCommand as ViewCommand
import app.concurrent.RejectedTaskHandler
import app.editor.FabAnimatorHolder
import app.editor.ParamChangeListener
import app.freestyle.ItemsListener
import app.holder.TaskRunner
import app.holder2.ObjectHolder
import app.jalrovik.ui.ColorEditBottomSheet
import app.jalrovik.ui.LogoEditBottomSheet
import app.image2.ResettableStream
import app.iter.ArrayUtil
import toast.ToastUtils
import app.preview.ListenerHolder
import app.preview.sheet.BottomSheetHolder
import app.ranges.RangeUtils
import app.region.RegionDecoder
import app.score.ScoreFunction
import v4.Digits
import app.stream.ByteArrayPool
import app.stream.StreamRewinder
import app.timer.PlaybackControl
import app.timer.PlaybackTimer
import app.tuple.ScheduleEntry
import app.util.ListUtils
import app.wallpaper.db.WallpaperDbHelper
import app.wallpaper.decoder.WallpaperDecoder
import app.wallpaper.source.ByteArrayImageSource
import app.webkit.WebViewFactoryAdapter
import androidx.work.impl.model.Preference
import iconpack.widget.ScoreRecord

class ProxyHolder : Toolbar.OnMenuItemClickListener, androidx.core.view.d_2, a0_2, ScoreFunction, ItemsListener, StreamRewinder,
    ParamChangeListener, RegionDecoder, PlaybackControl, OnApplyWindowInsetsListener, WebViewFactoryAdapter, v3.OperationCallback, ViewCommand {
    /**
     * Fixed at construction: the (Int) and (Any?, Int) constructors take it from the caller, and
     * the others set 16, 3, 10, 18 or 19.
     */
    val kind: Int
    /**
     * The role object that every method casts before use; kind 12 leaves it null, so any method
     * that casts it fails on such an instance.
     */
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Kind 11 gets a one-slot IntArray, kind 15 the ScheduleEntry list that computeScore
        // reads, and any kind other than 11, 12 or 15 an empty HashMap that copyValues fills.
        when (kind) {
            11 -> target = IntArray(1)
            12 -> {}
            15 -> target = ArrayUtil.toList(
                arrayOf(
                    ScheduleEntry(0, 3 * 15),
                    ScheduleEntry(1 * 20 + 1, 4 * 20 + 15),
                    ScheduleEntry(2 * 20 + 11, 3 * 15),
                    ScheduleEntry(6 * 20 + 1, 1 * 20),
                    ScheduleEntry(7 * 20 + 11, 3 * 15),
                    ScheduleEntry(9 * 20 + 11, 4 * 20 + 10),
                    ScheduleEntry(13 * 20 + 11, 3 * 15),
                    ScheduleEntry(16 * 20 + 1, 3 * 15),
                    ScheduleEntry(17 * 20 + 20, 3 * 15)
                )
            )
            else -> target = HashMap<Any?, Any?>()
        }
    }

    constructor(duration: Long, holder: FabAnimatorHolder) {
        kind = 16
        // seekTo, clear and getDuration delegate to this timer, which is also handed this holder.
        target = PlaybackTimer(duration, this)
    }

    constructor(clip: ClipData, permissionFlags: Int) {
        kind = 3
        // The platform ContentInfo.Builder exists only on API 31 and later; d, setExtras and g
        // fill it, and build converts the result to ContentInfoCompat.
        target = ContentInfo.Builder(clip, permissionFlags)
    }

    constructor(target: InputStream, oss: ByteArrayPool) {
        kind = 10
        val stream = ResettableStream(target, oss)
        this.target = stream
        // Marking before any byte is read gives the reset() in resetStream the stream's start to
        // return to; 5242880 is 5 × 1024 × 1024 bytes.
        stream.mark(5242880)
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        // For roles whose object already exists, such as a BitmapRegionDecoder, WorkDatabase,
        // View, activity or bottom sheet; nothing checks that kind matches the type of target.
        this.target = target
    }

    constructor(handler: RejectedTaskHandler) {
        kind = 18

        // Zero core threads and a SynchronousQueue hand each task straight to a thread: an idle
        // one if there is one, otherwise a new one, up to Int.MAX_VALUE. Threads idle for 60
        // seconds exit, and tasks the pool refuses, such as after shutdown, go to handler.
        target = ThreadPoolExecutor(
            0, Int.MAX_VALUE,
            60L, TimeUnit.SECONDS,
            SynchronousQueue(),
            handler
        )
    }

    constructor(input: ByteArray, length: Int) {
        kind = 19

        // wrap shares input rather than copying it, and limit(length) throws if length is negative
        // or exceeds input.size. Big-endian order makes the bytes 0x01, 0x02 read as the short
        // 258.
        target = ByteBuffer.wrap(input).order(ByteOrder.BIG_ENDIAN).limit(length)
    }

    override fun computeScore(record: ScoreRecord): Double {
        // Passes record.hue and the kind-15 ScheduleEntry list to ToastUtils.interpolate and
        // returns its result unchanged.
        return ToastUtils.interpolate(
            record.hue,
            target as List<*>
        )
    }

    override fun j(
        parent: ViewGroup, child: View) {
    }

    fun readShort(offset: Int): Short {
        val target = target as ByteBuffer
        // getShort(offset) is an absolute read that leaves the position at 0, so remaining() stays
        // equal to length. With length 10, offset 8 reads bytes 8 and 9, while offset 9 leaves 1
        // byte and returns -1. A negative offset passes the check and makes getShort throw
        // IndexOutOfBoundsException.
        if (target.remaining() - offset >= 2) {
            return target.getShort(offset)
        }
        return -1
    }

    override fun updateItems(items: ArrayList<*>) {
        val activity = target as FreeStyleSettingActivity
        // Only a change in item count triggers an update, so a list of equal size with different
        // contents is ignored; TaskRunner(16, this, items) runs on the activity's UI thread.
        if (activity.styleItems.size != items.size) {
            activity.runOnUiThread(
                TaskRunner(16, this, items))
        }
    }

    /**
     * Decodes a thumbnail from imageData, writes the full bytes and a JPEG thumbnail to two new
     * files under getFilesDir(), and records both file names as one row of saved_wallpaper_images
     * through the WallpaperDbHelper of target.savedImages. The row is inserted only after both
     * files are written.
     */
    fun saveWallpaper(imageData: ByteArray) {
        val imageSource = ByteArrayImageSource(imageData)
        val target = target as WallpaperPickerActivity
        val thumbnail =
            WallpaperDecoder.createThumbnail(
                imageSource,
                target,
                0, true
            )

        val savedImages = target.savedImages
        val context: Context = savedImages.context as WallpaperPickerActivity

        try {
            // createTempFile creates an empty file with a unique name in getFilesDir(), and
            // openFileOutput, which writes into that same directory, reopens it by name in
            // MODE_PRIVATE.
            val imageFile = File.createTempFile(
                "wallpaper",
                "",
                context.getFilesDir()
            )
            val imageOutputStream: FileOutputStream =
                context.openFileOutput(imageFile.getName(), Context.MODE_PRIVATE)
            imageOutputStream.use { it.write(imageData) }

            val thumbnailFile = File.createTempFile(
                "wallpaperthumb",
                "",
                context.getFilesDir()
            )
            val thumbnailOutputStream: FileOutputStream =
                context.openFileOutput(thumbnailFile.getName(), Context.MODE_PRIVATE)
            try {
                // A null thumbnail throws NullPointerException at !!. Both files are then deleted
                // so no half-saved pair is left, and the exception reaches the caller because only
                // IOException is caught below.
                thumbnailOutputStream.use { thumbnail!!.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            } catch (e: NullPointerException) {
                imageFile.delete()
                thumbnailFile.delete()
                throw e
            }

            val db = savedImages.dbHelper as WallpaperDbHelper
            val sqLiteDatabase: SQLiteDatabase = db.getWritableDatabase()
            val values = ContentValues()
            // Only bare file names are stored; they are relative to getFilesDir().
            values.put("image_thumbnail", thumbnailFile.name)
            values.put("image", imageFile.name)
            sqLiteDatabase.insert("saved_wallpaper_images", null, values)
        } catch (ioe: IOException) {
            Log.e("SavedWallpaperImages", "Failed writing images to storage $ioe")
        }
    }

    /**
     * Hands out the next job id from the next_job_scheduler_id preference of the WorkDatabase in
     * target and stores the following value for the next call; an id outside 0..defaultIdMax is
     * not returned but restarts the sequence.
     */
    fun allocateJobId(defaultIdMax: Int): Int {
        // Locking the class object rather than this instance keeps two holders in the same process
        // from reading the same stored value and returning one id twice.
        synchronized(ProxyHolder::class.java) {
            val db = target as WorkDatabase

            db.beginTransaction()
            val id: Int
            try {
                val nextJobSchedulerId = db.preferenceDao().getLongValue("next_job_scheduler_id")
                // A missing preference starts at 0, and Integer.MAX_VALUE wraps to 0 instead of
                // overflowing.
                id = nextJobSchedulerId?.toInt() ?: 0
                db.preferenceDao()
                    .insertPreference(
                        Preference(
                            "next_job_scheduler_id",
                            (if (id == Integer.MAX_VALUE) 0 else id + 1).toLong()
                        )
                    )
                db.setTransactionSuccessful()
            } finally {
                // endTransaction() runs even when the read or the write throws.
                db.endTransaction()
            }
            // With 3 stored and defaultIdMax 10, 3 is returned and 4 is stored. With 12 stored and
            // defaultIdMax 10, the preference is reset to 1 and 0 is returned, so the next call
            // gets 1.
            if (id in 0..defaultIdMax) {
                return id
            } else {
                (target as WorkDatabase).preferenceDao()
                    .insertPreference(Preference("next_job_scheduler_id", 1L))
                return 0
            }
        }
    }

    /**
     * getWidth, getHeight and decodeSubRegion forward straight to the BitmapRegionDecoder in
     * target. Width and height are those of the whole image, and decodeSubRegion passes rect and
     * options through and returns whatever the decoder returns.
     */
    override fun getWidth(): Int {
        return (target as BitmapRegionDecoder).width
    }

    override fun getHeight(): Int {
        return (target as BitmapRegionDecoder).height
    }

    override fun decodeSubRegion(rect: Rect, options: BitmapFactory.Options?): Bitmap? {
        return (target as BitmapRegionDecoder).decodeRegion(rect, options)
    }

    /**
     * d sets the link URI and g the flags on the kind-3 builder; each call replaces any earlier
     * value.
     */
    override fun d(uri: Uri) {
        (target as ContentInfo.Builder).setLinkUri(uri)
    }

    override fun setExtras(extras: Bundle) {
        (target as ContentInfo.Builder).setExtras(extras)
    }

    override fun g(flags: Int) {
        (target as ContentInfo.Builder).setFlags(flags)
    }

    /**
     * Builds the platform ContentInfo and wraps it as ContentInfoCompat for callers that use the
     * compat type.
     */
    override fun build(): ContentInfoCompat {
        return ContentInfoCompat.toContentInfoCompat((target as ContentInfo.Builder).build())
    }

    /**
     * Pads the controls of the VideoPreviewActivity in target away from system areas: the tab
     * view's bottom margin takes navBars.bottom, and the button view's top margin takes the larger
     * of bars.top and cutout.top.
     */
    override fun onApplyWindowInsets(
        v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val compat = insets
        val bars = compat.getInsets(1)
        val cutout = compat.getInsets(128)
        val navBars = compat.getInsets(2)
        val target = target as VideoPreviewActivity
        // Both views must have MarginLayoutParams: params of another type fail the cast, and null
        // ones fail at !!.
        val tabParams =
            target.tabView.layoutParams as ViewGroup.MarginLayoutParams?
        tabParams!!.bottomMargin = navBars.bottom
        val btnParams =
            target.buttonView.layoutParams as ViewGroup.MarginLayoutParams?
        btnParams!!.topMargin = Math.max(
            bars.top,
            cutout.top
        )
        // The insets are returned unchanged, so nothing is consumed here.
        return insets
    }

    override fun setVisibility(visibility: Int) {
        (target as View).visibility = visibility
    }

    /**
     * For kind 22 the target is a ListenerHolder, and for any other kind a BottomSheetHolder. In
     * both cases nothing happens unless a listener is set; otherwise the isEnabled flag from
     * Digits for the view's context is read here and posted with this holder and 1 or 2, so the
     * follow-up runs later on the view's thread rather than inside this callback.
     */
    override fun onSuccess() {
        if (kind == 22) {
            val target = target as ListenerHolder
            if (target.listener != null) {
                val available =
                    Digits.getInstance().forContext(target.view.context).isEnabled()

                target.view.post(com.google.android.material.internal.d_2(1, this, available))
            }
        } else {
            val target = target as BottomSheetHolder
            if (target.listener != null) {
                val available =
                    Digits.getInstance().forContext(target.view.context).isEnabled()

                target.view.post(com.google.android.material.internal.d_2(2, this, available))
            }
        }
    }

    override fun onError(cause: Throwable) {
        val kind = this.kind
    }

    private fun discardFailure(cause: Throwable?) {
        // Ignored.
    }

    /**
     * Copies every entry of target into this holder's HashMap. Nulls, boxed primitives, Strings
     * and boxed arrays are kept as they are, and primitive arrays are converted, so an IntArray of
     * 1, 2 is stored as an Array<Int> holding 1, 2. Keys must be Strings, or the cast throws
     * ClassCastException.
     */
    fun copyValues(target: HashMap<*, *>) {
        for ((key1, value) in target) {
            val key = key1 as String
            if (value == null) {
                (this.target as HashMap<String, Any?>).put(key as String, null)
                continue
            }

            val clazz: Class<out Any?> = value.javaClass
            // The checks compare exact classes, so only the listed types pass unchanged; Short,
            // Char and any other class fall through to the exception.
            if (clazz === Boolean::class.javaObjectType || clazz === Byte::class.javaObjectType
                || clazz === Int::class.javaObjectType || clazz === Long::class.javaObjectType
                || clazz === Float::class.javaObjectType || clazz === Double::class.javaObjectType
                || clazz === String::class.java || clazz === Array<Boolean?>::class.java
                || clazz === Array<Byte?>::class.java || clazz === Array<Int?>::class.java
                || clazz === Array<Long?>::class.java || clazz === Array<Float?>::class.java
                || clazz === Array<Double?>::class.java || clazz === Array<String?>::class.java) {
                (this.target as HashMap<String, Any?>).put(key as String, value)
            } else if (clazz === BooleanArray::class.java) {
                (this.target as HashMap<String, Any?>).put(key as String, (value as BooleanArray).toTypedArray())
            } else if (clazz === ByteArray::class.java) {
                (this.target as HashMap<String, Any?>).put(key as String, (value as ByteArray).toTypedArray())
            } else if (clazz === IntArray::class.java) {
                (this.target as HashMap<String, Any?>).put(key as String, (value as IntArray).toTypedArray())
            } else if (clazz === LongArray::class.java) {
                (this.target as HashMap<String, Any?>).put(key as String, (value as LongArray).toTypedArray())
            } else if (clazz === FloatArray::class.java) {
                (this.target as HashMap<String, Any?>).put(key as String, (value as FloatArray).toTypedArray())
            } else if (clazz === DoubleArray::class.java) {
                (this.target as HashMap<String, Any?>).put(key as String, (value as DoubleArray).toTypedArray())
            } else {
                // Entries copied before the bad one stay in the map, and the iteration order of
                // the parameter decides which ones those are.
                throw IllegalArgumentException("Key " + key + " has invalid type " + clazz)
            }
        }
    }

    /**
     * Forwards the click through target's b.a to onMenuItemSelected with 0 as the first argument
     * and returns its answer as whether the click was handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return (target as e1_2).b.a.onMenuItemSelected(
            0,
            item
        )
    }

    /**
     * This method and the three below adapt the WebViewProviderFactoryBoundaryInterface in target.
     * Features are returned as they are, while the statics, each new WebView provider and the
     * drop-data provider are passed to ListUtils.castToInterface along with the interface class
     * they are returned as.
     */
    override fun getFeatures(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return ListUtils.castToInterface(
            StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    override fun createWebView(webView: WebView): WebViewProviderBoundaryInterface {
        return ListUtils.castToInterface(
            WebViewProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).createWebView(webView)
        ) as WebViewProviderBoundaryInterface
    }

    override fun getDropDataProvider(): DropDataContentProviderBoundaryInterface {
        return ListUtils.castToInterface(
            DropDataContentProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).dropDataProvider
        ) as DropDataContentProviderBoundaryInterface
    }

    /**
     * seekTo, clear and getDuration act on the PlaybackTimer built by the (Long,
     * FabAnimatorHolder) constructor; clear is a seek to -1L.
     */
    override fun seekTo(timeUS: Long) {
        (target as PlaybackTimer).seek(timeUS)
    }

    override fun clear() {
        (target as PlaybackTimer).seek(-1L)
    }

    override fun getDuration(): Long {
        return (target as PlaybackTimer).duration()
    }

    /**
     * release2 releases and resetStream rewinds the ResettableStream built for kind 10.
     * resetStream returns that same stream, positioned at the mark set in the constructor.
     */
    override fun release2() {
        (target as ResettableStream).release()
    }

    override fun resetStream(): Any {
        val target = target as ResettableStream
        target.reset()
        return target
    }

    override fun perform(v: View, arguments: CommandArguments?): Boolean {
        val target = target as DrawerLayout
        val child = v
        // This acts only when the view is a drawer (it has a gravity) and the drawer is not locked
        // open. The return value tells whether it acted.
        if ((child.layoutParams as DrawerLayout.LayoutParams).gravity != android.view.Gravity.NO_GRAVITY && target.getDrawerLockMode(child) != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
            target.closeDrawer(child, true)
            return true
        }
        return false
    }

    private fun discardError(cause: Throwable?) {
        // Ignored.
    }

    /**
     * For kind 20 a slider value edits the colorInfo of a ColorEditBottomSheet, and otherwise it
     * edits the logo of a LogoEditBottomSheet. Keys not listed are ignored, and colorInfo must be
     * non-null or !! throws.
     */
    override fun applyEffectParam(key: String, value: Float) {
        if (kind == 20) {
            val target = target as ColorEditBottomSheet
            // Angles are shifted by 180, so 90 gives -90. Positions and moves map value through
            // (value - 50) / 100, so 75 gives 0.25 and 0 gives -0.5.
            when(key) {
                "angle" -> target.colorInfo!!.angle = value - 180
                "radius" -> target.colorInfo!!.radius = value
                "position_1" -> {
                    // startPoints is replaced by two zeros whenever it does not hold exactly two
                    // values, so in that case setting one position also zeroes the other.
                    if (target.colorInfo!!.startPoints.size != 2) {
                        target.colorInfo!!.startPoints = FloatArray(2) { 0.0F }
                    }
                    target.colorInfo!!.startPoints[0] = (value - 50) / 100.0F
                }
                "position_2" -> {
                    if (target.colorInfo!!.startPoints.size != 2) {
                        target.colorInfo!!.startPoints = FloatArray(2) { 0.0F }
                    }
                    target.colorInfo!!.startPoints[1] = (value - 50) / 100.0F
                }
                "move_x" -> target.colorInfo!!.offsetX = (value - 50) / 100.0F
                "move_y" -> target.colorInfo!!.offsetY = (value - 50) / 100.0F
            }

            val logTag = target.logTag
            target.colorInfo!!.toString()
        } else {
            val target = target as LogoEditBottomSheet
            // Offsets use the same (value - 50) / 100 mapping. Scale is value / 100, so 150 gives
            // 1.5, and that result is passed with 0.1 to RangeUtils.coerceAtLeast.
            when(key) {
                "horizon_dist" -> target.logo.offset.dx = (value - 50) / 100.0F
                "vertical_dist" -> target.logo.offset.dy = (value - 50) / 100.0F
                "scale" -> target.logo.size = RangeUtils.coerceAtLeast(value / 100, 0.1F)
                "angle" -> target.logo.rotation = value - 180
            }

            target.logo.toString()
        }
    }

    companion object {
        @JvmField
        var cachedClass: Class<*>? = null
        @JvmField
        var cachedClassResolved: Boolean = false

        @JvmField
        var cachedMethod: Method? = null
        @JvmField
        var cachedMethodResolved: Boolean = false

        @JvmField
        var fallbackMethod: Method? = null
        @JvmField
        var fallbackMethodResolved: Boolean = false
    }
}
