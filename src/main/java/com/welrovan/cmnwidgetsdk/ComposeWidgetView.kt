/*
 * Builds a configurable home-screen widget inside a FrameLayout from a JSON layer description.
 * loadWidgetConfig picks the JSON from the category directory, the widget directory, assets or the
 * built-in defaultJson, parses it into clockStyle and calls rebuildWidget. rebuildWidget clears
 * every tracked view and inflates one subtree per layer type, styling each entry through
 * applyViewInfo and loadDrawable. It records each styled view in childViews, tagged with its bean,
 * and onMeasure reads those tags to size and place children in span units. Battery views are
 * refreshed by a receiver that is registered while attached, and music views follow an active
 * media session through bindMediaController.
 */
package com.welrovan.cmnwidgetsdk

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.AssetManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.graphics.drawable.StateListDrawable
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.BatteryManager
import android.os.Environment
import android.os.StatFs
import android.text.TextPaint
import android.text.format.DateFormat
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AnalogClock
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleLayerBean
import com.welrovan.cmnwidgetsdk.view.ShapeSvgView
import com.torrovex.launcher.notification.NotificationListener
import com.torrovex.launcher.view.MyMarqueeTextView
import com.welrovan.oreo.R
import com.lib.request.PrefUtils
import com.lib.request.Request
import com.lib.widgetbox.clockcalenderwidget.data.ViewInfo
import com.torrovex.launcher.widget.custom.ViewPosition
import com.weather.widget.CustomInspectLiuDigitalClock
import app.clockwidget.AnalogClockBinding
import databinding.LibSimpleCalendarLayoutBinding
import app.clockwidget.TextClockBinding
import databinding.WidgetSdkClockFreeStyleTextClockLayoutBinding
import da.FreeStyleWidgetView
import util.ThemeUtils
import window.WindowUtils
import app.live.ThemeLiveData
import fa.WidgetConfigStore
import app.widget.ActiveSessionsListener
import app.widget.DownloadListener
import app.widget.MediaCallback
import app.widget.SpanInfo
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.text.DecimalFormat
import java.util.Calendar
import java.util.regex.Pattern

/**
 * Callers are expected to set widgetId, and optionally widgetCategory, before calling
 * loadWidgetConfig. The category preference key and the free-style layer both read widgetId during
 * that call.
 */
