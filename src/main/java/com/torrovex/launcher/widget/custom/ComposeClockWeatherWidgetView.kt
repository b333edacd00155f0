/*
 * Shows a launcher widget that is built in one of two ways: from a fixed compose layout chosen by
 * its type string, or from a stored JSON layer config whose entries each become a child view. The
 * fixed layouts get alarm and weather click handling, a battery readout, a seven-day strip, a week
 * number, a photo frame and an optional free-style shape layer, and are tinted from a ColorSet
 * whose dial bitmaps are built off the main thread. Config-built children are tagged with their
 * bean, collected in childs, and sized and placed by onMeasure from fractional positions.
 * Coroutine work runs on viewScope, whose job is cancelled on detach and remade on the next
 * access. setAppWidget is the entry point that picks the path.
 */
package com.torrovex.launcher.widget.custom

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.provider.AlarmClock
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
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
import androidx.core.graphics.ColorUtils
import androidx.core.view.iterator
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.welrovan.oreo.R
import com.lib.request.PrefUtils
import com.torrovex.launcher.Launcher
import com.torrovex.launcher.SystemServiceHelper
import com.torrovex.launcher.databinding.ClockFreeStyleTextClockLayoutBinding
import com.torrovex.launcher.databinding.CustomTextClockLayoutBinding
import com.torrovex.launcher.databinding.CustomWidgetImageViewChildBinding
import com.torrovex.launcher.databinding.CustomWidgetMarqueeTextViewChildBinding
import com.torrovex.launcher.databinding.CustomWidgetShapeImageViewChildBinding
import com.torrovex.launcher.databinding.CustomWidgetTextClockChildBinding
import com.torrovex.launcher.databinding.CustomWidgetTextViewChildBinding
import com.torrovex.launcher.databinding.LibClockWidgetLayoutBinding
import com.torrovex.launcher.widget.custom.freestyle.FreeStyleWrapView
import com.weather.widget.CustomInspectLiuDigitalClock
import com.weather.widget.LiuDigtalClock
import com.weather.widget.ParallaxLayout
import da.FreeStyleWidgetView
import fa.PointF2
import fa.ShapeLayer
import fa.TextureStyle
import fa.WidgetConfigStore
import java.io.File
import java.text.DecimalFormat
import java.util.Calendar
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import oa.ColorSet
import oa.ColorSetRepository
import window.WindowUtils

/**
 * The widget id comes from setAppWidget, which chooses between parseCfg (stored server config) and
 * updateType (built-in layout); both replace every child view.
 */
class ComposeClockWeatherWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : BasicWidget(
    context, attrs, defStyleAttr
) {

    internal val TAG = "ComposeWidget"
    /**
     * Set only through updateType; a null type becomes the empty string, which setupView's else
     * branch treats the same as compose_clock_2.
     */
    var widgetType: String = "compose_clock_2"
        private set
    /**
     * Points at the view with id clock_view in the last inflated built-in layout, or null when
     * that layout has none.
     */
    var clockView: View? = null
        private set

    /**
     * Found by id in the built-in layout; the weather icon and temperature views forward their
     * clicks to it.
     */
    private var weatherView: LiuDigtalClock? = null
    private var batteryView: View? = null

    private val iconColorRepository by lazy {
        ColorSetRepository()
    }

    /**
     * Set only by the free_style branch of parseCfg, and reset to null each time parseCfg starts.
     */
    var freeStyleWidgetView: FreeStyleWidgetView? = null
        private set
    /**
     * Looked up in built-in layouts by setupView and cleared by parseCfg; setupFreeStyleView does
     * nothing while it is null.
     */
    var freeStyleWrapView: FreeStyleWrapView? = null
        private set
    /**
     * Holds the views parseCfg creates, with each layer root added before its own entries;
     * onMeasure walks this list in that order, so a root is measured before the children that read
     * its measured size.
     */
    private val childs: ArrayList<View> = arrayListOf()

    /**
     * Read by parseCfg, whose branches use its name with !! to find the per-widget image folder,
     * so it must be set before any layer is parsed.
     */
    var mClockFreeStyleBean: ComposeWidgetBean? = null
    private var viewJob: CompletableJob? = null
    /**
     * Each access builds a new scope on the main thread around one shared job. The SupervisorJob
     * keeps one failed launch from cancelling the others, and once onDetachedFromWindow cancels
     * it, the next access makes a fresh job so later launches still run.
     */
    private val viewScope: CoroutineScope
        get() {
            if (viewJob?.isActive != true) {
                viewJob = SupervisorJob()
            }
            return CoroutineScope(Dispatchers.Main + viewJob!!)
        }

    private var currentColorSet: ColorSet? = null

    /**
     * Loads the color set on first use and caches it until detach clears it; when the repository
     * returns null, every access tries again.
     */
    private val colorSet: ColorSet?
        get() {
            if (currentColorSet == null) {
                currentColorSet = iconColorRepository.loadColorSet()
            }
            return currentColorSet
        }

    /**
     * Runs inside a viewScope coroutine from updateType. Each branch inflates straight into this
     * view, then the same lookups wire the shared ids, so any id absent from the chosen layout is
     * skipped through the null-safe calls.
     */
    private fun setupView() {
        // Clears the old layout so that repeated type changes do not stack inflated layouts.
        removeAllViews()
        when (widgetType) {
            "compose_clock_1" -> {
                LayoutInflater.from(context).inflate(R.layout.compose_clock_weather_layout, this)
                // The apply methods only launch coroutines, which start after this setup step
                // returns, so the views found further down already exist when the colors are set.
                colorSet?.let { applyColorsForClock1(it) }
            }

            "compose_clock_2" -> {
                LayoutInflater.from(context).inflate(R.layout.compose_love_clock_weather_layout, this)
                colorSet?.let { applyColorsForClock2(it) }
            }

            "compose_clock_3" -> {
                LayoutInflater.from(context).inflate(R.layout.compose_metal_love_layout, this)
                colorSet?.let { applyColorsForClock3(it) }
            }

            "compose_clock_4" -> {
                // This type gets no dial tinting; only text colors are applied, at the end of
                // setupView.
                LayoutInflater.from(context).inflate(R.layout.compose_purple_love_layout, this)
            }

            "compose_clock_5" -> {
                LayoutInflater.from(context).inflate(R.layout.compose_red_love_photo_layout, this)
                colorSet?.let { applyColorsForClock5(it) }
            }

            "compose_clock_6" -> {
                LayoutInflater.from(context).inflate(R.layout.compose_pink_nest_love_layout, this)
                colorSet?.let { applyColorsForClock6(it) }
            }

            else -> {
                LayoutInflater.from(context).inflate(R.layout.compose_love_clock_weather_layout, this)
                colorSet?.let { applyColorsForClock2(it) }
            }
        }

        weatherView = findViewById(R.id.weather_view)
        batteryView = findViewById(R.id.battery_view)
        freeStyleWrapView = findViewById(R.id.freestyle_view)
        val clock = findViewById<View>(R.id.clock_view)
        clockView = clock
        // Opens the system alarm list; runCatching swallows the failure when no activity handles
        // the intent.
        clock?.setOnClickListener {
            runCatching {
                context.startActivity(
                    Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
        // Turns off automatic weather coloring on the clock view, so the text colors set here are
        // not changed by it.
        weatherView?.let {
            it.setWeatherColorModeIsAuto(false)
            it.userLiveWeatherIcon = true
        }

        val weatherIcon = findViewById<ImageView>(R.id.digital_clock_weather)
        val temperature = findViewById<View>(R.id.digital_clock_temperature)
        // Taps on the weather icon or temperature are handed to weatherView, so one click handler
        // serves all three.
        weatherIcon?.setOnClickListener { weatherView?.performClick() }
        temperature?.setOnClickListener { weatherView?.performClick() }

        val batteryLevel = findViewById<TextView>(R.id.battery_level)
        val batteryIv = findViewById<ImageView>(R.id.battery_iv)
        // Reads the sticky battery broadcast without registering a receiver
        val batteryIntent = ContextCompat.registerReceiver(
            context, null, IntentFilter(Intent.ACTION_BATTERY_CHANGED), 4
        )
        // Null when no battery broadcast is available, which leaves the battery views as inflated.
        if (batteryIntent != null) {
            // The raw level extra is shown as a percent, and 100 is used when the extra is
            // missing.
            val level = batteryIntent.getIntExtra("level", 100)
            batteryLevel?.text = "$level%"
            if (batteryIv != null && batteryIv.drawable is ClipDrawable) {
                // ClipDrawable levels run from 0 to 10000, so multiplying by 100 maps 0..100 onto
                // that range: a level of 42 becomes 4200 and shows 42% of the image.
                batteryIv.drawable.level = level * 100
            }
        }

        val weekView = findViewById<ViewGroup>(R.id.calendar_week_view)
        val dayView = findViewById<ViewGroup>(R.id.calendar_day_view)
        // Index 0 is blank because Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday).
        val weekLetters = arrayOf("", "S", "M", "T", "W", "T", "F", "S")
        if (weekView != null && dayView != null) {
            // Seven days centered on today, today is the fourth column
            val startTime = System.currentTimeMillis() - 259200000L
            // The pattern pads the day of the month to two digits, so 5 becomes "05".
            val dayFormat = DecimalFormat("00")
            for (i in 0 until 7) {
                val calendar = Calendar.getInstance()
                // Adds i whole days of 86400000 ms to the start; for example, i = 3 lands back on
                // the current moment.
                calendar.timeInMillis = 86400 * i * 1000L + startTime
                // Children are read by position, so each row must hold seven TextViews in order;
                // any other view type at a position is skipped.
                val weekChild = weekView.getChildAt(i)
                if (weekChild is TextView) {
                    weekChild.text = weekLetters[calendar.get(Calendar.DAY_OF_WEEK)]
                    if (i == 3) {
                        val underlined = SpannableString(weekChild.text)
                        underlined.setSpan(UnderlineSpan(), 0, weekChild.text.length, 17)
                        weekChild.text = underlined
                    }
                }
                val dayChild = dayView.getChildAt(i)
                if (dayChild is TextView) {
                    dayChild.text = dayFormat.format(calendar.get(Calendar.DAY_OF_MONTH))
                    if (i == 3) {
                        val underlined = SpannableString(dayChild.text)
                        underlined.setSpan(UnderlineSpan(), 0, dayChild.text.length, 17)
                        dayChild.text = underlined
                    }
                }
            }
        }

        // Integer division by 7 plus one gives the week; for example, day of year 45 gives 45 / 7
        // = 6, so the text is "Week 7/52".
        findViewById<TextView>(R.id.digital_week_wk)?.text =
            "Week " + (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) / 7 + 1) + "/52"

        // Both helpers look up views in the layout just inflated, so they must run after the
        // inflate step above.
        setupFrameView()
        setupFreeStyleView()
        // Compose_clock_4 skipped tinting in the when above, so its text colors are applied here
        // instead.
        if (widgetType == "compose_clock_4") {
            viewScope.launch {
                colorSet?.let { applyTextColors(it) }
            }
        }
    }

    /**
     * A tap registers this view on the Launcher and opens the image picker; the selected image
     * comes back through onPhotoSelect, which clears that registration.
     */
    private fun setupFrameView() {
        val frameIv = findViewById<ImageView>(R.id.frame_iv)
        frameIv?.setOnClickListener {
            (context as? Launcher)?.customClockWeatherWidgetView = this
            (context as? Launcher)?.photoPicker?.launch("image/*")
        }
        viewScope.launch {
            frameIv?.clipToOutline = true
        }
    }

    /**
     * Each of these type helpers launches the same two steps. Text colors are applied only after
     * applyClockColors returns, which is after its background dial loads finish.
     */
    private fun applyColorsForClock1(colorSet: ColorSet) {
        viewScope.launch {
            applyClockColors(colorSet)
            applyTextColors(colorSet)
        }
    }

    private fun applyColorsForClock2(colorSet: ColorSet) {
        viewScope.launch {
            applyClockColors(colorSet)
            applyTextColors(colorSet)
        }
    }

    private fun applyColorsForClock3(colorSet: ColorSet) {
        viewScope.launch {
            applyClockColors(colorSet)
            applyTextColors(colorSet)
        }
    }

    private fun applyColorsForClock5(colorSet: ColorSet) {
        viewScope.launch {
            applyClockColors(colorSet)
            applyTextColors(colorSet)
        }
    }

    private fun applyColorsForClock6(colorSet: ColorSet) {
        viewScope.launch {
            applyClockColors(colorSet)
            applyTextColors(colorSet)
        }
    }

    /**
     * Reads three color roles with fallbacks. It builds a two-layer dial from <type>_dial_1 and _2
     * tinted with surface and primary, paints the three hands with the second color, and tints
     * <type>_dial_decor onto clock_view_dial.
     */
    internal suspend fun applyClockColors(colorSet: ColorSet) {
        val surfaceColor = colorSet.getColor(Color.WHITE, "surface")
        val primaryColor = colorSet.getColor(Color.parseColor("#6984C0"), "primary")
        val secondColor = colorSet.getColor(Color.parseColor("#8e5425"), "second")

        // Resource decoding and bitmap work run on the IO dispatcher; withContext then resumes on
        // the main thread, so the view updates below run there.
        val layeredDial = withContext(Dispatchers.IO) {
            loadLayeredDial("${widgetType}_dial", listOf(surfaceColor, primaryColor))
        }
        // Null when neither dial resource exists or loading threw, in which case the current dial
        // is kept.
        if (layeredDial != null) {
            findViewById<AnalogClock>(R.id.clock_view)?.let { setAnalogClockDail(it, layeredDial) }
        }
        // The hands are ColorDrawables. The ATLEAST_S branches of the hand setters act only on
        // BitmapDrawable, so these hands take effect through the reflective field path.
        findViewById<AnalogClock>(R.id.clock_view)?.let { clock ->
            val handDrawable = ColorDrawable(secondColor)
            setAnalogClockHour(clock, handDrawable)
            setAnalogClockMinute(clock, handDrawable)
            setAnalogClockSecond(clock, handDrawable)
        }

        val decorDial = withContext(Dispatchers.IO) {
            loadSingleLayerDial("${widgetType}_dial_decor", secondColor)
        }
        if (decorDial != null) {
            findViewById<AnalogClock>(R.id.clock_view_dial)?.let { setAnalogClockDail(it, decorDial) }
        }
    }

    /**
     * Each color role is turned into black or white text. The surface role drives the time, date,
     * temperature and weather-icon tint; the primary role drives the week views.
     */
    internal fun applyTextColors(colorSet: ColorSet) {
        val surfaceTextColor =
            getAdaptiveTextColor(colorSet.getColor(Color.parseColor("#D6DFF0"), "surface"))
        findViewById<TextClock>(R.id.digital_clock_time)?.setTextColor(surfaceTextColor)
        findViewById<TextClock>(R.id.digital_clock_calendar)?.setTextColor(surfaceTextColor)
        findViewById<TextView>(R.id.digital_clock_temperature)?.setTextColor(surfaceTextColor)
        findViewById<ImageView>(R.id.digital_clock_weather)?.setColorFilter(surfaceTextColor)

        val primaryTextColor =
            getAdaptiveTextColor(colorSet.getColor(Color.parseColor("#6984C0"), "primary"))
        findViewById<TextClock>(R.id.digital_week_time)?.setTextColor(primaryTextColor)
        findViewById<TextView>(R.id.digital_week_wk)?.setTextColor(primaryTextColor)
    }

    /**
     * Picks the text color that contrasts with a background of the given color: white has
     * luminance 1.0 and gets black text, and black has luminance 0 and gets white text.
     */
    internal fun getAdaptiveTextColor(color: Int): Int {
        return if (ColorUtils.calculateLuminance(color) > 0.5) Color.BLACK else Color.WHITE
    }

    // Tints the drawables name_1, name_2, ... with the given colors and stacks them
    internal fun loadLayeredDial(name: String, colors: List<Int>): Drawable? {
        // Any exception makes the result null. Colors whose numbered resource is missing are
        // dropped, so passing two colors when only name_1 exists yields a one-layer dial, and
        // layer order follows color order, with index 0 at the bottom.
        return runCatching {
            val layers = colors.mapIndexed { index, color ->
                val identifier = context.resources.getIdentifier(
                    name + "_" + (index + 1),
                    "drawable",
                    context.packageName
                )
                if (identifier != 0) {
                    ContextCompat.getDrawable(context, identifier)
                        ?.let { toBitmap(it) }
                        ?.let { applyColorToBitmap(it, color) }
                } else {
                    null
                }
            }.filterNotNull()
            if (layers.isNotEmpty()) {
                mergeBitmaps(layers)?.let { BitmapDrawable(context.resources, it) }
            } else {
                null
            }
        }.getOrNull()
    }

    /**
     * Looks up the exact drawable name, tints it, and wraps it for the dial setter; it returns
     * null when the resource is missing or any step throws.
     */
    internal fun loadSingleLayerDial(name: String, color: Int): Drawable? {
        return runCatching {
            val identifier = context.resources.getIdentifier(name, "drawable", context.packageName)
            if (identifier != 0) {
                ContextCompat.getDrawable(context, identifier)
                    ?.let { toBitmap(it) }
                    ?.let { BitmapDrawable(context.resources, applyColorToBitmap(it, color)) }
            } else {
                null
            }
        }.getOrNull()
    }

    /**
     * Maps a config view_type to a child layout inflated with this view as parent, so it gets
     * matching layout params, but it is not attached. Unknown or null types return null. Callers
     * replace the string tag with the ViewInfo right after.
     */
    private fun inflaterItemView(
        childType: String?,
        inflater: LayoutInflater
    ): View? {
        when (childType) {
            "TextView" -> {
                val textViewBinding =
                    CustomWidgetTextViewChildBinding.inflate(inflater, this, false)
                textViewBinding.root.tag = "text_view"
                return textViewBinding.root
            }

            "ShapeImageView" -> {
                val shapeImageViewBinding =
                    CustomWidgetShapeImageViewChildBinding.inflate(inflater, this, false)
                shapeImageViewBinding.root.tag = "text_view"
                return shapeImageViewBinding.root
            }

            "MarqueeTextView" -> {
                val customWidgetMarqueeTextViewChildBinding =
                    CustomWidgetMarqueeTextViewChildBinding.inflate(inflater, this, false)
                customWidgetMarqueeTextViewChildBinding.root.tag = "text_view"
                return customWidgetMarqueeTextViewChildBinding.root
            }

            "TextClock" -> {
                val textClockBinding =
                    CustomWidgetTextClockChildBinding.inflate(inflater, this, false)
                textClockBinding.root.tag = "text_clock"
                return textClockBinding.root
            }

            "ImageView" -> {
                val imageViewBinding =
                    CustomWidgetImageViewChildBinding.inflate(inflater, this, false)
                imageViewBinding.root.tag = "text_view"
                return imageViewBinding.root
            }
        }
        return null
    }

    /**
     * Rebuilds every child from mClockFreeStyleBean's layers. Each layer type inflates or builds a
     * root, tags it with the layer bean, records it in childs and adds it here, so later layers
     * draw above earlier ones. Per-view images are read from a per-widget folder by view_id.
     */
    fun parseCfg() {
        val infalter = LayoutInflater.from(context)
        val addViewIds = this.childs
        // Empties both the tracking list and the view tree, so calling this again does not
        // duplicate children.
        addViewIds.clear()
        this.removeAllViews()
        // Cleared so that containerFreeStyleView only reports free-style views from the config now
        // being parsed.
        freeStyleWidgetView = null
        freeStyleWrapView = null
        mClockFreeStyleBean?.layer?.forEach eachType@{ childBean ->

            when (childBean.type) {
                "clock_1", "analog_clock_1" -> {
                    //解析clock_1
                    val layoutBinding =
                        LibClockWidgetLayoutBinding.inflate(infalter, this, false)
                    // A root inflated with attachToRoot false has no parent, so this branch adds
                    // the new root.
                    if (layoutBinding.root.parent == null) {
                        // onMeasure sizes and places a child from its tag, so the layer bean must
                        // be set before the first measure.
                        layoutBinding.root.tag = childBean
                        addViewIds.add(layoutBinding.root)
                        this.addView(layoutBinding.root)
                    }
                    val mPrefPath: File =
                        PrefUtils.getWidgetDir(
                            context,
                            "compose_widget",
                            mClockFreeStyleBean!!.name
                        )
                    // Each entry's view_id string is resolved as an id in this package; names that
                    // do not resolve give 0 and are skipped, and matches get their image through
                    // parseViewInfo.
                    childBean.views?.forEach {
                        val viewId = resources.getIdentifier(
                            it.view_id,
                            "id",
                            context.packageName
                        )
                        if (viewId > 0) {
                            val view = layoutBinding.root.findViewById<View>(viewId)
                            if (view != null) {
                                parseViewInfo(it, view, mPrefPath)
                            }
                        }
                    }

                    // Hand images are read from hour.png, minute.png and second.png in the widget
                    // folder. createFromPath returns null for a missing file; the ATLEAST_S
                    // setters ignore a null hour or minute hand and clear the second hand on null.
                    viewScope.launch {
                        val analogClock =
                            layoutBinding.root.findViewById<AnalogClock>(R.id.clock_view) ?: return@launch
                        val hourHand = withContext(Dispatchers.IO) {
                            Drawable.createFromPath(File(mPrefPath, "hour.png").absolutePath)
                        }
                        val minuteHand = withContext(Dispatchers.IO) {
                            Drawable.createFromPath(File(mPrefPath, "minute.png").absolutePath)
                        }
                        val secondHand = withContext(Dispatchers.IO) {
                            Drawable.createFromPath(File(mPrefPath, "second.png").absolutePath)
                        }
                        setAnalogClockHour(analogClock, hourHand)
                        setAnalogClockMinute(analogClock, minuteHand)
                        setAnalogClockSecond(analogClock, secondHand)
                    }

                }

                "text_clock_1" -> {
                    val clockFreeStyleLayoutBinding =
                        ClockFreeStyleTextClockLayoutBinding.inflate(infalter, this, false)
                    if (clockFreeStyleLayoutBinding.root.parent == null) {
                        clockFreeStyleLayoutBinding.root.tag = childBean
                        addViewIds.add(clockFreeStyleLayoutBinding.root)
                        this.addView(clockFreeStyleLayoutBinding.root)
                    }
                    // Failures while applying the entries are swallowed here; the root has already
                    // been added, so it stays in place.
                    runCatching {
                        val childInfos = childBean.views
                        val mPrefPath: File =
                            PrefUtils.getWidgetDir(
                                context,
                                "compose_widget",
                                mClockFreeStyleBean!!.name
                            )
                        childInfos?.forEach {
                            val viewId = resources.getIdentifier(
                                it.view_id,
                                "id",
                                context.packageName
                            )
                            if (viewId > 0) {
                                val view = clockFreeStyleLayoutBinding.root.findViewById<View>(viewId)
                                if (view != null) {
                                    parseViewInfo(it, view, mPrefPath)
                                }
                            }
                        }
                    }

                }

                "custom_text_clock_1" -> {
                    // Each entry either reuses a view with its id in this layout or, when none
                    // matches and a view_type is given, inflates a new child that gets added to
                    // the layout root.
                    val mPrefPath: File =
                        PrefUtils.getWidgetDir(
                            context,
                            "compose_widget",
                            mClockFreeStyleBean!!.name
                        )
                    val inflater = LayoutInflater.from(context)
                    val clockFreeStyleLayoutBinding =
                        CustomTextClockLayoutBinding.inflate(inflater, this, false)
                    if (clockFreeStyleLayoutBinding.root.parent == null) {
                        clockFreeStyleLayoutBinding.root.tag = childBean
                        addViewIds.add(clockFreeStyleLayoutBinding.root)
                        this.addView(clockFreeStyleLayoutBinding.root)
                    }
                    childBean.views?.forEach {

                        // An empty view_id skips the lookup and is treated as not found.
                        val viewId: Int = when {
                            it.view_id.isNotEmpty() -> {
                                resources.getIdentifier(
                                    it.view_id,
                                    "id",
                                    context.packageName
                                )
                            }

                            else -> {
                                0
                            }
                        }

                        val childView = when {
                            it.view_id.isNotEmpty() && viewId > 0 -> {
                                clockFreeStyleLayoutBinding.root.findViewById<View>(viewId)
                            }

                            else -> null
                        }

                        // A view found in the layout takes priority; inflation happens only when
                        // nothing matched.
                        val view = when {
                            it.view_type.isNotEmpty() && childView == null -> {
                                this.inflaterItemView(it.view_type, inflater)
                            }

                            else -> childView
                        }

                        view?.let { v ->
                            this.parseViewInfo(it, v, mPrefPath)
                            // Recorded in childs, so onMeasure places this view by its ViewInfo
                            // position on every measure pass.
                            addViewIds.add(v)
                            v.tag = it
                            // Views found in the layout already have a parent; only newly inflated
                            // ones are attached, and the cast requires the root to be a ViewGroup.
                            if (v.parent == null) {
                                (clockFreeStyleLayoutBinding.root as ViewGroup).addView(v)
                            }
                            // Constraining all four edges to the parent lets the biases act as
                            // fractions of the free space: a horizontal bias of 0 pins the view to
                            // the start, 0.5 centers it, and 1 pins it to the end.
                            if (v.parent is ConstraintLayout && it.position != null) {
                                val layoutParams =
                                    v.layoutParams as ConstraintLayout.LayoutParams
                                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

                                layoutParams.horizontalBias = it.position!!.x
                                layoutParams.verticalBias = it.position!!.y

                                // Percent sizes are set only when both fractions lie in (0, 1].
                                // ConstraintLayout applies them only to a dimension set to match
                                // constraints.
                                if (it.position!!.width > 0.0 && it.position!!.width <= 1.0 && it.position!!.height > 0.0 && it.position!!.height <= 1.0) {
                                    layoutParams.matchConstraintPercentWidth = it.position!!.width
                                    layoutParams.matchConstraintPercentHeight = it.position!!.height
                                }
                            }
                        }
                    }
                }

                "weather_widget_1" -> {
                    // Unlike the other branches, image files here come from the weather widget
                    // folder.
                    val mPrefPath: File =
                        PrefUtils.getWeatherWidgetDir(
                            context,
                            mClockFreeStyleBean!!.name,
                        )
                    val inflater = LayoutInflater.from(context)

                    // Built in code rather than inflated, with a full-size ConstraintLayout inside
                    // it that holds every entry; entries are always inflated from view_type and
                    // never looked up by id.
                    val weatherWidget = CustomInspectLiuDigitalClock(context)
                    weatherWidget.tag = childBean

                    val wrapClockView = ConstraintLayout(context)
                    weatherWidget.addView(
                        wrapClockView,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                    addViewIds.add(weatherWidget)
                    this.addView(weatherWidget)
                    // Starts at white and takes the default text color of each TextView entry in
                    // turn, so the last TextView decides the weather icon tint.
                    var lightColor = Color.WHITE
                    childBean.views?.forEach {

                        val viewId: Int = when {
                            it.view_id.isNotEmpty() -> {
                                resources.getIdentifier(
                                    it.view_id,
                                    "id",
                                    context.packageName
                                )
                            }

                            else -> {
                                0
                            }
                        }

                        val view = when {
                            it.view_type.isNotEmpty() -> {
                                this.inflaterItemView(it.view_type, inflater)
                            }

                            else -> null
                        }

                        view?.let { v ->
                            v.id = viewId
                            this.parseViewInfo(it, v, mPrefPath)
                            addViewIds.add(v)
                            v.tag = it
                            // The parent is the wrapper ConstraintLayout, so the constraint branch
                            // below applies to each view added here.
                            wrapClockView.addView(v)
                            lightColor = (v as? TextView)?.textColors?.defaultColor ?: lightColor

                            if (v.parent is ConstraintLayout && it.position != null) {
                                val layoutParams =
                                    v.layoutParams as ConstraintLayout.LayoutParams
                                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

                                layoutParams.horizontalBias = it.position!!.x
                                layoutParams.verticalBias = it.position!!.y
                                // The ratio string from the config is passed straight to
                                // ConstraintLayout.
                                layoutParams.dimensionRatio = it.position!!.dim_ratio

                                // Width is set to 0 (match constraints) so that the percent width
                                // takes effect; height is handled the same way on its own, so one
                                // axis can be a percent while the other keeps its inflated size.
                                if (it.position!!.width > 0.0 && it.position!!.width <= 1.0) {
                                    layoutParams.width = 0
                                    layoutParams.matchConstraintPercentWidth = it.position!!.width

                                }

                                if (it.position!!.height > 0.0 && it.position!!.height <= 1.0) {
                                    layoutParams.height = 0
                                    layoutParams.matchConstraintPercentHeight = it.position!!.height
                                }

                            }
                        }
                    }
                    // Runs after all entries are in the wrapper, and before the light color is
                    // applied to the weather icon.
                    weatherWidget.initViews()

                    weatherWidget.mLightColor = lightColor
                    weatherWidget.weatherIconIv?.setColorFilter(lightColor)
                }

                "parallax_widget" -> {
                    val mPrefPath: File =
                        PrefUtils.getWidgetDir(
                            context,
                            "compose_widget",
                            mClockFreeStyleBean!!.name
                        )
                    val parallaxView = ParallaxLayout(context, null)
                    addViewIds.add(parallaxView)
                    this.addView(parallaxView)

                    // Passes 300 dp through dpToPx to get the radius used to set up the parallax
                    // view.
                    val radius: Int = WindowUtils.dpToPx(
                        150F * 2,
                        context.resources.displayMetrics
                    )
                    parallaxView.tag = childBean
                    SamsungClockView.configParallaxView(
                        context,
                        radius,
                        parallaxView,
                        mPrefPath
                    )
                }

                "quote_widget_1" -> {}

                "free_style" -> {
                    // When the config holds several free_style layers, the view from the earlier
                    // one is removed, so only the last stays attached.
                    freeStyleWidgetView?.let { this.removeView(it) }

                    // The whole config is saved under widgetId before a FreeStyleWidgetView is
                    // built with that same id.
                    WidgetConfigStore.saveConfig(
                        context,
                        widgetId,
                        Gson().toJson(mClockFreeStyleBean)
                    )

                    val view = FreeStyleWidgetView(context, widgetId)
                    view.tag = childBean
                    addViewIds.add(view)

                    this.freeStyleWidgetView = view
                    this.addView(view)
                }
            }
        }
    }

    /**
     * Registers the battery receiver on every attach so that level changes update the views;
     * runCatching swallows a failed registration.
     */
    @SuppressLint("WrongConstant")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        runCatching {
            ContextCompat.registerReceiver(
                context,
                batteryReceiver,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                4
            )
        }
    }

    /**
     * Unregisters the receiver and cancels all pending viewScope work, such as image and dial
     * loads. The cached color set is dropped, so the next setup reads the repository again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context.unregisterReceiver(batteryReceiver)
        viewJob?.cancel()
        viewJob = null

        currentColorSet = null


    }

    override fun onLayout(
        changed: Boolean, left: Int, top: Int, right: Int, bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * Stores the type and runs setupView in a main-thread coroutine, so the new layout appears
     * after the current call returns.
     */
    override fun updateType(type: String?) {
        widgetType = type ?: ""
        viewScope.launch {
            setupView()
        }
    }

    /**
     * super measures every child first. Views in childs are then measured again with exact sizes
     * derived from their fractional positions, while children of built-in layouts keep the size
     * super gave them.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        childs.forEach {
            // A layer root takes position.width and position.height as fractions of this view, and
            // x and y as fractions of the leftover space. For example, width 1000, fraction 0.4
            // and x 0.5 give a width of 400 and a left margin of 1000 × 0.6 × 0.5 = 300, which
            // centers it.
            if (it.tag is ComposeLayerBean) {
                (it.tag as? ComposeLayerBean)?.position?.let { position ->
                    val _width = widthSize * position.width
                    val _height = heightSize * position.height

                    it.layoutParams.width = _width.toInt()
                    it.layoutParams.height = _height.toInt()
                    (it.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                        (widthSize * (1 - position.width) * position.x).toInt()
                    (it.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                        (heightSize * (1 - position.height) * position.y).toInt()

                    it.measure(
                        MeasureSpec.makeMeasureSpec(
                            it.layoutParams.width, MeasureSpec.EXACTLY
                        ), MeasureSpec.makeMeasureSpec(
                            it.layoutParams.height, MeasureSpec.EXACTLY
                        )
                    )

                    // Parallax children are sized and offset by the same formula, but relative to
                    // the parallax layout's own new size; they are skipped unless tagged with a
                    // ViewInfo.
                    if (it is ParallaxLayout) {
                        it.iterator().forEach { child ->
                            val layoutParams = child.layoutParams
                            val viewInfo  = (child.tag as? ViewInfo)
                            viewInfo?.let { info ->
                                info.position?.let { position ->
                                    layoutParams.width =  (it.layoutParams.width * position.width).toInt()
                                    layoutParams.height  =  (it.layoutParams.height * position.height).toInt()

                                    (layoutParams as ViewGroup.MarginLayoutParams).leftMargin =  ((it.layoutParams.width - layoutParams.width) * position.x).toInt()
                                    layoutParams.topMargin =  ((it.layoutParams.height - layoutParams.height) * position.y).toInt()

                                    child.measure(
                                        MeasureSpec.makeMeasureSpec(
                                            layoutParams.width, MeasureSpec.EXACTLY
                                        ), MeasureSpec.makeMeasureSpec(
                                            layoutParams.height, MeasureSpec.EXACTLY
                                        )
                                    )
                                }
                            }

                        }

                    }
                }


            } else if ((it.tag is ViewInfo)) {
                (it.tag as? ViewInfo)?.position?.let { position ->
                    val parentView = (it.parent as View)

                    val t_width_parent = parentView.measuredWidth
                    val t_height_parent = parentView.measuredHeight

                    // A fraction at or below 0 on either axis leaves the size from the layout
                    // params unchanged.
                    if (position.width > 0 && position.height > 0) {
                        val _width = t_width_parent * position.width
                        val _height = t_height_parent * position.height
                        it.layoutParams.width = _width.toInt()
                        it.layoutParams.height = _height.toInt()
                    }

                    // Inside a ConstraintLayout, the position becomes edge constraints and biases,
                    // as in parseCfg; any other parent gets margins computed from the leftover
                    // space instead.
                    if (it.parent is ConstraintLayout) {
                        val layoutParams = (it.layoutParams as ConstraintLayout.LayoutParams)
                        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

                        layoutParams.verticalBias = position.y
                        layoutParams.horizontalBias = position.x

                        if (position.width > 0.0 && position.width <= 1.0) {
                            layoutParams.matchConstraintPercentWidth = position.width
                        }

                        if (position.height > 0.0 && position.height <= 1.0) {
                            layoutParams.matchConstraintPercentHeight = position.height
                        }
                    } else {
                        (it.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                            (t_width_parent * (1 - position.width) * position.x).toInt()

                        (it.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                            (t_height_parent * (1 - position.height) * position.y).toInt()
                    }

                    // A positive width is measured exactly. Otherwise (0, match_parent or
                    // wrap_content) the child is measured unconstrained and takes its own size.
                    if (it.layoutParams.width > 0) {
                        it.measure(
                            MeasureSpec.makeMeasureSpec(
                                it.layoutParams.width, MeasureSpec.EXACTLY
                            ), MeasureSpec.makeMeasureSpec(
                                it.layoutParams.height, MeasureSpec.EXACTLY
                            )
                        )
                    } else {
                        it.measure(
                            MeasureSpec.makeMeasureSpec(
                                0, MeasureSpec.UNSPECIFIED
                            ), MeasureSpec.makeMeasureSpec(
                                0, MeasureSpec.UNSPECIFIED
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Marks TextViews as selected, which marquee scrolling requires. It then loads <view_id>.png
     * from the folder on the IO dispatcher and shows it in the ImageView or ShapeableImageView; a
     * missing file leaves the image as is.
     */
    private fun parseViewInfo(info: ViewInfo, view: View, file: File) {
        val tv = view as? TextView
        val iv = view as? ImageView
        val shapeIv = view as? ShapeableImageView

        viewScope.launch {
            tv?.isSelected = true
            val imageFile = File(file, "${info.view_id}.png")
            val bitmap = withContext(Dispatchers.IO) {
                if (imageFile.exists()) BitmapFactory.decodeFile(imageFile.absolutePath) else null
            }
            if (bitmap != null) {
                (shapeIv ?: iv)?.setImageBitmap(bitmap)
            }
        }
    }


    /**
     * Needs a freeStyleWrapView found by setupView and returns early without one. It binds the
     * wrapper to widgetId and marks its inner view as part of a compose widget. Compose_clock_3
     * and compose_clock_4 then add a textured shape layer built from a fixed point list,
     * background drawable and texture name.
     */
    private fun setupFreeStyleView() {
        freeStyleWrapView.toString()
        val widgetView = freeStyleWrapView ?: return

        // Binding runs before the layer is added, because addLayer goes through the inner
        // freeStyleWidgetView that the wrapper exposes.
        widgetView.setAppWidget(widgetId)
        widgetView.freeStyleWidgetView?.isInComposeWidget = true

        if (widgetType == "compose_clock_3") {
            val pointFs: Array<PointF2> = arrayOf(
                PointF2(0.144f, 0.7525f),
                PointF2(0.3834f, 0.8835f),
                PointF2(0.6166f, 0.8845f),
                PointF2(0.856f, 0.7525f)
            )

            val shapeLayer = ShapeLayer(
                context,
                pointFs.asList(),
                R.drawable.compose_metal_love_shape_bg,
                4
            ).apply {
                this.texture = TextureStyle(context).apply {
                    loadTexture(context, "metal")
                }
            }
            widgetView.freeStyleWidgetView?.addLayer(shapeLayer)
        }

        else if (widgetType == "compose_clock_4") {
            val pointFs: Array<PointF2> = arrayOf(
                PointF2(0.281f, 0.1627f),
                PointF2(0.1842f, 0.3092f),
                PointF2(0.4786f, 0.7166f),
                PointF2(0.6427f, 0.7879f),
                PointF2(0.7933f, 0.6642f)
            )

            val shapeLayer = ShapeLayer(
                context,
                pointFs.asList(),
                R.drawable.compse_purple_love_shape_bg,
                4
            ).apply {
                this.texture = TextureStyle(context).apply {
                    loadTexture(context, "purple_love")
                }
            }
            widgetView.freeStyleWidgetView?.addLayer(shapeLayer)
        }


    }

    /**
     * True when either a config-built free-style view or a layout wrapper is present.
     */
    fun containerFreeStyleView(): Boolean {
        return freeStyleWidgetView != null || freeStyleWrapView != null
    }

    /**
     * Picks the build path from the stored widget type and config. On the updateType path
     * setupView runs later in a coroutine, so the setupFreeStyleView call below sees the wrapper
     * from earlier, if any; setupView calls it again after inflating. On the parseCfg path the
     * wrapper was cleared, so that call returns at once.
     */
    override fun setAppWidget(id: Int) {
        super.setAppWidget(id)
        this.widgetId = id
        val type = WidgetConfigUtils.getWidgetType(context, id)
        val cfg = WidgetConfigStore.getConfig(context, id)
        // A server style (not built in) is built again from its stored layer config.
        if (type !in ComposeClockWeatherReqUtil.INTERNAL_COMPOSE && cfg != null) {
            mClockFreeStyleBean = Gson().fromJson(cfg, ComposeWidgetBean::class.java)
            parseCfg()
        } else {
            updateType(type)
        }
        setupFreeStyleView()
    }


    /**
     * Clears the Launcher's reference first, so a later pick does not reach this view. Decoding
     * runs on the IO dispatcher; a null stream, a decode failure or an exception ends the work
     * quietly, and the image is set on the main thread.
     */
    fun onPhotoSelect(uri: Uri) {
        (context as? Launcher)?.also {
            it.customClockWeatherWidgetView = null
        }

        viewScope.launch(Dispatchers.IO) {
            val bitmap = runCatching {
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            }.getOrNull() ?: return@launch
            withContext(Dispatchers.Main) {
                findViewById<ImageView>(R.id.frame_iv)?.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * Repeats the level handling from setupView for each battery broadcast; a null intent is
     * ignored.
     */
    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val level = intent?.getIntExtra("level", 100) ?: return
            findViewById<TextView>(R.id.battery_level)?.text = "$level%"
            val batteryIv = findViewById<ImageView>(R.id.battery_iv)
            if (batteryIv != null && batteryIv.drawable is ClipDrawable) {
                batteryIv.drawable.level = level * 100
            }
        }
    }

    /**
     * Makes a canvas as large as the widest and tallest input and draws each bitmap at the origin
     * in list order, so later layers cover earlier ones. The result keeps the first bitmap's
     * density.
     */
    private fun mergeBitmaps(bitmaps: List<Bitmap>): Bitmap? {
        if (bitmaps.isEmpty()) return null

        val maxWidth = bitmaps.maxOf { it.width }
        val maxHeight = bitmaps.maxOf { it.height }

        val mergedBitmap = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888)
        mergedBitmap.density = (bitmaps.firstOrNull()?.density) ?: context.resources.displayMetrics.densityDpi
        val canvas = Canvas(mergedBitmap)

        for (bitmap in bitmaps) {
            canvas.drawBitmap(bitmap, 0f, 0f, null)
        }

        return mergedBitmap
    }

    /**
     * A BitmapDrawable's own bitmap is returned without drawing. Any other drawable is drawn at
     * its intrinsic size, falling back to 1 px on each axis without one, so a plain ColorDrawable
     * becomes a 1 × 1 bitmap.
     */
    private fun toBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        // 获取 drawable 的宽度和高度
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1

        // 创建 Bitmap
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.density = context.resources.displayMetrics.densityDpi

        // 将 drawable 画到 Bitmap 上
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    /**
     * From Android S the public setDial is used: null becomes a transparent icon, and only
     * BitmapDrawables are applied. Earlier versions write the drawable, null included, into the
     * private mDial field by reflection, and failures are only printed.
     */
    internal fun setAnalogClockDail(analogClock: AnalogClock, dail: Drawable?) {
        if (WindowUtils.ATLEAST_S) {
            if (dail == null) {
                analogClock.setDial(
                    SystemServiceHelper.createTransparentIcon(context)
                )
            } else {
                if (dail is BitmapDrawable) {
                    analogClock.setDial(Icon.createWithBitmap(dail.bitmap))
                }
            }

        } else {
            try {
                val field = AnalogClock::class.java.getDeclaredField("mDial")
                field.isAccessible = true
                field[analogClock] = dail
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * On the ATLEAST_S path a null or non-bitmap minute hand leaves the current hand; the
         * reflective path writes the value, null included.
         */
        fun setAnalogClockMinute(analogClock: AnalogClock, minuteHand: Drawable?) {
            if (WindowUtils.ATLEAST_S) {
                if (minuteHand != null) {
                    if (minuteHand is BitmapDrawable) {
                        analogClock.setMinuteHand(Icon.createWithBitmap(minuteHand.bitmap))
                    }
                }

            } else {
                try {
                    val field = AnalogClock::class.java.getDeclaredField("mMinuteHand")
                    field.isAccessible = true
                    field[analogClock] = minuteHand
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Unlike the hour and minute setters, a null second hand on the ATLEAST_S path removes the
         * second hand.
         */
        fun setAnalogClockSecond(analogClock: AnalogClock, secondHand: Drawable?) {
            if (WindowUtils.ATLEAST_S) {
                if (secondHand == null) {
                    analogClock.setSecondHand(null)

                } else {
                    if (secondHand is BitmapDrawable) {
                        analogClock.setSecondHand(Icon.createWithBitmap(secondHand.bitmap))
                    }
                }

            } else {
                try {
                    val field = AnalogClock::class.java.getDeclaredField("mSecondHand")
                    field.isAccessible = true
                    field[analogClock] = secondHand
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * On the ATLEAST_S path a null or non-bitmap hour hand leaves the current hand; the
         * reflective path writes the value, null included.
         */
        fun setAnalogClockHour(analogClock: AnalogClock, hourHand: Drawable?) {
            if (WindowUtils.ATLEAST_S) {
                if (hourHand != null) {
                    if (hourHand is BitmapDrawable) {
                        analogClock.setHourHand(Icon.createWithBitmap(hourHand.bitmap))
                    }
                }

            } else {
                try {
                    val field = AnalogClock::class.java.getDeclaredField("mHourHand")
                    field.isAccessible = true
                    field[analogClock] = hourHand
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Returns a tinted copy and leaves the input bitmap unchanged. Drawing the original over
         * its copy through a SRC_ATOP color filter gives every visible pixel the color while
         * transparent areas stay clear, so the drawable acts as a shape mask for the color.
         */
        private fun applyColorToBitmap(bitmap: Bitmap, color: Int): Bitmap {
            // 创建一个可编辑的副本
            val mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(mutableBitmap) // 创建画布

            // 创建一个画笔
            val paint = Paint()

            // 创建一个颜色滤镜
            val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)

            // 设置画笔的颜色滤镜
            paint.colorFilter = colorFilter

            // 在画布上绘制原始位图
            canvas.drawBitmap(bitmap, 0f, 0f, paint)

            return mutableBitmap
        }

    }

}
