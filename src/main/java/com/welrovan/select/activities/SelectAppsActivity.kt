/*
 * Lets the user pick apps from a grid, taking its options from intent extras: dark theme, title,
 * min and max counts, the component names already selected, and packages to hide. onCreate builds
 * the shared allApps list as a shallow copy of AppItem.allItems, removes the filtered packages,
 * marks each item checked when its component is in the selected list, sorts the list and calls
 * populateAppList. When the list is empty it starts a LoadTask instead. populateAppList derives
 * the scrubber's letter sections, sizes a paged grid to the screen, and creates every page but
 * fills only the first, while loadPage fills any other page on demand. Clicks go to dispatcher and
 * handler objects built with integer codes.
 */
package com.welrovan.select.activities

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.os.AsyncTask
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.coordinatorlayout.widget.g_2
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import app.dispatch2.ClickDispatcher
import app.dispatch2.ClickDispatcher3
import app.dispatch2.ClickHandler
import app.dispatch2.LoadTask

import com.welrovan.oreo.R
import com.welrovan.select.view.BaseRecyclerViewScrubber
import com.welrovan.select.view.PageLayout
import com.welrovan.select.view.PagedView

import helper.ActivityHelper

import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Locale

import kotlin.math.max

import anim.FabAnimatorHolder

import window.WindowUtils

import pager.ScrubberPageListener

import listener.AppItemClickListener
import listener.PageInitRunnable

import adapter.AppSelectState

import appinfo.AppItem
import pinyin.PinyinHelper

/**
 * Implements PagedView.PageLoader so the paged view can request a page's items through loadPage.
 */
class SelectAppsActivity : AppCompatActivity(), PagedView.PageLoader {

    @JvmField var filteredApps = ArrayList<AppItem>()
    /**
     * True once populateAppList has run, or once onCreate found the cached list ready.
     */
    @JvmField var appsLoaded = false
    private lateinit var appListAdapter: AppSelectState
    private lateinit var titleView: TextView
    private var title: String? = ""
    private var darkMode = false
    @JvmField var titleHelper: FabAnimatorHolder? = null
    private lateinit var progressView: View
    /**
     * Items passed in as extra_selected. onCreate compares each app's componentName against this
     * list to set checked.
     */
    @JvmField var selectedApps = ArrayList<Parcelable>()
    @JvmField var maxCount = Int.MAX_VALUE
    @JvmField var minCount = 0

    private lateinit var appListView: RecyclerView
    private lateinit var pagedView: PagedView
    private lateinit var scrubber: BaseRecyclerViewScrubber
    private lateinit var scrubberIndicator: TextView
    private lateinit var okButton: TextView
    private lateinit var cancelButton: TextView
    private lateinit var confirmContainer: View
    private val usePagedLayout = true

    /**
     * Section labels in list order, for example ["#", "A", "C"], rebuilt by populateAppList.
     */
    private var sectionLabels: Array<String> = emptyArray()
    /**
     * Grid size per page. onCreate adjusts it to the screen, and populateAppList may lower
     * rowCount further so the grid fits.
     */
    private var rowCount = 5
    private var columnCount = 4