@SuppressLint("DiscouragedApi", "PrivateApi")
class ComposeWidgetView : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The container layout is attached here, so mWidgetContainer exists before any rebuild or
     * measure pass. The !! throws at construction if the layout has no widget_container id.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.widget_sdk_widget_container, this, true)
        mWidgetContainer = findViewById<FrameLayout>(R.id.widget_container)!!
    }
    @JvmField
    val logTag = "ComposeWidgetView"
    /**
     * Set by loadWidgetConfig. It names the widget directory and is the assets folder prefix that
     * loadDrawable tries after the widget directory.
     */
    var widgetName: String? = null
    /**
     * The controller currently bound by bindMediaController. unregisterMediaCallbacks sets it back
     * to null.
     */
    var mediaController: MediaController? = null
    /**
     * Created once by bindMediaController and reused for every later controller, so it is only
     * ever registered on one controller at a time.
     */
    var mediaCallback: MediaCallback? = null
    /**
     * Created lazily in setupMediaSessions. It is removed and re-added on each setup so that
     * repeated setups leave a single registration.
     */
    var sessionsChangedListener: ActiveSessionsListener? = null
    /**
     * Key for the per-widget category preference and for WidgetConfigStore, and passed to
     * FreeStyleWidgetView. It must be set before loadWidgetConfig runs.
     */
    var widgetId = 0
    /**
     * The parsed layer description. While it is null, rebuildWidget adds nothing and onMeasure
     * keeps the container's own size.
     */
    var clockStyle: ClockFreeStyleBean? = null
    /**
     * Kept so that a later free_style layer removes the previous instance before adding its own.
     */
    private var freeStyleView: FreeStyleWidgetView? = null
    /**
     * Receives a SpanInfo whenever a newly loaded config has a different span from the last posted
     * value.
     */
    val spanLiveData = MutableLiveData<SpanInfo>()
    private val spanLiveDataAlias = spanLiveData
    /**
     * The last ImageView that was given a bg_url. onWindowVisibilityChanged swaps its picture with
     * one taken from backgroundBitmaps.
     */
    var backgroundView: ImageView? = null
    /**
     * Holds the parts of the last ";;"-separated text that applyViewInfo handled; the displayed
     * part is one of them.
     */
    var textParts: List<String>? = null
    /**
     * Pool from which onWindowVisibilityChanged draws a random bitmap. While it is empty, the
     * background view keeps its current picture.
     */
    val backgroundBitmaps: ArrayList<Bitmap> = arrayListOf()
    /**
     * Byte counts written by the storage_size text keyword: totalStorage is the partition size and
     * usedStorage is the size minus the available blocks.
     */
    private var totalStorage: Long = 0
    private var usedStorage: Long = 0
    /**
     * Bound by view_id music_play. Its selected state mirrors playing or paused, and its click
     * handler sends the opposite command.
     */
    var musicPlayView: ImageView? = null
    var songTitleView: TextView? = null
    var songSingerView: TextView? = null
    /**
     * Read from preferences in loadWidgetConfig. When it is non-empty, getWidgetDir tries the
     * category-specific directory first.
     */
    var widgetCategory: String? = null
    /**
     * Icons whose view_id starts with battery_list_icon, kept in config order.
     * updateBatteryListVisibility shows a prefix of this list.
     */
    val batteryListViews = arrayListOf<View>()
    /**
     * The TextView showing the battery_level keyword, so that batteryReceiver can refresh its
     * percentage.
     */
    var batteryText: TextView? = null
    /**
     * The ImageView wrapped in a ClipDrawable for a battery_clip view. The receiver updates the
     * clip level only while its drawable is still that ClipDrawable.
     */
    var batteryClipView: ImageView? = null

    /**
     * Shows the first N icons and hides the rest with INVISIBLE, so that hidden icons keep their
     * space. With 5 icons, step is 20: level 47 shows 47/20+1 = 3 icons, level 0 shows 1, and
     * level 100 gives 6, which shows all five.
     */
    private fun updateBatteryListVisibility() {
        val views = batteryListViews
        // Returning on an empty list also avoids dividing 100 by a zero item count below.
        if (views.isEmpty()) return
        val currentLevel = getBatteryLevel() // 0..100
        val itemCount = views.size
        // Integer division: with 3 icons the step is 33, so level 99 gives 99/33+1 = 4 and shows
        // all three.
        val step = 100 / itemCount
        var visibleCount = currentLevel / step +1
        for (i in views.indices) {
            views[i].visibility = if (i < visibleCount) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Layout units per span. loadWidgetConfig sets them to span × 15, so the default 30 matches a
     * 2×2 span. onMeasure divides the base pixel size by these to get pixels per unit.
     */
    private var spanXDp = 30f
    private var spanYDp = 30f
    /**
     * Parent of every layer root. rebuildWidget empties it with removeAllViews before adding the
     * new layers.
     */
    lateinit var mWidgetContainer: FrameLayout
    /**
     * Every view that onMeasure sizes and positions. Each entry's tag is expected to be a
     * ClockFreeStyleLayerBean or a ViewInfo, which supplies its position.
     */
    private val childViews = arrayListOf<View>()

    /**
     * Scratch paint for fitting text in onMeasure. Only its text size is changed, and it is never
     * attached to a view.
     */
    private val measurePaint = TextPaint()

    /**
     * With supportsClockIcons, the public setDial(Icon) is used and only a BitmapDrawable has an
     * effect, so a transparent fallback drawable leaves the dial unchanged. Otherwise the private
     * mDial field is written by reflection, and any failure is printed and ignored.
     */
    private fun setClockDial(analogClock: AnalogClock, bg: Drawable) {
        if (WindowUtils.supportsClockIcons) {
            if (bg is BitmapDrawable) {
                analogClock.setDial(Icon.createWithBitmap(bg.bitmap))
            }
        } else {
            try {
                val field = AnalogClock::class.java.getDeclaredField("mDial")
                field.setAccessible(true)
                field.set(analogClock, bg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Same two-way approach as setClockDial, applied to the hour hand: the public Icon setter, or
     * else reflection on mHourHand.
     */
    private fun setClockHourHand(analogClock: AnalogClock, bg: Drawable) {
        if (WindowUtils.supportsClockIcons) {
            if (bg is BitmapDrawable) {
                analogClock.setHourHand(Icon.createWithBitmap(bg.bitmap))
            }
        } else {
            try {
                val field = AnalogClock::class.java.getDeclaredField("mHourHand")
                field.setAccessible(true)
                field.set(analogClock, bg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Same two-way approach applied to the minute hand, with mMinuteHand as the reflection target.
     */
    private fun setClockMinuteHand(analogClock: AnalogClock, bg: Drawable) {
        if (WindowUtils.supportsClockIcons) {
            if (bg is BitmapDrawable) {
                analogClock.setMinuteHand(Icon.createWithBitmap(bg.bitmap))
            }
        } else {
            try {
                val field = AnalogClock::class.java.getDeclaredField("mMinuteHand")
                field.setAccessible(true)
                field.set(analogClock, bg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same two-way approach applied to the second hand, with mSecondHand as the reflection target.
     */
    private fun setClockSecondHand(analogClock: AnalogClock, bg: Drawable) {
        if (WindowUtils.supportsClockIcons) {
            if (bg is BitmapDrawable) {
                analogClock.setSecondHand(Icon.createWithBitmap(bg.bitmap))
            }
        } else {
            try {
                val field = AnalogClock::class.java.getDeclaredField("mSecondHand")
                field.setAccessible(true)
                field.set(analogClock, bg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Wires the play button, then binds to a current media session. It is called after a
     * music_widget_1 layer is built and again on attach when a play view exists.
     */
    private fun setupMediaSessions() {
        if (!WindowUtils.supportsMediaSessions) return
        val musicPlay = musicPlayView
        if (musicPlay != null) {
            // The click decides between pause and play from the view's selected state, which
            // bindMediaController and MediaCallback keep in sync, rather than asking the
            // controller.
            musicPlay.setOnClickListener {
                if (musicPlay.isSelected) {
                    mediaController?.transportControls?.pause()
                } else mediaController?.transportControls?.play()
            }
        }

        // getActiveSessions requires an enabled notification listener, so without notification
        // access only the click handler is installed.
        if (! WindowUtils.supportsMediaSessions || ! ThemeUtils.hasNotificationAccess(context)) return

        val msm = context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager? ?: return
        kotlin.runCatching {
            // The NotificationListener component identifies this app to MediaSessionManager. A
            // SecurityException or any other failure here is absorbed by the surrounding
            // runCatching.
            val controllers: List<MediaController> = msm.getActiveSessions(
                ComponentName(context, NotificationListener::class.java)
            )

            if (WindowUtils.supportsMediaSessions) {
                if (sessionsChangedListener == null) {
                    sessionsChangedListener = ActiveSessionsListener(this)
                }
                val listener = sessionsChangedListener!!
                // Removing before adding means repeated setups leave exactly one registration of
                // the shared listener.
                msm.removeOnActiveSessionsChangedListener(listener)
                msm.addOnActiveSessionsChangedListener(listener,ComponentName(context, NotificationListener::class.java))
            }

            for (controller in controllers) {
                controller.metadata?.getString(MediaMetadata.METADATA_KEY_TITLE)
                controller.playbackState?.state
            }

            // Only the first controller in the returned list is bound. An empty list leaves
            // nothing bound.
            controllers.firstOrNull()?.let { activeController ->
                bindMediaController(activeController)
            }
        }
    }

    /**
     * Fallback config used when no widget name, file or asset yields JSON. It stacks an analog
     * clock and a free-style layer, both at 0,0 and sized 30×30 units; with span 2×2, spanXDp is
     * 30, so each layer covers the whole square.
     */
    private val defaultJson = run {
"""
        {
        "name": "clock_free_style_3",
        "version": 1,
        "layer": [
            {
                "type": "analog_clock_1",
                "position": {
                    "x": 0,
                    "y": 0,
                    "width": 30,
                    "height": 30
                },
                "views": [
                    {
                        "view_id": "dial_1",
                        "bg": "clock_freestyle_dial_1.png"
                    },
                    {
                        "view_id": "hour_1",
                        "bg": "clock_freestyle_hour_1.png"
                    },
                    {
                        "view_id": "minute_1",
                        "bg": "clock_freestyle_minute_1.png"
                    },
                    {
                        "view_id": "second_1",
                        "bg": "clock_freestyle_second_1.png"
                    }
                ]
            },
            {
                "type": "free_style",
                "position": {
                    "x": 0,
                    "y": 0,
                    "width": 30,
                    "height": 30
                }
            }
        ],
        "span_x": 2,
        "span_y": 2,
        "可配置模板": ""
    }
    """
    }


    /**
     * Tracked state is reset before anything is inflated, so that the battery receiver, media
     * callbacks and onMeasure never reach views of the previous layout. Media callbacks are
     * unregistered before the music views are cleared.
     */
    fun rebuildWidget() {
        childViews.clear()
        batteryClipView = null
        batteryText = null
        batteryListViews.clear()
        unregisterMediaCallbacks()
        musicPlayView = null
        songTitleView = null
        songSingerView = null
        mWidgetContainer.removeAllViews()
        // Layers are added in config order, so later layers draw above earlier ones in the
        // FrameLayout.
        clockStyle?.layer?.forEach {
            // Resolved once per layer from the config name. The category directory wins only if it
            // exists.
            val widgetDir = getWidgetDir(context, clockStyle!!.name)
            when (it.type) {
                "text_clock_1" -> {
                    // Inflated with this view as the parent for layout params but not attached.
                    // The root is added to the container explicitly.
                    val binding = WidgetSdkClockFreeStyleTextClockLayoutBinding.inflate(LayoutInflater.from(context), this, false)
                    val child = binding.root
                    child.tag = it
                    childViews.add(child)
                    mWidgetContainer.addView(child)

                    // A failure while styling stops the remaining entries of this layer only;
                    // other layers are still built.
                    runCatching {
                        it.views?.forEach { viewInfo ->
                            val viewId = resources.getIdentifier(viewInfo.view_id, "id", context.packageName)
                            if (viewId > 0) {
                                child.findViewById<View>(viewId)?.let { span ->
                                    applyViewInfo(viewInfo, span, widgetDir)
                                }
                            }
                        }
                    }
                }

                // 自由样式时钟
                "free_style" -> {
                    // The whole config is stored under widgetId before the view is constructed
                    // with that same widgetId.
                    if (freeStyleView != null) {
                        mWidgetContainer.removeView(freeStyleView)
                    }
                    WidgetConfigStore.saveConfig(context, widgetId, Gson().toJson(clockStyle))
                    val freeStyle = FreeStyleWidgetView(context, widgetId)
                    freeStyle.tag = it
                    childViews.add(freeStyle)
                    freeStyleView = freeStyle
                    mWidgetContainer.addView(freeStyleView)
                }

                "simple_calendar_1_type" -> {

                    // The calendar layout provides seven day-number views, seven week labels and
                    // seven selection markers through its binding.
                    val binding = LibSimpleCalendarLayoutBinding.inflate(LayoutInflater.from(context), this, false)
                    val root = binding.root
                    if (root.parent == null) {
                        root.tag = it
                        childViews.add(root)
                        mWidgetContainer.addView(root)
                    }
                    // Entries with view_id week_info or day_info are not used as single views.
                    // Their styles are copied to all seven week labels or all seven day numbers
                    // below.
                    var day7Info: ViewInfo? = null
                    var week1Info: ViewInfo? = null

                    it.views?.forEach { viewInfo ->
                        val viewId = if (viewInfo.view_id.isNotEmpty()) {
                            resources.getIdentifier(viewInfo.view_id, "id", context.packageName)
                        } else {
                            0
                        }

                        // Ids are looked up only inside the calendar root, so ids from other
                        // layers never match here.
                        val inflatedChild = if (viewId > 0) { root.findViewById<View>(viewId) } else  null

                        // 特殊样式view赋值
                        if (viewInfo.view_id == "week_info") {
                            week1Info = viewInfo
                        }  else if (viewInfo.view_id == "day_info") {
                            day7Info = viewInfo
                        }

                        // A view found here is styled, tracked for onMeasure and tagged with its
                        // ViewInfo, which replaces any XML tag.
                        inflatedChild?.let { span ->
                            applyViewInfo(viewInfo, span, widgetDir)
                            childViews.add(span)
                            span.tag = viewInfo
                            if (span.parent == null) {
                                root.addView(span)
                            }

                            // Apply position constraints
                            val viewPosition = viewInfo.position
                            // Fractions between 0 and 1 become percent constraints: width 0.5
                            // takes half the parent width. Values above 1 keep the inflated width.
                            // onMeasure later writes pixel sizes, margins and zero biases from the
                            // same position into these params.
                            if (span.parent is ConstraintLayout && viewPosition != null) {
                                val params =
                                    span.layoutParams as ConstraintLayout.LayoutParams
                                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                params.verticalBias = viewPosition.y
                                params.horizontalBias = viewPosition.x
                                params.dimensionRatio = viewPosition.dim_ratio
                                if (viewPosition.width > 0 && viewPosition.width  <= 1) {
                                    params.width = 0 // Let the percentage determine the width
                                    params.matchConstraintPercentWidth = viewPosition.width
                                }

                                if (viewPosition.height > 0 && viewPosition.height  <= 1) {
                                    params.height = 0 // Let the percentage determine the height
                                    params.matchConstraintPercentHeight = viewPosition.height
                                }
                            }
                        }
                    }

                    // 日view, 赋值
                    val dayViews = listOf(
                        binding.weekDay1,
                        binding.weekDay2,
                        binding.weekDay3,
                        binding.weekDay4,
                        binding.weekDay5,
                        binding.weekDay6,
                        binding.weekDay7
                    )
                    // Index i in dayViews, weekViews and viewLists refers to the same weekday
                    // column, and column 0 is Sunday.
                    val weekViews = listOf(
                        binding.week1,
                        binding.week2,
                        binding.week3,
                        binding.week4,
                        binding.week5,
                        binding.week6,
                        binding.week7
                    )
                    // The one week_info style is applied to all seven labels, and each label
                    // becomes a tracked child tagged with that ViewInfo.
                    week1Info?.let { weekInfo ->
                        for (index in 0 until 7) {
                            val dayView = weekViews[index]
                            applyViewInfo(weekInfo, dayView, widgetDir)
                            childViews.add(dayView)
                            dayView.tag = weekInfo
                        }
                    }

                    // 日期view, 独立view
                    day7Info?.let { dayInfo ->
                        dayViews.forEach { dayView ->
                            applyViewInfo(dayInfo, dayView, widgetDir)
                            childViews.add(dayView)
                            dayView.tag = dayInfo
                        }
                    }
                    // Selection markers. Only the marker in today's column is VISIBLE; the others
                    // stay INVISIBLE so the row keeps its layout.
                    val viewLists = listOf(
                        binding.week1Select,
                        binding.week2Select,
                        binding.week3Select,
                        binding.week4Select,
                        binding.week5Select,
                        binding.week6Select,
                        binding.week7Select,
                    )

                    // Fills the row with the dates of the current Sunday-to-Saturday week. Any
                    // failure leaves the inflated text unchanged.
                    try {
                        val calendar = Calendar.getInstance()
                        val millis = calendar.timeInMillis
                        val calendar1 = Calendar.getInstance()
                        val today = calendar1.get(Calendar.DAY_OF_WEEK)
                        // Maps DAY_OF_WEEK to a column: Sunday 1 → 0, Wednesday 4 → 3, Saturday 7
                        // → 6. For Wednesday the 17th, the calendar is moved back three days, to
                        // the 14th, before the loop.
                        val weekNum = (calendar1.get(Calendar.DAY_OF_WEEK) + 6) % 7


                        //  如果不是周日，则日历回退到周日开始算
                        if (today > 1) calendar1.timeInMillis = millis - (today -1)  * 86400000L


                        // Example: starting on Sunday the 14th, the columns read 14 through 20,
                        // and column 3, the 17th, gets the visible marker and a bold typeface.
                        for (i in dayViews.indices) {
                            val dayView = dayViews[i]
                            val selectView = viewLists[i]

                            val dateNum = calendar1.get(Calendar.DAY_OF_MONTH)

                            dayView.text = dateNum.toString()

                            // 选中天数样式
                            if (weekNum == i) {
                                // Only the day number becomes bold. The week labels of the other
                                // columns are reset to the default typeface.
                                selectView.visibility = View.VISIBLE
                                dayView.isSelected = true
                                dayView.setTypeface(Typeface.DEFAULT_BOLD)
                                dayView.typeface = Typeface.DEFAULT_BOLD
                            } else {
                                selectView.visibility = View.INVISIBLE
                                dayView.isSelected = false
                                dayView.typeface = Typeface.DEFAULT
                                weekViews[i].typeface = Typeface.DEFAULT
                            }

                            // Advances one day in milliseconds, so the day of the month wraps
                            // naturally at the end of the month.
                            calendar1.timeInMillis += 1 * 86400000
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "weather_widget_1" -> {
                    // This layer builds its children from view_type instead of looking them up,
                    // and it adds them to the clock view itself.
                    val inflater = LayoutInflater.from(context)
                    val  child = CustomInspectLiuDigitalClock(context)
                    child.tag = it
                    childViews.add(child)
                    mWidgetContainer.addView(child)

                    it.views?.forEach { viewInfo ->

                        val viewId = if (viewInfo.view_id.isNotEmpty()) {
                            resources.getIdentifier(viewInfo.view_id, "id", context.packageName)
                        } else {
                            0
                        }

                        // Every child here is created fresh from view_type; an empty or unknown
                        // type gives null and the entry is skipped.
                        val inflatedChild = if (viewInfo.view_type.isNotEmpty()) {
                            inflateChildView(viewInfo.view_type, inflater)
                        } else  {
                            null
                        }

                        // The child takes the resource id named by view_id, so later lookups by
                        // that id find it. An unknown view_id gives id 0.
                        inflatedChild?.let { span ->

                            span.id = viewId
                            applyViewInfo(viewInfo, span, widgetDir)

                            childViews.add(span)
                            span.tag = viewInfo
                            child.addView(span)

                            // Set after applyViewInfo, so the image is centered unscaled, or
                            // shrunk to fit, whatever drawable was applied.
                            if (span is ImageView) {
                                span.scaleType = ImageView.ScaleType.CENTER_INSIDE
                            }

                            // Apply position constraints
                            val viewPosition = viewInfo.position
                            // Constraints apply only when the clock view is itself a
                            // ConstraintLayout; otherwise onMeasure's margins alone place the
                            // child.
                            if (span.parent is ConstraintLayout && viewPosition != null) {
                                val params =
                                    span.layoutParams as ConstraintLayout.LayoutParams
                                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                params.verticalBias = viewPosition.y
                                params.horizontalBias = viewPosition.x
                                params.dimensionRatio = viewPosition.dim_ratio
                                if (viewPosition.width > 0 && viewPosition.width  <= 1) {
                                    params.width = 0 // Let the percentage determine the width
                                    params.matchConstraintPercentWidth = viewPosition.width
                                }

                                if (viewPosition.height > 0 && viewPosition.height  <= 1) {
                                    params.height = 0 // Let the percentage determine the height
                                    params.matchConstraintPercentHeight = viewPosition.height
                                }
                            }
                        }
                    }

                    // Called after every child has been added and styled.
                    child.initViews()
                }

                "analog_clock_1" -> {
                    // The binding has two clocks. View ids ending in _1 target analogClockDial and
                    // ids ending in _2 target analogClock.
                    val inflater = LayoutInflater.from(context)
                    val binding = AnalogClockBinding.inflate(inflater, this, false)
                    if (binding.root.parent == null) {
                        binding.root.tag = it
                        childViews.add(binding.root)
                        mWidgetContainer.addView(binding.root)
                    }

                    // Any exception silently ends processing of the remaining entries of this
                    // layer.
                    try {
                        it.views?.forEach { viewInfo ->

                            val viewId = if (viewInfo.view_id.isNotEmpty()) {
                                resources.getIdentifier(viewInfo.view_id, "id", context.packageName)
                            } else {
                                0
                            }

                            viewId.takeIf { it > 0 }?.let { binding.root.findViewById<View>(it)}?.let { span ->
                                applyViewInfo(viewInfo, span, widgetDir)
                            }

                            // loadDrawable never returns null. When nothing is found it returns a
                            // transparent ColorDrawable, which the Icon setters ignore because it
                            // is not a BitmapDrawable.
                            var bg = loadDrawable(widgetDir, viewInfo.bg)

                            // upscale small bitmaps to 600x600
                            if (bg is BitmapDrawable && bg.bitmap.width< 600) {
                                // Only bitmaps narrower than 600 px are scaled, and the aspect
                                // ratio is not kept: 300×300 becomes 600×600, and 400×200 is
                                // stretched to 600×600.
                                val scaledBitmap = Bitmap.createScaledBitmap(bg.bitmap, 600, 600, true)
                                bg = BitmapDrawable(scaledBitmap)
                            }

                            viewInfo.role_color
                            viewInfo.view_id
                            viewInfo.bg
                            bg.toString()


                            // Entries with other view_ids are only styled through applyViewInfo
                            // and set no clock part.
                            when (viewInfo.view_id) {
                                "minute_1" -> setClockMinuteHand(binding.analogClockDial, bg)
                                "minute_2" -> setClockMinuteHand(binding.analogClock, bg)
                                "dial_1" -> setClockDial(binding.analogClockDial, bg)
                                "dial_2" -> setClockDial(binding.analogClock, bg)
                                "hour_1" -> setClockHourHand(binding.analogClockDial, bg)
                                "hour_2" -> setClockHourHand(binding.analogClock, bg)
                                "second_1" -> setClockSecondHand(binding.analogClockDial, bg)
                                "second_2" -> setClockSecondHand(binding.analogClock, bg)
                            }
                        }
                    } catch (e: Exception) {
                    }

                }

                "battery_widget_1" -> {
                    // Battery layers reuse the TextClock layout as their container: an entry first
                    // looks for an existing id there and only otherwise inflates a view from
                    // view_type.
                    val inflater = LayoutInflater.from(context)
                    val contentBinding = TextClockBinding.inflate(inflater, this, false)
                    if (contentBinding.root.parent == null) {
                        contentBinding.root.tag = it
                        childViews.add(contentBinding.root)
                        mWidgetContainer.addView(contentBinding.root)
                    }
                    it.views?.forEach { viewInfo ->

                        val viewId = if (viewInfo.view_id.isNotEmpty()) {
                            resources.getIdentifier(viewInfo.view_id, "id", context.packageName)
                        } else {
                            0
                        }
                        val inflatedChild = if (viewId > 0) {
                            contentBinding.root.findViewById<View>(viewId)
                        } else  null
                        // This picks the existing view when the id resolved, or else a newly
                        // inflated one when a view_type is given; with neither, the entry is
                        // skipped.
                        inflatedChild.let { span ->
                            if (viewInfo.view_type.isNotEmpty() && span == null) {
                                inflateChildView(viewInfo.view_type, inflater)
                            } else {
                                span
                            }
                        }?.let { span ->
                            applyViewInfo(viewInfo, span, widgetDir)
                            childViews.add(span)
                            span.tag = viewInfo
                            if (span.parent == null) {
                                (contentBinding.root as ViewGroup).addView(span)
                            }
                            // Apply position constraints
                            val viewPosition = viewInfo.position
                            if (span.parent is ConstraintLayout && viewPosition != null) {
                                val params =
                                    span.layoutParams as ConstraintLayout.LayoutParams
                                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                params.verticalBias = viewPosition.y
                                params.horizontalBias = viewPosition.x
                                params.dimensionRatio = viewPosition.dim_ratio
                                if (viewPosition.width > 0 && viewPosition.width  <= 1) {
                                    params.width = 0 // Let the percentage determine the width
                                    params.matchConstraintPercentWidth = viewPosition.width
                                }

                                if (viewPosition.height > 0 && viewPosition.height  <= 1) {
                                    params.height = 0 // Let the percentage determine the height
                                    params.matchConstraintPercentHeight = viewPosition.height
                                }
                            }

                            // The clip wraps the drawable that applyViewInfo has just set, so the
                            // bg has to be applied before this step. The suffix chooses which edge
                            // stays anchored.
                            if (viewInfo.view_id.startsWith("battery_clip")) {
                                batteryClipView = span as ImageView
                                val tag = viewInfo.view_id
                                val level = getBatteryLevel()
                                val drawable  = batteryClipView!!.drawable
                                val finalDr = when (tag) {
                                    "battery_clip_horizontal_left" -> ClipDrawable(drawable, Gravity.LEFT, ClipDrawable.HORIZONTAL)
                                    "battery_clip_horizontal_right" -> ClipDrawable(drawable, Gravity.RIGHT, ClipDrawable.HORIZONTAL)
                                    "battery_clip_vertical_top" -> ClipDrawable(drawable, Gravity.TOP, ClipDrawable.VERTICAL)
                                    "battery_clip_vertical_bottom" -> ClipDrawable(drawable, Gravity.BOTTOM, ClipDrawable.VERTICAL)
                                    else -> drawable
                                }

                                // ClipDrawable levels run from 0 to 10000, so a 47% battery gives
                                // level 4700 and shows 47% of the image. An unknown suffix leaves
                                // the image unclipped, and the receiver then skips it.
                                if (finalDr is ClipDrawable) {
                                    finalDr.level = level * 100
                                    batteryClipView!!.setImageDrawable(finalDr)
                                }

                            } else if (viewInfo.view_id.startsWith("battery_list_icon")) {
                                // Icons are added in config order, and the first ones added are
                                // the first shown.
                                batteryListViews.add(span as ImageView)
                            }
                        }
                        // Recomputed after every entry, so the visibility after the last entry
                        // reflects the complete list.
                        updateBatteryListVisibility()
                    }

                }

                "quote_widget_1", "music_widget_1",
                "custom_text_clock_1",
                "gallery_widget_1",
                "custom_widget",
                "countdown_widget_1" ->  {
                    // Shared builder for several text and image layers: ids are looked up in the
                    // TextClock layout first, falling back to inflating view_type.
                    val inflater = LayoutInflater.from(context)
                    val contentBinding = TextClockBinding.inflate(inflater, this, false)
                    if (contentBinding.root.parent == null) {
                        contentBinding.root.tag = it
                        childViews.add(contentBinding.root)
                        mWidgetContainer.addView(contentBinding.root)
                    }
                    it.views?.forEach { viewInfo ->

                        val viewId = if (viewInfo.view_id.isNotEmpty()) {
                            resources.getIdentifier(viewInfo.view_id, "id", context.packageName)
                        } else {
                            0
                        }
                        val inflatedChild = if (viewId > 0) {
                            contentBinding.root.findViewById<View>(viewId)
                        } else  null
                        inflatedChild.let { span ->
                            if (viewInfo.view_type.isNotEmpty() && span == null) {
                                inflateChildView(viewInfo.view_type, inflater)
                            } else {
                                span
                            }
                        }?.let { span ->

                            // 引言widget,特殊处理，2行显示
                            if (span is TextView && it.type == "quote_widget_1") {
                                // Set before applyViewInfo, so a gravity from the config replaces
                                // this CENTER_VERTICAL.
                                span.setLines(2);
                                span.gravity = Gravity.CENTER_VERTICAL;
                            }
                            applyViewInfo(viewInfo, span, widgetDir)
                            if (span is ImageView &&it.type == "gallery_widget_1") {
                                val bg = loadDrawable(widgetDir, viewInfo.view_id)
                                val bitmap = span as ImageView

                            }
                            // The casts assume the configured view types; a music_play that is not
                            // an ImageView, for example, throws and aborts the rebuild.
                            if (viewInfo.view_id == "music_play") {
                                musicPlayView = span as ImageView
                            }
                            if (viewInfo.view_id == "song_singer") {
                                songSingerView = span as TextView
                            }
                            if (viewInfo.view_id == "song_title") {
                                songTitleView = span as TextView
                            }

                            // The tag is set after styling. Any XML tag or the tag set by
                            // inflateChildView is replaced by the ViewInfo that onMeasure reads.
                            childViews.add(span)
                            span.tag = viewInfo
                            if (span.parent == null) {
                                (contentBinding.root as ViewGroup).addView(span)
                            }

                            // Apply position constraints
                            val viewPosition = viewInfo.position
                            // Gravity takes precedence over x and y. For "end|top", the view is
                            // anchored to the parent end and top with biases 1 and 0.
                            // "center_vertical|left" contains "center", so it is centered
                            // vertically and pinned to the start.
                            if (span.parent is ConstraintLayout && viewPosition != null) {
                                val params =
                                    span.layoutParams as ConstraintLayout.LayoutParams
                                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

                                // Align to the parent according to the gravity
                                if (viewInfo.gravity.isNotEmpty()) {
                                    if (viewInfo.gravity.contains("start")|| viewInfo.gravity.contains("left")) {
                                        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                        params.endToEnd = -1
                                        params.horizontalBias = 0f
                                    } else if (viewInfo.gravity.contains("end")|| viewInfo.gravity.contains("right")) {
                                        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                        params.startToStart = -1
                                        params.horizontalBias = 1f
                                    } else if (viewInfo.gravity.contains("center")) {
                                        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                        params.horizontalBias = .5f
                                    }

                                    if (viewInfo.gravity.contains("top")) {
                                        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                        params.bottomToBottom = -1
                                        params.verticalBias = 0f
                                    } else if (viewInfo.gravity.contains("bottom")) {
                                        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                        params.topToTop = -1
                                        params.verticalBias = 1f
                                    } else if (viewInfo.gravity.contains("center")) {
                                        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                        params.verticalBias = .5f
                                    }

                                } else {
                                    // Without gravity, x and y act as biases, so 0.5 centers the
                                    // view along that axis.
                                    params.verticalBias = viewPosition.y
                                    params.horizontalBias = viewPosition.x
                                }

                                // A dimension ratio only has an effect when one side is a
                                // match-constraint (0) size, which the percentage branches below
                                // set.
                                params.dimensionRatio = viewPosition.dim_ratio
                                if (viewPosition.width > 0 && viewPosition.width  <= 1) {
                                    params.width = 0 // Let the percentage determine the width
                                    params.matchConstraintPercentWidth = viewPosition.width
                                }

                                if (viewPosition.height > 0 && viewPosition.height  <= 1) {
                                    params.height = 0 // Let the percentage determine the height
                                    params.matchConstraintPercentHeight = viewPosition.height
                                }
                            }
                        }
                    }
                    // Runs after every view of the layer has been processed, so musicPlayView and
                    // the song views are already assigned.
                    if (it.type == "music_widget_1") {
                        setupMediaSessions()
                    }
                }
            }
        }
    }

    /**
     * The returned File may not exist: the category directory is used only if it exists, and the
     * plain widget directory is returned unchecked.
     */
    fun getWidgetDir(context: Context, widgetType: String): File {
        val category = widgetCategory
        if (category != null && category.isNotEmpty()) {
            val f = PrefUtils.getCategoryWidgetDir(context, category, widgetType)
            if (f.exists()) {
                return f
            }
        }
        return PrefUtils.getWidgetDir(context, widgetType)
    }


    /**
     * Views are inflated with this view as the parent for layout params but are not attached; the
     * caller adds them. An unknown viewType returns null.
     */
    private fun inflateChildView(viewType: String, inflater: LayoutInflater): View? {
        return when (viewType) {
            "TextView" -> {
                (inflater.inflate(R.layout.widget_sdk_custom_widget_text_view_child, this, false) as TextView).apply { tag = "text_view" }
            }
            "ShapeImageView" -> {
                (inflater.inflate(R.layout.widget_sdk_custom_widget_shape_image_view_child, this, false) as ShapeableImageView).apply { tag = "text_view" }
            }

            "ImageView" -> {
                (inflater.inflate(R.layout.widget_sdk_custom_widget_image_view_child, this, false) as ImageView).apply { tag = "text_view" }
            }
            "TextClock" -> {
                (inflater.inflate(R.layout.widget_sdk_custom_widget_text_clock_child, this, false) as TextClock).apply { tag = "text_clock" }
            }
            "ShapeSvgView" -> {
                (inflater.inflate(R.layout.widget_sdk_custom_widget_shape_svg_view_child, this, false) as ShapeSvgView).apply { tag = "shape_svg_view" }
            }
            "MarqueeTextView" -> {
                (inflater.inflate(R.layout.widget_sdk_custom_widget_marquee_text_view_child, this, false) as MyMarqueeTextView).apply { tag = "text_view" }
            }
            else -> null
        }
    }

    /**
     * Applies the text settings first (font, gravity, color, content and size), then the
     * background, the tint and finally a remote background. A ShapeableImageView matches both the
     * shapeImageView and the imageView casts.
     */
    private fun applyViewInfo(viewInfo: ViewInfo, view: View, configDir: File) {
        val textView = view as? TextView
        val imageView = view as? ImageView
        val shapeImageView = view as? ShapeableImageView
        val svgView = view as? ShapeSvgView
        // Apply text view specific properties
        if (textView != null) {
            // Load and apply custom font if specified
            val fontPath = viewInfo.text_font
            // The font is looked up first as a file in the config directory, then under fonts/ in
            // assets. If neither loads, the typeface stays unchanged.
            val typeface = runCatching {
                val fontFile = File(configDir, fontPath)
                Typeface.createFromFile(fontFile)
            }.getOrNull() ?: runCatching {
                val assetFont = "fonts/${fontPath}"
                Typeface.createFromAsset(context.assets, assetFont)
            }.getOrNull()

            // The default typeface is never applied, so a font that already came from the XML is
            // not reset.
            if (typeface != null && typeface != Typeface.DEFAULT) {
                textView.setTypeface(typeface)
            }

             // Apply gravity if specified
            if (viewInfo.gravity.isNotEmpty()) {
                // Gravity aligns the text inside the view. The constraint part below acts only on
                // views that already have a ConstraintLayout parent, so newly inflated views that
                // are not yet added skip it.
                textView.gravity = parseGravity(viewInfo.gravity)
                // 父控件，应用到子View
                if (view.parent is ConstraintLayout) {
                    // Matching uses substrings: "center_vertical|left" pins the view to the start
                    // and, having no top or bottom, centers it vertically. A value of -1 leaves
                    // that constraint unset.
                    val params = view.layoutParams as ConstraintLayout.LayoutParams
                    if (viewInfo.gravity.contains("start")|| viewInfo.gravity.contains("left")) {
                        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        params.endToEnd = -1
                    } else if (viewInfo.gravity.contains("end")|| viewInfo.gravity.contains("right")) {
                        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        params.startToStart = -1
                    } else if (viewInfo.gravity.contains("center")) {
                        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    }

                    if (viewInfo.gravity.contains("top")) {
                        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        params.bottomToBottom = -1
                    } else if (viewInfo.gravity.contains("bottom")) {
                        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        params.topToTop = -1
                    } else if (viewInfo.gravity.contains("center")) {
                        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                }
            }

            // Apply text color if specified
            if (viewInfo.text_color.isNotEmpty()) {
                // Two space-separated colors become a ColorStateList: the first is used when the
                // view is selected, the second otherwise. For "#FFFFFF #808080", selected text is
                // white and unselected text grey; an unparseable color falls back to white.
                val colorSplits  = viewInfo.text_color.split(" ")
                if (colorSplits.size > 1) {
                    val startColor  = kotlin.runCatching { Color.parseColor(colorSplits[0]) }.getOrElse { Color.WHITE }
                    val endColor  = kotlin.runCatching { Color.parseColor(colorSplits[1]) }.getOrElse { Color.WHITE }

                    var colors = intArrayOf(startColor, endColor)

                    // With role_color, the unselected color is derived from the first color by
                    // multiplying its saturation and brightness by 0.3. White then becomes a dark
                    // grey at 30% brightness.
                    if (viewInfo.role_color.isNotEmpty()) {

                        val baseColor = startColor
                        val hsvColor = FloatArray(3)
                        Color.colorToHSV(baseColor, hsvColor)
                        hsvColor[1] *= 0.3f // reduce saturation
                        hsvColor[2] *= 0.3f // reduce brightness
                        hsvColor[1] = maxOf(0.0f, minOf(hsvColor[1], 1.0f))
                        hsvColor[2] = maxOf(0.0f, minOf(hsvColor[2], 1.0f))
                        colors = intArrayOf(baseColor, Color.HSVToColor(hsvColor))
                    }

                    // 获取不同状态的颜色
                    val states = arrayOf(intArrayOf(android.R.attr.state_selected) , intArrayOf())

                    // 创建 ColorStateList
                    val colorStateList = ColorStateList(states, colors)
                    textView.setTextColor(colorStateList)
                } else {
                    // A single color is applied to all states; an unparseable value leaves the
                    // color unchanged.
                    kotlin.runCatching { Color.parseColor(viewInfo.text_color) }.getOrNull()?.let { color ->
                        if (viewInfo.role_color.isNotEmpty()) {
                            var finalColor = color
                            textView.setTextColor(finalColor)
                          } else {
                            textView.setTextColor(color)
                        }

                    }
                }
            }

            // Apply text content
            if (viewInfo.text.isNotEmpty()) {
                // On a TextClock the text is a date pattern set as both the 12-hour and the
                // 24-hour format, so the pattern shows whichever mode the system uses. The
                // keywords below are then not interpreted.
                if (WindowUtils.supportsTextClockFormat && textView is TextClock) {
                    val textClock = textView as TextClock
                    textClock.format12Hour = viewInfo.text
                    textClock.format24Hour = viewInfo.text
                } else {
                    // Recognized keywords are replaced by live values computed once, when this
                    // runs. Any other text is shown literally.
                    when (viewInfo.text) {
                        "battery_level" -> {
                            // The view is remembered so that batteryReceiver can refresh the
                            // percentage later.
                            textView.text = getBatteryLevel().toString() + "%"
                            batteryText = textView
                        }
                        "MMMM dd'th', 'week'" -> {
                            // Example: Tuesday the 2nd of March gives "Mar 2nd,  Tue", with two
                            // spaces after the comma. Days 11 to 13 fall through to "th".
                            val cal = Calendar.getInstance()
                            val month = DateFormat.format("MMM", cal).toString()
                            val day = cal.get(Calendar.DAY_OF_MONTH).toString()
                            val dayEnding = when (cal.get(Calendar.DAY_OF_MONTH)) {
                                1, 21, 31 -> "st"
                                2, 22 -> "nd"
                                3, 23 -> "rd"
                                else -> "th"
                            }
                            val dayOfWeek = DateFormat.format("EEE", cal).toString()
                            textView.text = "$month $day$dayEnding,  $dayOfWeek"
                        }
                        "ww", "Wk ww", "ww/52", "Wk: ww/52", "Week: ww/52" -> {
                            // Every "ww" becomes the week number under the default locale's week
                            // rules: in week 7, "Wk: ww/52" shows "Wk: 7/52".
                            textView.text = viewInfo.text.replace("ww", Calendar.getInstance().get(Calendar.WEEK_OF_YEAR).toString())
                        }
                        "ram_size" -> {
                            // The shown value is memory in use: MemTotal from /proc/meminfo, which
                            // is in kB, times 1024, minus availMem. If the file read fails, total
                            // stays 0 and the result is negative.
                            var total : Long =  0;
                            try {
                                val reader = BufferedReader(FileReader("/proc/meminfo"), 8192)
                                val meminfoPart1 = reader.readLine().split("\\s+".toRegex())
                                for (item in meminfoPart1) {
                                }
                                // The first line has the form "MemTotal: <n> kB", so the second
                                // token is the number: 8,000,000 kB gives 8,192,000,000 bytes.
                                total = meminfoPart1[1].toInt() * 1024L
                                reader.close()
                            } catch (e: IOException) {
                            }

                            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                            val info = ActivityManager.MemoryInfo()
                            manager.getMemoryInfo(info)
                            total -= info.availMem

                            // 使用 DecimalFormat 设置保留一位小数
                            val df = DecimalFormat("###0.0")

                            // 转换为 GB
                            val ramSize = total
                            // Double division keeps the fraction before formatting: 6,400,000,000
                            // bytes gives about 5.96, shown as "6.0GB".
                            val result = ramSize / 1024.0 / 1024.0 / 1024.0

                            // 格式化结果为一位小数
                            val formattedResult = df.format(result)
                            textView.text = formattedResult + "GB" // 设置结果
                        }

                        "countdown_new_year" -> {
                            // Counts the days left including today: in a non-leap year, Jan 1 (day
                            // 1) shows 365 and Dec 31 (day 365) shows 1.
                            val cal = Calendar.getInstance()
                            val today = cal[Calendar.DAY_OF_YEAR]
                            val year = cal[Calendar.YEAR]
                            // Gregorian leap rule: 2024 and 2000 are leap years, 1900 is not. Dec
                            // 31 of a leap year is day 366, and 367 - 366 gives 1.
                            if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                                val result = 367 - today
                                textView.text = "$result"
                            } else {
                                val result = 366 - today
                                textView.text = "$result"
                            }
                        }
                        "today_length" -> {
                            val currentHour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
                            val currentMinute = Calendar.getInstance()[Calendar.MINUTE]
                            val elapsedTime = currentHour * 60 + currentMinute
                            // Share of the day already elapsed, truncated: 18:00 is 1080 of 1440
                            // minutes, so "75%".
                            val percentage = elapsedTime.toFloat() / (24 * 60) * 100
                            textView.text = "${percentage.toInt()}%"
                        }

                        "latest_alarm" -> {
                            // The next system alarm clock is shown in 24-hour HH:mm. With no
                            // alarm, or without supportsNextAlarmClock, the text is empty.
                            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                            var alarmClockInfo: AlarmManager.AlarmClockInfo? = null
                            if (WindowUtils.supportsNextAlarmClock) {
                                alarmClockInfo = am.nextAlarmClock
                            }
                            val nextAlarmTime = if (alarmClockInfo != null) {
                                val cal = Calendar.getInstance()
                                cal.timeInMillis = alarmClockInfo.triggerTime
                                DateFormat.format("HH:mm", cal).toString()
                            } else {
                                ""
                            }
                            textView.text = nextAlarmTime;
                            textView.text.toString()
                        }
                        "storage_size" -> {
                            // Shows free/total space of external storage in whole GiB. Any failure
                            // shows an empty string.
                            textView.text = runCatching {
                                val rootDir = Environment.getExternalStorageDirectory().path
                                val statFs = StatFs(rootDir)
                                val availableBlocks = statFs.availableBlocks.toLong()
                                val blockCountLong = statFs.blockCountLong
                                val blockSizeLong = statFs.blockSizeLong
                                totalStorage = blockCountLong * blockSizeLong
                                // 已用空间（获取分区占用的空间，并非文件占用）（分区大小-剩余大小）
                                usedStorage = (blockCountLong - availableBlocks) * blockSizeLong

                                // "G" is not a pattern character, so it is printed literally. The
                                // Long divisions truncate: a total of 128,000,000,000 bytes with
                                // 28,000,000,000 free shows "26G/119G".
                                val df = DecimalFormat("###G")
                                // 分区总空间
                                val totalStr = df.format(totalStorage / 1024 / 1024 / 1024).toString()
                                // 分区剩余空间
                                df.format((totalStorage - usedStorage) / 1024 / 1024 / 1024).toString() + "/" + totalStr
                            }.getOrElse { "" }
                        }

                        else -> {
                            // With ";;" separators, one part is picked at random on each call:
                            // "Hi;;Hello" shows either "Hi" or "Hello".
                            if (viewInfo.text.contains(";;")) {
                                textParts = viewInfo.text.split(";;")
                                val randomSpace = viewInfo.text.split(";;").random()
                                textView.text = randomSpace
                            } else {
                                textView.text = viewInfo.text
                            }
                        }
                    }
                }
            }

            // Apply text font size if specified
            if (viewInfo.text_size > 0) {
                // text_size is in dp here. onMeasure later recomputes the size for tracked
                // TextViews from the same text_size.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, viewInfo.text_size)
            }
        }

        // Apply background

        if (viewInfo.bg.isNotEmpty()) {
            // Two space-separated names give a StateListDrawable. The selected state is added
            // first because the empty state set matches every state, so it must come last.
            val states = viewInfo.bg.split(" ")
            if (states.size > 1) {
                val bgNormal = loadDrawable(configDir, states[0])
                val bgSelect = loadDrawable(configDir, states[1])
                // 创建 StateListDrawable
                val stateListDrawable = StateListDrawable().apply {
                    // For "on off", the first name, on, is shown while selected and the second,
                    // off, in every other state.
                    addState(intArrayOf(android.R.attr.state_selected), bgNormal)
                    addState(intArrayOf(), bgSelect)
                }

                when {
                    // A ShapeableImageView takes the list as its background and a plain ImageView
                    // as its image. A TextView always takes it as its background.
                    shapeImageView != null -> shapeImageView.background = stateListDrawable
                    imageView != null -> imageView.setImageDrawable(stateListDrawable)
                }
                textView?.background = stateListDrawable
            } else {
                val bg = loadDrawable(configDir, viewInfo.bg)
                // SVG files are matched by the part of the name before the first dot and rendered
                // by the svg view. If no file matches, nothing is loaded; the bitmap fallback runs
                // only on an exception.
                if (viewInfo.bg.endsWith(".svg", true) && svgView != null) {
                    // **加载 SVG 文件**
                    try {
                        val files = configDir.listFiles()
                        // The first listed file whose name starts with the base name and ends in
                        // .svg is used; the order of listFiles decides between several matches.
                        val files2 = files?.find {
                            it.name.startsWith(viewInfo.bg.split(".")[0])
                                    && it.name.endsWith(".svg", ignoreCase = true)
                        }
                        if (files2 != null) {
                            svgView.loadSvgFromFile(files2)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // 如果加载 SVG 失败，回退到普通 Drawable
                        svgView.setImageDrawable(bg)
                    }
                } else {
                    // **加载普通 PNG Drawable**
                    svgView?.setImageDrawable(bg)
                    // Outside the SVG case, when the view already shows a stateful
                    // StateListDrawable, bg becomes its selected-state image and the unselected
                    // state draws nothing. Otherwise bg simply replaces the current drawable.
                    when {
                        shapeImageView != null -> {

                            if (shapeImageView.background !is StateListDrawable || !shapeImageView.background.isStateful) {
                                shapeImageView.background = bg
                            } else {
                                val stateListDrawable = StateListDrawable().apply {
                                    addState(intArrayOf(android.R.attr.state_selected), bg)
                                    addState(intArrayOf(), null)
                                }
                                shapeImageView.background = stateListDrawable
                            }
                        }
                        imageView != null -> {
                            if (imageView.drawable !is StateListDrawable || !imageView.drawable.isStateful) {
                                imageView.setImageDrawable(bg)
                            } else {
                                val stateListDrawable = StateListDrawable().apply {
                                    addState(intArrayOf(android.R.attr.state_selected), bg)
                                    addState(intArrayOf(), null)
                                }
                                imageView.setImageDrawable(stateListDrawable)
                            }
                        }
                        textView != null -> {
                            if (textView.background !is StateListDrawable || !textView.background.isStateful) {
                                textView.background = bg
                            } else {
                                val stateListDrawable = StateListDrawable().apply {
                                    addState(intArrayOf(android.R.attr.state_selected), bg)
                                    addState(intArrayOf(), null)
                                }
                                textView.background = stateListDrawable
                            }
                        }
                    }

                }
            }

        }
        val finalImageView = imageView

        // Apply background tint color if specified
        if (viewInfo.bg_tint.isNotEmpty() && finalImageView != null) {
            // A tint string that fails to parse is ignored. A ShapeSvgView also stores the tint
            // and re-renders; a transparent tint clears its color filter instead.
            runCatching {
                val tintColor = Color.parseColor(viewInfo.bg_tint)
                finalImageView.imageTintList = ColorStateList.valueOf(tintColor)
                svgView?.apply {
                    this.tintColor = tintColor
                    renderSvg()
                    if (tintColor != Color.TRANSPARENT) {
                        colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
                    } else {
                        clearColorFilter()
                    }
                }
            }
        }
        // 远程加载图片

        if (viewInfo.bg_url.isNotEmpty() && finalImageView != null) {

            // Remembered so that onWindowVisibilityChanged can later put a bitmap from
            // backgroundBitmaps into this view.
            backgroundView = finalImageView
            val bg_url = viewInfo.bg_url
            // The cache file is named by the last path segment, cut at its first dot:
            // ".../img/sunset.jpg" becomes "sunset".
            val fileName = bg_url.split("/").last().split(".")[0]
            // The cache directory goes through getWidgetDir, so a category-specific cache_bg_dir
            // is used when it exists.
            val cacheDir = getWidgetDir(context, cacheDirName)
            val downloadFile = File(cacheDir, fileName);
            downloadFile.toString();

            val downloadListener =
                DownloadListener(
                    finalImageView,
                    this,
                    cacheDir,
                    downloadFile
                )
            // The download target and the ImageView are handed to DownloadListener together with
            // this view and the cache directory.
            Request.downloadResource(context, bg_url, downloadFile, downloadListener)

        }

    }

    /**
     * Used as the widget-type argument of getWidgetDir to name the directory of downloaded
     * backgrounds.
     */
    val cacheDirName = "cache_bg_dir"

    /**
     * Never returns null. It tries, in order, a file in configDir whose name starts with bg, the
     * asset widgetName/bg, and a drawable resource named by the part before the first dot. If all
     * fail, it returns a transparent ColorDrawable.
     */
    fun loadDrawable(configDir: File, bg: String): Drawable {
        // Validate input parameter

        if (bg.isEmpty() || !Pattern.compile("[a-zA-Z0-9_\\.-]+").matcher(bg).matches()) {
            // Only letters, digits, underscore, dot and hyphen pass the check, so names with path
            // separators are rejected before any lookup.
            Log.e("getBgDrawable", "Invalid bg parameter: $bg")
            return ColorDrawable(Color.TRANSPARENT)
        }

        // Try to load from config directory first
        val bmp = runCatching {
            val files = configDir.listFiles()
            // Matching is by prefix: "dial" also matches "dial_1.png", and listFiles order decides
            // between several matches.
            val file = files?.find { it.name.startsWith(bg) }
            val bitmapLocal = Drawable.createFromPath(file?.absolutePath)
            if (bitmapLocal is BitmapDrawable) {
                val bitmapLocal2 =  BitmapFactory.decodeFile(file?.absolutePath)
                bitmapLocal.bitmap.width
                bitmapLocal2.width
                file.toString()
            }
            return@runCatching bitmapLocal
        }.onFailure {
            Log.e("getBgDrawable", "Failed to create drawable from path: ${it.message}")
        }.getOrNull()
        // When no file matches or decoding fails, the search continues with assets.
        if (bmp != null) {
            return bmp;
        }

        // Check for empty drawable name
        val bgName = bg.split(".").firstOrNull().orEmpty()
        // After the name check, this is empty only when bg starts with a dot, for example ".png".
        if (bgName.isEmpty()) {
            Log.e("getBgDrawable", "Invalid drawable name: $bg")
            return ColorDrawable(Color.TRANSPARENT)
        }


        // A name without an extension gets ".png": widgetName "clock_free_style_3" with bg "dial"
        // opens "clock_free_style_3/dial.png", while "dial.webp" is opened as given.
        val assetsPath = "${widgetName}/${bg}".let {
            if (it.contains(".")) it else "$it.png"
        }
        val drawable1 = try {
            context.assets.open(assetsPath).use { stream -> BitmapDrawable(BitmapFactory.decodeStream(stream)) }
        } catch (e: Exception) {
            null
        }
        drawable1.toString()
        if (drawable1 != null) {
            return drawable1
        }

        // Get resource id

        val resId = resources.getIdentifier(
            bgName,
            "drawable",
            context.packageName
        )

        // getIdentifier returns 0 when no drawable of that name exists.
        if (resId == 0) return ColorDrawable(Color.TRANSPARENT)

        // Load and return the drawable
        return runCatching {
            resources.getDrawable(resId, null) ?: ColorDrawable(Color.TRANSPARENT)
        }.onFailure {
            Log.e("getBgDrawable", "Failed to get drawable resource: ${it.message}")
        }.getOrElse {
            ColorDrawable(Color.TRANSPARENT)
        }
    }

    /**
     * Registration and the media setup are paired with their removal in onDetachedFromWindow.
     * Because ACTION_BATTERY_CHANGED is sticky, registering delivers the current state at once and
     * refreshes the battery views.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 注册广播接收器
        runCatching {
            // A registration failure is absorbed; the battery views then only show the level read
            // during the rebuild.
            ContextCompat.registerReceiver(
                context,
                batteryReceiver,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
        val bitmapGallery = backgroundBitmaps.randomOrNull()
        ThemeLiveData.themeLiveData.observeForever { }
        // The media setup is repeated on attach because detaching unregistered the callbacks; it
        // runs only when the current layout has a play button.
        if (musicPlayView != null) {
            setupMediaSessions()
        }
    }

    /**
     * Unregistering a receiver that was never registered throws, and runCatching absorbs that.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        runCatching {
            context.unregisterReceiver(batteryReceiver)
        }
        unregisterMediaCallbacks()
    }
    /**
     * Stops the callbacks but keeps the MediaCallback and listener objects, so a later bind or
     * setup reuses them.
     */
    private fun unregisterMediaCallbacks() {
        if (!WindowUtils.supportsMediaSessions) return
        val cb = mediaCallback
        if (cb != null) {
            mediaController?.unregisterCallback(cb)
        }
        // Dropping the controller makes the next bindMediaController skip unregistering from a
        // stale one.
        mediaController = null
        if (WindowUtils.supportsMediaSessions) {
            val msm = context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager?
            if (msm != null) {
                kotlin.runCatching {
                    val listener = sessionsChangedListener
                    if (listener != null) msm.removeOnActiveSessionsChangedListener(listener)
                }
            }
        }
    }

    /**
     * The intent is not read; the level is queried again, and all three kinds of battery view are
     * refreshed from it.
     */
    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The clip view's level changes only while its drawable is still the ClipDrawable
            // installed during the rebuild.
            val level = getBatteryLevel()
            batteryText?.text = "$level%"
            (batteryClipView?.drawable as? ClipDrawable)?.level = level * 100
            updateBatteryListVisibility()
        }
    }

    /**
     * Passing a null receiver returns the last sticky battery intent without registering anything.
     */
    fun getBatteryLevel(): Int {
        val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // EXTRA_LEVEL is used directly as a percentage, without dividing by EXTRA_SCALE, and 100
        // is assumed when the intent or the extra is missing.
        return intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, 100) ?: 100
    }

    /**
     * super.onMeasure sizes the whole view first. The container's measured size then defines a
     * base box shaped by the span, every tracked child is sized in span units within that box, and
     * the container is measured again exactly at the box size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var baseW = mWidgetContainer.measuredWidth
        var baseH = mWidgetContainer.measuredHeight
        // The smaller side of the container, used to make 2×2 widgets square.
        val minSize = if (baseW > baseH) baseH else baseW
        val items = clockStyle


        if (items != null) {
            // 2×2 becomes a square of the smaller side. 4×2 becomes the largest 2:1 box: 400×300
            // gives 400×200, and 400×150 gives 300×150. Other spans keep the container size.
            if (items.span_x == 2 && items.span_y == 2) {
                baseW = minSize
                baseH = baseW
            } else if (items.span_x == 4 && items.span_y == 2) {
                if (baseH / baseW.toFloat() >= 0.5) {
                    baseH = (baseW * 0.5).toInt()
                } else {
                    baseW = (baseH / 0.5).toInt()
                }
            }

        }

        // The position comes from the tag that rebuildWidget set: the layer bean for layer roots,
        // or the ViewInfo for single views.
        childViews.forEach { span ->
            val viewPosition: ViewPosition? = if (span.tag is ClockFreeStyleLayerBean) {
                (span.tag as ClockFreeStyleLayerBean).position
            } else if (span.tag is ViewInfo) {
                (span.tag as ViewInfo).position
            } else {
                null
            }
            // Only TextViews get text fitting. Other views are sized from their position alone.
            var tag: TextView? = null
            if (span is TextView) { tag = span }

            // Apply gravity if specified
            if (tag != null && tag.tag is ViewInfo) {
                // Gravity is applied again on every measure pass, so it stays in effect whatever
                // changed the view's gravity in between.
                val viewInfo = tag.tag as ViewInfo
                if (viewInfo.gravity.isNotEmpty()) {
                    tag.gravity = parseGravity(viewInfo.gravity)
                }
            }

            // A TextView without a position gets its text shrunk to fit. With baseH 300, spanYDp
            // 30 and text_size 2, the limit is 10 × 2 × 1.629 ≈ 32.6 px.
            if (viewPosition == null && tag != null) {
                val viewStyle : ViewInfo = tag.tag as ViewInfo

                // 测量文本尺寸
                val maxW = baseH.toFloat() / spanYDp * viewStyle.text_size * 1.629
                // The text starts at 20 × text_size in sp; the paint size is then lowered 2 px at
                // a time until the font's ascent-to-descent height fits the limit.
                tag.textSize = 20f * viewStyle.text_size
                var textWidth = tag.paint.fontMetrics.descent - tag.paint.fontMetrics.ascent
                while (textWidth > maxW) {
                    tag.paint.textSize -= 2
                    textWidth = tag.paint.fontMetrics.descent - tag.paint.fontMetrics.ascent
                }

                // Both specs 0 mean UNSPECIFIED, so the view measures at its natural size.
                span.measure(0, 0)
            }

            // Pixels per unit equal the base size divided by spanXDp or spanYDp: a base of 300 px
            // with spanXDp 30 gives 10 px per unit, so width 12 becomes 120 px.
            if (viewPosition != null) {
                val scaleW = baseW
                val scaleH = baseH
                if (viewPosition.width > 0) {
                    val realW = (scaleW / spanXDp) * viewPosition.width
                    span.layoutParams.width = realW.toInt()
                }
                if (viewPosition.height > 0) {
                    val realH = (scaleH / spanYDp) * viewPosition.height
                    span.layoutParams.height = realH.toInt()
                }

                if (tag != null && tag.tag is ViewInfo) {
                    val viewStyle: ViewInfo = tag.tag as ViewInfo
                    viewStyle.text_size.let { scaleSize ->
                        if (span.layoutParams.height > 0) {
                            // 文字适配视图高宽
                            val maxWidth = (scaleH / spanYDp) * scaleSize * 1.31f
                            // The limit is pixels per unit × text_size × 1.31: at 10 px per unit
                            // and text_size 2, the text starts at 26.2 px and shrinks 2 px at a
                            // time.
                            val paint = measurePaint
                            paint.textSize = maxWidth
                            var textWidth = paint.fontMetrics.descent - paint.fontMetrics.ascent
                            var textHeight = paint.fontMetrics.bottom - paint.fontMetrics.top
                            // Shrinking continues until both the ascent-to-descent height fits the
                            // limit and the top-to-bottom height fits the view's pixel height.
                            while (textWidth > maxWidth || textHeight > span.layoutParams.height) {
                                paint.textSize -= 2
                                textWidth = paint.fontMetrics.descent - paint.fontMetrics.ascent
                                textHeight = paint.fontMetrics.bottom - paint.fontMetrics.top
                            }
                            tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.textSize)
                        } else {
                            // 测量文本尺寸
                            val maxW = baseH.toFloat() / spanYDp * viewStyle.text_size * 1.31f
                            // Same fitting as for unpositioned text but with the 1.31 factor, used
                            // when the position gives no height.
                            tag.textSize = 20f * viewStyle.text_size
                            var textWidth = tag.paint.fontMetrics.descent - tag.paint.fontMetrics.ascent
                            while (textWidth > maxW) {
                                tag.paint.textSize -= 2
                                textWidth = tag.paint.fontMetrics.descent - tag.paint.fontMetrics.ascent
                            }
                            span.measure(0, 0)
                        }
                    }
                }

                // x and y become margins in pixels: x 3 at 10 px per unit is a 30 px left margin.
                if (span.layoutParams is MarginLayoutParams) {
                    (span.layoutParams as MarginLayoutParams).leftMargin = (0 + scaleW / spanXDp * viewPosition.x).toInt()
                    (span.layoutParams as MarginLayoutParams).topMargin = (0 + scaleH / spanYDp * viewPosition.y).toInt()
                    // Anchoring to top and start with zero bias and clearing end and bottom lets
                    // the margins place the view absolutely. This replaces the gravity and bias
                    // constraints set during the rebuild.
                    if (span.parent is ConstraintLayout) {
                        val params = span.layoutParams as ConstraintLayout.LayoutParams
                        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        params.bottomToBottom = -1
                        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        params.endToEnd = -1
                        params.verticalBias = 0f
                        params.horizontalBias = 0f
                        span.layoutParams = params
                    }
                }
                // Measure the child view
                val finalLayoutParams = span.layoutParams
                val width: Int
                val height: Int
                // Only positive sizes become EXACTLY specs. 0, MATCH_PARENT and WRAP_CONTENT are
                // all at most 0, so they measure UNSPECIFIED.
                width = if (finalLayoutParams.width > 0) {
                    MeasureSpec.makeMeasureSpec(finalLayoutParams.width, MeasureSpec.EXACTLY)
                } else {
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                }
                height = if (finalLayoutParams.height > 0) {
                    MeasureSpec.makeMeasureSpec(finalLayoutParams.height, MeasureSpec.EXACTLY)
                } else {
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                }
                span.measure(width, height)
            }
        }

        // Measure the container with the adjusted size
        val resWidthSpec = MeasureSpec.makeMeasureSpec(baseW, MeasureSpec.EXACTLY)
        // The container is measured at the base box, which can be smaller than this view's own
        // measured size from super.onMeasure.
        val resHeightSpec = MeasureSpec.makeMeasureSpec(baseH, MeasureSpec.EXACTLY)
        mWidgetContainer.measure(resWidthSpec, resHeightSpec)
    }

    /**
     * Each time the window becomes visible, a random bitmap from the pool replaces the remote
     * background view's picture.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Nothing happens until a bg_url view exists and the pool holds at least one bitmap.
        if (visibility == View.VISIBLE && backgroundView != null && backgroundBitmaps.isNotEmpty())  {
            val bitmap = backgroundBitmaps.randomOrNull()
            if (bitmap != null) {
                (backgroundView as? ShapeableImageView)?.let { shapeImageView ->
                    shapeImageView.background = BitmapDrawable(bitmap)
                }  ?: backgroundView?.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * Moves the single MediaCallback from the previous controller to this one and fills the title,
     * artist and play state.
     */
    fun bindMediaController(mediaController: MediaController) {
        if (!WindowUtils.supportsMediaSessions) return
        // A controller without a playback state is not bound at all, and any earlier binding stays
        // as it was.
        val state = mediaController.playbackState ?: return
        // Remove old callback
        this.mediaController?.let {
            // Unregistering first keeps the shared callback registered on only one controller.
            mediaCallback?.let { cb -> it.unregisterCallback(cb) }
        }

        // Set new controller
        this.mediaController = mediaController

        // Initialize callback if needed
        if (mediaCallback == null) {
            // The callback keeps a reference to this view.
            mediaCallback = MediaCallback(this)
        }

        // Register new callback
        mediaController.registerCallback(mediaCallback!!)

        // Set initial metadata
        mediaController.metadata?.let { metadata ->
            val title = metadata.getString(MediaMetadata.METADATA_KEY_TITLE)
            val artist = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST)

            songTitleView?.text = title
            songSingerView?.text = artist

            // Set initial play state
            if (state.state == PlaybackState.STATE_PLAYING) {
                musicPlayView?.isSelected = true
            } else {
                musicPlayView?.isSelected = false
            }
        }

    }

    /**
     * 从 assets 目录读取 JSON 文件
     * @param filePathInAssets JSON 文件在 assets 中的相对路径（例如 "config/my_config.json"）
     * @return 文件内容的字符串
     */
    fun fetchJsonString(filePathInAssets: String): String {
        // 获取 AssetManager 实例
        val assetManager: AssetManager = context.assets
        // Lines are appended without separators. A missing file or a read error returns whatever
        // was read so far, possibly empty, which loadWidgetConfig treats as no config.
        val stringBuilder = StringBuilder()
        try {
            // 打开文件输入流
            val inputStream = assetManager.open(filePathInAssets)

            // 读取文件内容
            val reader = BufferedReader(InputStreamReader(inputStream))
            var line: String?
            reader.use { r ->
                while (r.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    /**
     * Entry point for showing a widget: it resolves the category and the JSON, parses the spans
     * and layers, then rebuilds the views and requests layout.
     */
    fun loadWidgetConfig(configName: String?) {
        widgetName = configName
        // 从配置文件中获取 widgetCategory
        val context: Context = context
        val cfg = "widget_cfg_pref_name"
        val mode = Context.MODE_PRIVATE

        // Keyed by widgetId, so widgetId must be set before this call.
        val pref_key = "pref_widget_category_$widgetId"
        // An empty category makes getWidgetDir skip the category directory.
        widgetCategory = context.getSharedPreferences(cfg, mode)
            .getString(pref_key, "")!!

        // ---- 原有模板加载
        val widgetConfigJson = widgetName?.let {
            try {
                // The config is searched in the resolved widget directory first, then as
                // "<name>/layer_cfg.json" in assets. A null name, an exception or an empty asset
                // all lead to defaultJson.
                val widgetDir = getWidgetDir(context, it)

                if (widgetDir.exists() && widgetDir.isDirectory) {
                    // config
                    val configDir = File(widgetDir, "layer_cfg.json");
                    // An empty file is treated as absent, so the assets copy is tried instead.
                    if (configDir.exists() && configDir.length() > 0) {
                       // The file content becomes the result of the let block, skipping the assets
                       // lookup.
                       return@let PrefUtils.readFile(configDir)
                    }
                }
                fetchJsonString("${it}/layer_cfg.json").takeIf { json -> json.isNotEmpty() }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } ?: defaultJson

        // A parse failure keeps the previous clockStyle and spans, and the rebuild below then
        // redraws the previous layout.
        runCatching {
            val jsonData = widgetConfigJson
            val bean = Gson().fromJson(jsonData, ClockFreeStyleBean::class.java)
            // span 2 gives 30 units and span 4 gives 60, the divisors onMeasure uses to get pixels
            // per unit.
            spanXDp = bean.span_x * 15f
            spanYDp = bean.span_y * 15f
            val spanLiveDataAlias1 = spanLiveDataAlias
            val value = SpanInfo(bean.span_x, bean.span_y)
            value.toString()
            val spanValue = spanLiveDataAlias1.value
            // A value is posted only when it differs from the current one, so reloading the same
            // spans does not notify observers again.
            if (spanValue == null || spanValue != value) {
                spanLiveDataAlias1.postValue(value);
            }
            // Assigned last, so the spans and clockStyle change together only after the parse has
            // fully succeeded.
            clockStyle = bean
        }

        // Runs even when parsing failed. requestLayout then makes onMeasure size the new children.
        rebuildWidget()
        requestLayout()
    }

    companion object {
        /**
         * Zero means no gravity bits; parseGravity uses it for unknown tokens and as its
         * nothing-matched marker.
         */
        private const val DEFAULT_FLAG = 0

        /**
         * Turns a textual gravity into Gravity flags by OR-ing the recognized tokens:
         * "Bottom|Right" gives BOTTOM|END. Left and right map to START and END.
         */
        private fun parseGravity(value: String): Int {
            var gravity = DEFAULT_FLAG
            // The underscore forms are joined into single words before splitting on "|", space and
            // "_", so "center_vertical|start" becomes CENTER_VERTICAL|START instead of CENTER.
            value.lowercase().replace("center_vertical", "centervertical").replace("center_horizontal", "centerhorizontal").split("|", " ", "_").forEach {
                // Unknown tokens add nothing, so "top|foo" is just TOP.
                gravity = gravity or when(it.trim().toString()) {
                    //设置中心对齐
                    "center" -> Gravity.CENTER
                    "centervertical" -> Gravity.CENTER_VERTICAL
                    "center_vertical" -> Gravity.CENTER_VERTICAL
                    "centerhorizontal" -> Gravity.CENTER_HORIZONTAL
                    "center_horizontal" -> Gravity.CENTER_HORIZONTAL
                    "top" -> Gravity.TOP
                    "left" -> Gravity.START
                    "right" -> Gravity.END
                    "start" -> Gravity.START
                    "end" -> Gravity.END
                    "bottom" -> Gravity.BOTTOM
                    else -> DEFAULT_FLAG
                }
            }
            // Input with no recognized token, for example "foo", becomes CENTER.
            return if (gravity == DEFAULT_FLAG) Gravity.CENTER else gravity
        }
    }

}