    companion object {
        /**
         * Shared across activity instances, so a later launch reuses the copy. It is rebuilt when
         * it is null or smaller than AppItem.allItems, which is also the case after a package
         * filter has removed items.
         */
        @JvmField
        var allApps: ArrayList<AppItem>? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val colorHelper = ActivityHelper.state
        ActivityHelper.setup(this)
        super.onCreate(savedInstanceState)

        val delegate = AppCompatDelegate.getDefaultNightMode()
        val toolbarIntegration = AppCompatDelegate.isCompatVectorFromResourcesEnabled()

        val intent = getIntent()
        // The dark theme must be set before setContentView so the inflated views pick up its
        // attributes.
        if (intent.getBooleanExtra("extra_dark_mode", false)) {
            darkMode = true
            setTheme(R.style.App_Select_Style_Dark)
        }

        setContentView(R.layout.activity_select_apps_layout)
        WindowUtils.setSystemBarsLight(getWindow().getDecorView(), true)

        title = intent.getStringExtra("extra_title")
        maxCount = intent.getIntExtra("extra_max_count", maxCount)
        minCount = intent.getIntExtra("extra_min_count", minCount)

        // The title shows only when the extra is non-empty, and populateAppList later appends the
        // selected and total counts.
        titleView = findViewById<TextView>(R.id.app_select_title)!!
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title)
            titleView.setVisibility(View.VISIBLE)
            titleHelper = FabAnimatorHolder(this)
        }

        progressView = findViewById<View>(R.id.progress)!!

        appListView = findViewById<RecyclerView>(R.id.select_app_rv)!!
        pagedView = findViewById<PagedView>(R.id.select_app_pv)!!
        okButton = findViewById<TextView>(R.id.app_select_ok)!!
        cancelButton = findViewById<TextView>(R.id.app_select_cancel)!!
        confirmContainer = findViewById<View>(R.id.app_select_confirm_container)!!

        scrubber = findViewById<BaseRecyclerViewScrubber>(R.id.base_scrubber)!!
        scrubberIndicator = findViewById<TextView>(R.id.scrubberIndicator)!!
        val res2: Resources = getResources()

        val himg = VectorDrawableCompat.create(res2, R.drawable.app_select_letter_indicator, getTheme())
        scrubberIndicator.setBackgroundDrawable(himg)
        scrubber.indicator = scrubberIndicator

        // Requires the launching intent to carry extras. A missing extra_selected list becomes an
        // empty selection.
        selectedApps =
            intent.getExtras()!!.getParcelableArrayList<Parcelable>("extra_selected") ?: ArrayList()
        filteredApps = ArrayList<AppItem>()

        // Copies under the source list's lock, so another thread that synchronizes on it cannot
        // change it mid-copy. The clone is shallow: items are shared with AppItem.allItems, so the
        // checked flags set below show there too.
        if (allApps == null || allApps!!.size < AppItem.allItems.size) {
            val source = AppItem.allItems
            val list = synchronized(source) {
                source.clone() as ArrayList<AppItem>
            }
            allApps = list
            list.size
            source.size
        }

        val filterPkgs = intent.getStringExtra("extra_filter_pkgs")
        // extra_filter_pkgs is matched by substring: an app is hidden when its package name
        // followed by ';' appears anywhere in it. For example, "com.a;com.b;" hides com.a and
        // com.b. Items without an intent are kept.
        if (!TextUtils.isEmpty(filterPkgs)) {
            val toRemove = ArrayList<AppItem>()
            for (item in allApps!!) {
                val itemIntent = item.intent
                if (itemIntent != null) {
                    val component = itemIntent.getComponent()!!
                    if (filterPkgs!!.contains(component.getPackageName() + ";")) {
                        component.getPackageName()
                        toRemove.add(item)
                    }
                }
            }
            // Removed after the scan, because removing inside the for loop would throw
            // ConcurrentModificationException.
            allApps!!.removeAll(toRemove)
        }

        if (usePagedLayout) {
            appListView.setVisibility(View.GONE)
            pagedView.setVisibility(View.VISIBLE)
            val metrics = getResources().getDisplayMetrics()
            // Tall portrait screens get a sixth row. Phones in landscape switch to 3 rows of 6,
            // and tablets always use 6 columns.
            if (metrics.heightPixels > 1920 && metrics.heightPixels > metrics.widthPixels) {
                rowCount = 6
            }
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!getResources().getBoolean(R.bool.is_tablet)) {
                    rowCount = 3
                    columnCount = 6
                }
            }
            if (getResources().getBoolean(R.bool.is_tablet)) {
                columnCount = 6
            }
        } else {
            val cachedApps: ArrayList<AppItem> = allApps!!
            val state = AppSelectState()
            state.inflater = LayoutInflater.from(this)
            state.apps = cachedApps
            state.recyclerView = appListView
            appListAdapter = state
            appListView.setVisibility(View.VISIBLE)
            pagedView.setVisibility(View.GONE)
            appListView.setAdapter(appListAdapter)
            val layoutManager = GridLayoutManager(this, 4)
            appListView.setLayoutManager(layoutManager)
            appListAdapter.animatorHolder = titleHelper
        }

        // With no apps yet, they are loaded in the background on the serial executor. The task
        // holds the activity weakly, so it does not keep a finished activity alive.
        if (allApps!!.size == 0) {
            var ldtask: LoadTask = LoadTask(1)
            ldtask.activityRef = WeakReference(this)
            ldtask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
        } else {
            val arrlist: ArrayList<AppItem> = allApps!!
            // Checked state is reset from the selection on each launch, because the items are
            // shared with earlier runs.
            for (i in arrlist.indices) {
                val item: AppItem = arrlist.get(i)
                if (selectedApps.contains(item.componentName)) {
                    item.checked = true
                } else {
                    item.checked = false
                }
            }
            // Sorted before populateAppList, whose section positions are indexes into this order.
            Collections.sort(arrlist, g_2(6))
            progressView.setVisibility(View.GONE)
            appsLoaded = true
            populateAppList()
        }

        cancelButton.setOnClickListener(ClickDispatcher(this, 11))
        okButton.setOnClickListener(ClickDispatcher3(this, 10))

        if (darkMode) {
            cancelButton.setBackgroundDrawable(
                getResources().getDrawable(R.drawable.app_select_btn_dark)
            )
            okButton.setBackgroundDrawable(
                getResources().getDrawable(R.drawable.app_select_btn_dark)
            )
            ViewCompat.setBackgroundTintList(
                titleView.getParent() as View,
                ColorStateList.valueOf(getResources().getColor(R.color.windowBackground_dark))
            )
            titleView.setTextColor(getResources().getColor(R.color.widget_title_text_color_dark))
            val lv = findViewById<TextView>(R.id.loading_tv)
            if (lv != null) {
                lv.setTextColor(getResources().getColor(R.color.widget_title_text_color_dark))
            }
            if (scrubberIndicator != null) {
                scrubberIndicator.setTextColor(
                    getResources().getColor(R.color.widget_title_text_color_dark)
                )
            }
            // Redrawn so the new letter colour appears.
            if (scrubber != null && scrubber.sectionTextView != null) {
                scrubber.sectionTextView.letterColor = getResources().getColor(R.color.widget_title_text_color_dark)
                scrubber.sectionTextView.invalidate()
            }
        }
    }
    /**
     * Turns allApps into scrubber sections and the paged grid, then updates the title and shows
     * the confirm bar. It returns at once when allApps is null. It may lower rowCount, and later
     * loadPage calls rely on that value to compute page offsets.
     */
    fun populateAppList() {
        val pinyinLabel = "#"
        val nameList = ArrayList<String>()
        // Maps each label to the index of the first app in its section, which the scrubber uses to
        // jump.
        val positionsMap = HashMap<String, Int>()
        val listLocal: ArrayList<AppItem> = allApps ?: return

        // Build the scrubber sections: checked apps and names not starting with a latin letter go under "#"
        for (i in listLocal.indices) {
            val app = listLocal[i]

            if (app.checked) {
                if (!nameList.contains(pinyinLabel)) {
                    nameList.add(pinyinLabel)
                    // Only the first app to reach a label records its index, so "#" points to the
                    // first checked or non-latin app even when more come later. For example,
                    // [checked X, Alpha, beta, Zed] yields # to 0, A to 1, B to 2 and Z to 3.
                    positionsMap.put(pinyinLabel, i)
                }
                continue
            }

            // The uppercased first letter is the section key, so apps starting with the same
            // letter share a section.
            var pinyin = PinyinHelper.getInstance().getPinyin(app.title)
            pinyin = pinyin.uppercase(Locale.getDefault()).take(1)

            // An empty result skips this check and is added below as an empty label.
            if (!TextUtils.isEmpty(pinyin)) {
                val startChar = pinyin[0]
                if (!(startChar in 'A'..'Z' || startChar in 'a'..'z')) {
                    if (!nameList.contains(pinyinLabel)) {
                        nameList.add(pinyinLabel)
                        positionsMap.put(pinyinLabel, i)
                    }
                    continue
                }
            }
            if (!nameList.contains(pinyin)) {
                nameList.add(pinyin)
                positionsMap.put(pinyin, i)
            }
        }

        sectionLabels = nameList.toTypedArray()
        if (!usePagedLayout) {
            scrubber.recyclerView = appListView
            appListAdapter.notifyDataSetChanged()
        } else {
            // Set again after the fitting loop below drops rows.
            val pageSize = rowCount * columnCount
            scrubber.pagedView = pagedView
            scrubber.pageSize = pageSize
            pagedView.pageListener = ScrubberPageListener(scrubber, pageSize)
            pagedView.activity = this
        }

        scrubber.sections = sectionLabels
        scrubber.sectionPositions = positionsMap
        scrubber.refreshSections()

        appsLoaded = true
        if (usePagedLayout) {
            pagedView.removeAllViews()
            val metrics = getResources().getDisplayMetrics()
            // The grid width is the screen's shorter side minus twice dpToPx(16f), with side
            // padding of 1/27 of that. For example, minDim 984 with 4 columns gives padding 36 and
            // itemWidth (984 - 72) / 4 = 228.
            val minDim = Math.min(metrics.widthPixels, metrics.heightPixels) - WindowUtils.dpToPx(16f, metrics) * 2
            val padding = minDim / 27
            pagedView.setPadding(padding, 0, padding, 0)
            var itemWidth = (minDim - (padding * 2)) / columnCount
            // Here itemHeight holds the whole grid height, with each row 1.2 times the cell width:
            // 228 * 1.2 * 6 = 1641.
            var itemHeight = (itemWidth * 1.2f * rowCount).toInt()
            val screenHeight = metrics.heightPixels
            // Drop rows until the grid fits above the bottom bar
            while (itemHeight > screenHeight - (86 * Resources.getSystem().getDisplayMetrics().density).toInt()) {
                // The limit is the screen height minus 86dp at system density. A 2400 px screen at
                // density 3 allows 2400 - 258 = 2142, so 1641 fits and all six rows stay.
                rowCount = max(1, rowCount - 1)
                itemHeight = (itemWidth * 1.2f * rowCount).toInt()
            }
            scrubber.pageSize = rowCount * columnCount
            pagedView.pageListener = ScrubberPageListener(scrubber, scrubber.pageSize)
            itemWidth = (minDim - (padding * 2)) / columnCount
            // From here on itemHeight is the height of one cell: 1641 / 6 = 273.
            itemHeight /= rowCount

            // Ceiling division: 50 apps at 24 per page give 2 full pages plus 1, so 3. An empty
            // list gives 0 pages.
            val pageCount = listLocal.size / (rowCount * columnCount) + (if (listLocal.size % (rowCount * columnCount) > 0) 1 else 0)

            for (pageIndex in 0 until pageCount) {
                val pageLayout = PageLayout(this)
                // Fallback cell size, replaced when the computed sizes are positive.
                pageLayout.cellWidth = 200
                pageLayout.cellHeight = 250
                pageLayout.columns = columnCount
                pageLayout.rows = rowCount
                if (itemWidth > 0) {
                    pageLayout.cellWidth = itemWidth
                }
                if (itemHeight > 0) {
                    pageLayout.cellHeight = itemHeight
                }
                pageLayout.requestLayout()
                // Every page is created empty. Only the first is filled below, and the rest by
                // loadPage.
                pagedView.addView(pageLayout)
            }

            val minWH = IntArray(2)
            val m = getResources().getDisplayMetrics()
            minWH[0] = Math.min(m.widthPixels, m.heightPixels)

            // Null when there are no pages, which skips the filling.
            var firstPageLayout = pagedView.getChildAt(0) as PageLayout?
            if (firstPageLayout != null) {
                var index = 0
                for (appIndex in listLocal.indices) {
                    var shouldBreak = false
                    // Stops once one page's capacity has been placed.
                    if (index >= rowCount * columnCount) {
                        shouldBreak = true
                    }
                    if (appIndex >= listLocal.size) {
                        shouldBreak = true
                    }
                    if (shouldBreak) {
                        break
                    }
                    val app = listLocal.get(appIndex)
                    val inflater = LayoutInflater.from(this)
                    val itemView = inflater.inflate(R.layout.app_select_apps_item, firstPageLayout, false)
                    val imageView = itemView.findViewById<ImageView>(R.id.app_select_item_check)!!
                    val backgroundView = itemView.findViewById<ImageView>(R.id.app_select_item_iv)!!
                    val textView = itemView.findViewById<TextView>(R.id.app_select_item_tv)!!
                    // Each item is measured as a square a quarter of the shorter screen side,
                    // independent of the cell size given to PageLayout.
                    val itemSize = (minWH[0] / 4) * 1.0f
                    // Column and row come from the running count. For example, with 4 columns item
                    // 9 goes to column 1, row 2.
                    val layoutParams = PageLayout.LayoutParams(index % columnCount, index / columnCount)
                    layoutParams.height = itemSize.toInt()
                    layoutParams.width = itemSize.toInt()
                    itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(itemSize.toInt(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(itemSize.toInt(), View.MeasureSpec.EXACTLY)
                    )
                    // The tag links the view back to its AppItem.
                    itemView.setTag(app)
                    imageView.setImageResource(
                        if (app.checked) R.drawable.app_check else R.drawable.app_uncheck
                    )
                    backgroundView.setImageBitmap(app.icon)
                    textView.setText(app.title)
                    if (darkMode) {
                        textView.setTextColor(
                            getResources().getColor(R.color.widget_title_text_color_dark)
                        )
                    }
                    itemView.setOnClickListener(AppItemClickListener(this, 1, app, imageView))
                    firstPageLayout.addView(itemView, layoutParams)
                    index++
                }
            }

            // Posted to run after this method returns, with the final page count and cell size.
            pagedView.post(PageInitRunnable(this, pageCount, itemWidth, itemHeight))
            val viewPager = pagedView
            val rootParent = viewPager.getParent() as View
            val indicatorId: Int = viewPager.indicatorId
            // A non-negative indicatorId is looked up in the pager's parent and must exist there.
            if (indicatorId > -1) {
                viewPager.indicatorView = rootParent.findViewById(indicatorId)!!
            }
        }
        // The title shows the selection and the total, for example "Apps (3/57)", where 3 is the
        // size of the list passed in extra_selected.
        if (!TextUtils.isEmpty(title)) {
            val builder = StringBuilder()
            builder.append(title)
            builder.append(" (")
            builder.append(selectedApps.size)
            builder.append("/")
            builder.append(listLocal.size)
            builder.append(")")
            titleView.setText(builder.toString())
        }
        progressView.setVisibility(View.GONE)
        confirmContainer.setVisibility(View.VISIBLE)
    }

    /**
     * Fills one page on demand. A page that already has children is left alone, so repeated calls
     * add nothing. It uses the rowCount and columnCount left by populateAppList, so a page holds
     * the apps from index pageIndex * pageSize up to the next page or the list end: page 2 at 24
     * per page covers 48 to 71.
     */
    override fun loadPage(pageIndex: Int) {
        if (isFinishing()) {
            return
        }
        var index = rowCount * columnCount * pageIndex
        var minWH = IntArray(2)
        val m = getResources().getDisplayMetrics()
        minWH[0] = Math.min(m.widthPixels, m.heightPixels)
        // Out-of-range pages are ignored, including before populateAppList has created any pages.
        if (pageIndex < 0 || pageIndex >= pagedView.getChildCount()) {
            return
        }
        val firstPageLayout = pagedView.getChildAt(pageIndex) as PageLayout?
        if (firstPageLayout != null && firstPageLayout.getChildCount() <= 0) {
            // Pages exist only after populateAppList has read a non-null allApps.
            val listLocal: ArrayList<AppItem> = allApps!!
            for (appIndex in listLocal.indices) {
                var shouldBreak = false
                // The offset within the page decides both the stop and the cell. With 4 columns,
                // page 2 item 53 has offset 5, so it goes to column 1, row 1.
                if (index - (rowCount * columnCount * pageIndex) >= rowCount * columnCount) {
                    shouldBreak = true
                }
                if (index >= listLocal.size) {
                    shouldBreak = true
                }
                if (shouldBreak) {
                    break
                }
                val app = listLocal.get(index)
                val inflater = LayoutInflater.from(this)
                val itemView = inflater.inflate(R.layout.app_select_apps_item, firstPageLayout, false)
                val imageView = itemView.findViewById<ImageView>(R.id.app_select_item_check)!!
                val backgroundView = itemView.findViewById<ImageView>(R.id.app_select_item_iv)!!
                val textView = itemView.findViewById<TextView>(R.id.app_select_item_tv)!!
                val itemSize = (minWH[0] / 4) * 1.0f
                val layoutParams = PageLayout.LayoutParams(
                    (index - (rowCount * columnCount * pageIndex)) % columnCount,
                    (index - (rowCount * columnCount * pageIndex)) / columnCount
                )
                layoutParams.height = itemSize.toInt()
                layoutParams.width = itemSize.toInt()
                itemView.measure(
                    View.MeasureSpec.makeMeasureSpec(itemSize.toInt(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(itemSize.toInt(), View.MeasureSpec.EXACTLY)
                )
                itemView.setTag(app)
                imageView.setImageResource(
                    if (app.checked) R.drawable.app_check else R.drawable.app_uncheck
                )
                backgroundView.setImageBitmap(app.icon)
                textView.setText(app.title)
                if (darkMode) {
                    textView.setTextColor(
                        getResources().getColor(R.color.widget_title_text_color_dark)
                    )
                }
                itemView.setOnClickListener(ClickHandler(this, 2, app, imageView))
                firstPageLayout.addView(itemView, layoutParams)
                index++
            }
        }
    }

}
